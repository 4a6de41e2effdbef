/*
 * Seeds the session with a token the stub server never issued, stacks two screens and sends one
 * request from the top screen. The test expects the answer to start the login screen and to finish
 * both the screen that asked and the one beneath it.
 */
package cn.belreren.etao.data.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.belreren.etao.R;
import cn.belreren.etao.sys.StorageKeys;
import cn.belreren.etao.testing.AppSdks;
import cn.belreren.etao.testing.StubBackend;
import cn.belreren.etao.testing.Ui;
import cn.belreren.etao.ui.activity.login.LoginActivity;
import cn.belreren.etao.ui.activity.login.ResetPasswordActivity;
import cn.belreren.etao.ui.activity.mine.SettingActivity;

@RunWith(RobolectricTestRunner.class)
public class SessionExpiryTest {

    @Test
    public void answer401EndsTheScreensAndOpensLogin() throws Exception {
        StubBackend.get();
        AppSdks.init();
        RuntimeEnvironment.getApplication().getSharedPreferences(StorageKeys.getUserTokenKey(), Context.MODE_PRIVATE)
                .edit().putString("token", "expired-session").commit();
        // SettingActivity is built first and left open. Its finishing shows that the expiry closes
        // every screen, not only the one that made the request.
        SettingActivity below = Robolectric.buildActivity(SettingActivity.class).setup().get();
        ResetPasswordActivity screen = Robolectric.buildActivity(ResetPasswordActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.et_input_new_password)).setText("secret1");
        ((EditText) screen.findViewById(R.id.et_input_confirm_password)).setText("secret1");
        // Both password fields hold the same value, so the click goes on to the request instead of
        // stopping at the input.
        screen.findViewById(R.id.tv_to_login).performClick();

        // peek leaves the intent in place for the get on the next line, while waitFor runs the
        // looper so the network reply is handled.
        Ui.waitFor("login", () -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent login = shadowOf(screen).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(screen.isFinishing());
        assertTrue(below.isFinishing());
    }
}
