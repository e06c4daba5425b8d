/*
 * Toggles the server spinner between VISIBLE and GONE on each long press of the logo; an INVISIBLE
 * spinner becomes VISIBLE.
 */
package app.rpa.core.listener;

import android.view.View;

import app.rpa.core.ViewIds;

import org.selrefen.rpatools.activity.LoginActivity;

public final class LogoLongClickListener implements View.OnLongClickListener {

    private final LoginActivity activity;

    public LogoLongClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View view) {
        View spinner = activity.findCachedView(ViewIds.spinner_server);
        spinner.setVisibility(spinner.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        // Returning true consumes the long press, so no ordinary click fires after it.
        return true;
    }
}
