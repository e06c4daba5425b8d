// Stand-in for AppCompat's AppCompatActivity.
package j.b.k;

public class g_2 extends android.app.Activity {

    public a u() {
        return getActionBar() == null ? null : new a(getActionBar());
    }
}
