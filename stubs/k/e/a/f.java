// Stand-in for ImmersionBar.
package k.e.a;

import android.app.Activity;
import android.view.View;

public class f {

    public final Activity a_4;
    public final c e = new c();
    private boolean darkFont;

    private f(Activity activity) {
        a_4 = activity;
    }

    public static f c(Activity activity) {
        return new f(activity);
    }

    /**
     * Alpha is ignored here; ImmersionBar uses it when dark status icons are unsupported.
     */
    public f b(boolean darkFont, float alpha) {
        this.darkFont = darkFont;
        return this;
    }

    public void a() {
        a_4.getWindow().setStatusBarColor(e.a);
        View decor = a_4.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decor.setSystemUiVisibility(darkFont ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags);
        if (e.t) {
            a_4.getWindow().setSoftInputMode(e.u);
        }
    }
}
