/*
 * Robolectric tests drive LoginActivity against an AuthServer on localhost:8080 that accepts
 * account rpa with password secret. signIn fills the form and clicks login. awaitAnswer then idles
 * the main looper until the answer has counted progressHelper.showCount back to zero. Only after
 * that are toasts and preferences checked.
 */
package org.selrefen.rpatools.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowToast.*;

import android.os.Looper;
import android.view.View;
import android.widget.*;

import k.b.a.d.n_2;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.selrefen.rpatool.R;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * JUnit makes a fresh instance per test, so each test gets its own controller; get() yields
     * the activity before setup, and the same object afterwards.
     */
    private final ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class);
    private final LoginActivity activity = controller.get();

    @BeforeClass
    public static void startAuthServer() throws Exception {
        // The arguments are port, account and password; the server is started once for all tests.
        server.AuthServer.main(new String[]{"8080", "rpa", "secret"});
    }

    private static String saved(String key) {
        // An absent key reads as "", so a removed IS_LOGIN compares equal to the empty string.
        return n_2.b().a.getString(key, "");
    }

    private void signIn(String account, String password) throws Exception {
        ((EditText) activity.findViewById(R.id.login_account)).setText(account);
        ((EditText) activity.findViewById(R.id.login_password)).setText(password);
        activity.findViewById(R.id.btn_password_login).performClick();
        assertTrue(activity.progressHelper.dialog.isShowing());
        awaitAnswer(activity);
    }

    private static void awaitAnswer(LoginActivity activity) throws Exception {
        // Polls at most 100 times at 50 ms, about 5 seconds; each idle runs the onSuccess, onError
        // or onFinish calls posted to the main looper.
        for (int i = 0; i < 100 && activity.progressHelper.showCount > 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(activity.progressHelper.dialog.isShowing());
    }

    @Test
    public void startShowsLoginScreenAndLogoLongPressTogglesSites() {
        android.view.Window window = controller.setup().get().getWindow();
        Spinner spinner = activity.findViewById(R.id.spinner_server);
        View logo = activity.findViewById(R.id.login_logo);
        assertFalse(activity.getActionBar().isShowing());
        assertEquals(6, spinner.getCount());
        assertEquals(View.GONE, spinner.getVisibility());
        assertEquals(0, window.getStatusBarColor());
        assertNotEquals(0, window.getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        assertEquals(18, window.getAttributes().softInputMode);
        assertTrue(logo.performLongClick());
        assertEquals(View.VISIBLE, spinner.getVisibility());
        // The listener is invoked directly; position 2 must map to the local server URL in
        // host_urls.
        spinner.getOnItemSelectedListener().onItemSelected(spinner, null, 2, 2);
        assertEquals(spinner.getItemAtPosition(2), saved("SERVER_NAME_ID"));
        assertEquals("http://localhost:8080/", saved("HOST_URL"));
        logo.performLongClick();
        assertEquals(View.GONE, spinner.getVisibility());
    }

    @Test
    public void passwordLoginChecksAccountAndNextStartSignsIn() throws Exception {
        controller.setup();
        // Seeding a stale IS_LOGIN of "true" shows that a rejected sign-in removes it.
        n_2.b().a.edit().putString("HOST_URL", "http://localhost:8080/").putString("IS_LOGIN", "true").apply();
        signIn("rpa", "wrong");
        assertEquals("", saved("IS_LOGIN"));
        assertEquals("账号或密码错误", getTextOfLatestToast());
        // Padded input checks that USERNAME is stored trimmed and that PASSWORD never holds the
        // plain password.
        signIn("  rpa ", " secret ");
        assertEquals("rpa", saved("USERNAME"));
        assertNotEquals("secret", saved("PASSWORD"));
        // reset clears the recorded toasts, so the next check sees only the toast from the new
        // activity's automatic sign-in.
        reset();
        awaitAnswer(Robolectric.setupActivity(LoginActivity.class));
        assertEquals("登录成功", getTextOfLatestToast());
    }

    @Test
    public void destroyDismissesWaitingDialog() {
        controller.setup().get().findViewById(R.id.btn_password_login).performClick();
        android.app.Dialog dialog = activity.progressHelper.dialog;
        // Destroying the activity while the request is outstanding must dismiss the dialog and
        // clear the helper's reference to it.
        controller.destroy();
        assertFalse(dialog.isShowing());
        assertNull(activity.progressHelper.dialog);
    }
}
