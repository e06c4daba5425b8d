/*
 * Holds the non-cancelable sign-in progress dialog and a showCount that
 * LoginResponseCallback.onFinish counts down, dismissing the dialog at zero.
 */
package app.rpa.core.dialog;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;

public final class ProgressDialogHelper {

    public Dialog dialog;
    public int showCount;

    public ProgressDialogHelper(Context context) {
        ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("正在登录…");
        progressDialog.setCancelable(false);
        dialog = progressDialog;
    }
}
