/*
 * Forwards a tap on the password-login button to LoginActivity.saveCredentials with the bound
 * activity; the tapped view itself is ignored.
 */
package app.rpa.core.listener;

import android.view.View;

import org.selrefen.rpatools.activity.LoginActivity;

public final class PasswordLoginClickListener implements View.OnClickListener {

    private final LoginActivity activity;

    public PasswordLoginClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        LoginActivity.saveCredentials(activity);
    }
}
