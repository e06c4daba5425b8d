// Stand-in for OkGo's PostRequest, over OkHttp.
package k.h.a.j;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.LinkedHashMap;

import okhttp3.*;

public class b<T> {

    public interface Callback {
        void onSuccess(String body);
        void onError(IOException e);
        void onFinish();
    }

    public static class Params extends LinkedHashMap<String, String> {
        /**
         * The replace flag is ignored here and a repeated key is always overwritten; OkGo keeps
         * the earlier values when replace is false.
         */
        public void a(String key, String value, boolean replace) {
            put(key, value);
        }
    }

    public final Params h = new Params();
    public boolean m;
    private final String url;
    private OkHttpClient client;

    public b(String url) {
        this.url = url;
    }

    public void e(OkHttpClient client) {
        this.client = client;
    }

    public void a(Callback callback) {
        Handler main = new Handler(Looper.getMainLooper());
        okhttp3.Callback answer = new okhttp3.Callback() {
            public void onFailure(Call call, IOException e) {
                main.post(() -> callback.onError(e));
                main.post(callback::onFinish);
            }

            public void onResponse(Call call, Response response) {
                try (response) {
                    String body = response.body().string();
                    main.post(() -> callback.onSuccess(body));
                    main.post(callback::onFinish);
                } catch (IOException e) {
                    onFailure(call, e);
                }
            }
        };
        try {
            HttpUrl.Builder query = HttpUrl.get(url).newBuilder();
            FormBody.Builder form = new FormBody.Builder();
            h.forEach(m ? query::addQueryParameter : form::add);
            client.newCall(new Request.Builder().url(query.build()).post(form.build()).build()).enqueue(answer);
        } catch (IllegalArgumentException e) {
            answer.onFailure(null, new IOException(e));
        }
    }
}
