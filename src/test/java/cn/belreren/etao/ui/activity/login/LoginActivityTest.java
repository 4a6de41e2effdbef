/*
 * Drives the login screen against the stub backend. It checks the three outcomes of submitting (a
 * right pair, a wrong password and an empty password), the field hints and labels, and the
 * remembered-account popup. Every submit goes through typeAndSubmit, which builds a new activity
 * and advances the main looper past the button animation that sends the request. The later
 * outcomes in the first test rely on the session prefs written by the earlier ones only through
 * the shared application.
 */
package cn.belreren.etao.ui.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import cn.belreren.etao.R;
import cn.belreren.etao.sys.StorageKeys;
import cn.belreren.etao.testing.AppSdks;
import cn.belreren.etao.testing.StubBackend;
import cn.belreren.etao.testing.Ui;
import cn.belreren.etao.ui.activity.home.HomeActivity;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        // Only the side effect of the call is needed; the returned server is not used here.
        StubBackend.get();
        AppSdks.init();
        app = RuntimeEnvironment.getApplication();
        // the storage and camera permissions the screen asks for were granted earlier
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /**
     * Returns as soon as the request is on its way: idling 600 ms clears the 500 ms morph with 100
     * ms to spare. The caller waits for whatever the server's answer causes.
     */
    private static LoginActivity typeAndSubmit(String phone, String password) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_user_name)).setText(phone);
        ((EditText) activity.findViewById(R.id.et_password)).setText(password);
        activity.findViewById(R.id.tv_to_login).performClick();
        // the request goes out when the button has morphed (500 ms)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        return activity;
    }

    /**
     * Returns null rather than throwing when no toast exists, so it can be polled inside
     * Ui.waitFor before the first toast appears.
     */
    private static String latestToastText() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.toast_tv_tip)).getText().toString();
    }

    @Test
    public void rightPairStoresSessionAndOpensHomeWrongPasswordAndEmptyFieldStay() throws Exception {
        LoginActivity ok = typeAndSubmit("13800000001", "etao1234");
        Ui.waitFor("home started", () -> shadowOf(ok).peekNextStartedActivity() != null);
        assertEquals(HomeActivity.class.getName(), shadowOf(ok).getNextStartedActivity().getComponent().getClassName());
        // A successful login writes four things: a non-empty token, a level record containing the
        // phone, an isParent entry and the first-login marker.
        assertFalse(app.getSharedPreferences(StorageKeys.getUserTokenKey(), 0).getString("token", "").isEmpty());
        SharedPreferences level = app.getSharedPreferences(StorageKeys.getUserLevelKey(), 0);
        assertTrue(level.getString("userLevel", "").contains("13800000001"));
        assertTrue(level.contains("isParent"));
        assertEquals("Logged_In", app.getSharedPreferences(StorageKeys.getFirstLoginKey(), 0).getString("isFirstLogin", null));
        Ui.waitFor("login screen finished", ok::isFinishing);

        LoginActivity wrong = typeAndSubmit("13800000001", "wrong");
        Ui.waitFor("server message", () -> "账号或密码错误".equals(latestToastText()));
        // Idles another 600 ms after the error toast so the button can morph back before its
        // enabled state and label are checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertTrue("button back for a retry", wrong.findViewById(R.id.tv_to_login).isEnabled());
        assertEquals("登录", ((TextView) wrong.findViewById(R.id.tv_to_login)).getText().toString());
        assertNull(shadowOf(wrong).getNextStartedActivity());
        assertFalse(wrong.isFinishing());

        // Clears earlier toasts so the next read can only see the empty-field refusal and not the
        // wrong-password one.
        ShadowToast.reset();
        LoginActivity empty = typeAndSubmit("13800000001", "");
        // Read with no wait because the refusal is raised synchronously inside the click.
        assertEquals("请输入正确的用户名或密码", latestToastText());
        // refused before the button morphs, which is what sends the request
        assertTrue(empty.findViewById(R.id.tv_to_login).isEnabled());
        assertNull(shadowOf(empty).getNextStartedActivity());
    }

    @Test
    public void theFieldsAndButtonsAreNamed() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("请输入用户名", ((EditText) login.findViewById(R.id.et_user_name)).getHint().toString());
        assertEquals("请输入密码", ((EditText) login.findViewById(R.id.et_password)).getHint().toString());
        assertEquals("登录", ((TextView) login.findViewById(R.id.tv_to_login)).getText().toString());
        assertEquals("注册", ((TextView) login.findViewById(R.id.tv_register)).getText().toString());
        assertEquals("忘记密码", ((TextView) login.findViewById(R.id.tv_forget_password)).getText().toString());
    }

    @Test
    public void rememberedAccountIsOfferedAndFillsThePhoneField() throws Exception {
        // A successful login is what records the account for the popup. Waiting for Home ensures
        // the record exists before a second screen is built.
        LoginActivity first = typeAndSubmit("13900000002", "lina5678");
        Ui.waitFor("home started", () -> shadowOf(first).peekNextStartedActivity() != null);

        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText phone = again.findViewById(R.id.et_user_name);
        again.findViewById(R.id.iv_show_remember).performClick();
        Ui.waitFor("account popup", () -> shadowOf(app).getLatestPopupWindow() != null
                && shadowOf(app).getLatestPopupWindow().isShowing());
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        ListView list = popup.getContentView().findViewById(R.id.rl_remember_account);
        // The row is cast straight to TextView, so each popup row is a bare text view holding the
        // account.
        TextView row = (TextView) list.getChildAt(0);
        assertEquals("13900000002", row.getText().toString());
        row.performClick();
        assertEquals("13900000002", phone.getText().toString());
        assertFalse(popup.isShowing());
    }
}
