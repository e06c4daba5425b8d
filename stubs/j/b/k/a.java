// Stand-in for AppCompat's ActionBar.
package j.b.k;

public class a {

    private final android.app.ActionBar bar;

    public a(android.app.ActionBar bar) {
        this.bar = bar;
    }

    public void e() {
        bar.hide();
    }
}
