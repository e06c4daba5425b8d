/*
 * Re-exports the login screen's view ids from R as interface constants; LogoLongClickListener
 * looks up spinner_server through it.
 */
package app.rpa.core;

import org.selrefen.rpatool.R;

public interface ViewIds {
    int login_logo = R.id.login_logo;
    int spinner_server = R.id.spinner_server;
    int login_account = R.id.login_account;
    int login_password = R.id.login_password;
    int btn_password_login = R.id.btn_password_login;
}
