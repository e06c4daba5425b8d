// Stand-in for AndroidX ContextCompat.
package j.h.d;

public class a {

    public static int b(android.content.Context context, int id) {
        return context.getColor(id);
    }
}
