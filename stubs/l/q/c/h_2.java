// Stand-in for Kotlin's Intrinsics.
package l.q.c;

public class h_2 {

    public static void e() {
        throw new NullPointerException();
    }
}
