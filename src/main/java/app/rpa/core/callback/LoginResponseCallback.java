/*
 * Applies a sign-in answer on the main thread. A JSON body with code 0 sets the IS_LOGIN
 * preference to "true", any other code removes it, and msg is toasted either way. A body that
 * cannot be parsed, or has no code, goes to onError, which toasts a fixed network-error text
 * instead. onFinish counts down the ProgressDialogHelper it shares with LoginActivity.
 */
package app.rpa.core.callback;

import android.widget.Toast;

import java.io.IOException;

import app.rpa.core.dialog.ProgressDialogHelper;

import k.b.a.d.n_2;

import org.json.JSONObject;
import org.selrefen.rpatools.activity.LoginActivity;

public final class LoginResponseCallback implements k.h.a.j.b.Callback {

    private final ProgressDialogHelper progressHelper;
    private final LoginActivity activity;

    public LoginResponseCallback(ProgressDialogHelper progressHelper, LoginActivity activity) {
        this.progressHelper = progressHelper;
        this.activity = activity;
    }

    @Override
    public void onSuccess(String body) {
        try {
            JSONObject json = new JSONObject(body);
            if (json.getInt("code") == 0) {
                n_2.b().a.edit().putString("IS_LOGIN", "true").apply();
            } else {
                n_2.b().a.edit().remove("IS_LOGIN").apply();
            }
            Toast.makeText(activity, json.optString("msg"), Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            onError(new IOException(e));
        }
    }

    @Override
    public void onError(IOException e) {
        Toast.makeText(activity, "网络异常", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFinish() {
        // Dismisses only when the count reaches exactly zero; the null check covers a helper whose
        // dialog was already cleared when the activity was destroyed.
        if (--progressHelper.showCount == 0 && progressHelper.dialog != null) {
            progressHelper.dialog.dismiss();
        }
    }
}
