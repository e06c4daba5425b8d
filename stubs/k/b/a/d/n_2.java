// Stand-in for the app's preferences helper.
package k.b.a.d;

import android.app.ActivityThread;
import android.content.SharedPreferences;

public class n_2 {

    public final SharedPreferences a = ActivityThread.currentApplication().getSharedPreferences("rpatool", android.content.Context.MODE_PRIVATE);

    public static n_2 b() {
        return new n_2();
    }
}
