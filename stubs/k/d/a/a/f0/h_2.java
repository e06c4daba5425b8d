// Stand-in for the app's shared OkHttp client.
package k.d.a.a.f0;

import okhttp3.OkHttpClient;

public class h_2 {

    private static final OkHttpClient CLIENT = new OkHttpClient();

    public static OkHttpClient K() {
        return CLIENT;
    }
}
