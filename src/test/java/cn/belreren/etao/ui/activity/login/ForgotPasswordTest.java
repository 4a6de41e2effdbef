/*
 * Runs the forgot-password flow end to end against the stub backend: a phone number is typed and
 * looked up, an SMS code is requested, a wrong code is refused, and the right code opens the reset
 * screen and stores a token. The reset screen then refuses mismatched passwords and accepts a
 * matching pair. A direct login call through the account service checks which password the server
 * now holds. The order of steps matters because each screen is built from the intent the previous
 * one started.
 */
package cn.belreren.etao.ui.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.belreren.etao.R;
import cn.belreren.etao.bean.login.LoginRequest;
import cn.belreren.etao.data.RetrofitManager;
import cn.belreren.etao.network.common.AccountService;
import cn.belreren.etao.sys.StorageKeys;
import cn.belreren.etao.testing.AppSdks;
import cn.belreren.etao.testing.StubBackend;
import cn.belreren.etao.testing.Ui;
import cn.belreren.etao.ui.activity.home.HomeActivity;
import cn.belreren.etao.utils.EncryptUtils;
import stubserver.SmsCodes;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordTest {
    /**
     * The test changes this account's password for good, so sharing the account with another test
     * would leave that test logging in with a stale password.
     */
    private static final String PHONE = "13700000003"; // account.json's user, logged in by no other test

    private static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_tv_tip)).getText().toString();
    }

    /**
     * Skips the UI. It encrypts the password the same way the app does, makes one blocking call to
     * the login endpoint and returns its code. The test expects 1 when the server accepts the pair
     * and 0 when it refuses it.
     */
    private static int login(String password) {
        LoginRequest request = new LoginRequest();
        request.setAccount(PHONE);
        request.setPassword(EncryptUtils.encrypt(password));
        return RetrofitManager.Companion.getInstance().createService(AccountService.class)
                .loginByPassword(request).blockingFirst().getCode();
    }

    @Test
    public void smsCodeVerifiedThenNewPasswordIsTheLoginOne() throws Exception {
        StubServer server = StubBackend.get();
        AppSdks.init();
        Context app = RuntimeEnvironment.getApplication();
        CodeAndForgotPasswordActivity code = Robolectric.buildActivity(CodeAndForgotPasswordActivity.class,
                new Intent(app, CodeAndForgotPasswordActivity.class)
                        .putExtra("toActivityType", StorageKeys.getForgotPasswordActivityName()))
                .setup().windowFocusChanged(true).get();
        ((EditText) code.findViewById(R.id.et_auth_input_num)).setText(PHONE);
        TextView linked = code.findViewById(R.id.tv_linked_phone_num);
        // The looked-up number is echoed into the linked-phone label only after the lookup
        // returns, so the code is requested only once that has happened.
        Ui.waitFor("phone looked up", () -> PHONE.equals(linked.getText().toString()));
        TextView getCode = code.findViewById(R.id.tv_get_auth_code);
        getCode.performClick();
        // A label ending in "s" means the countdown has started, which follows a sent request, so
        // the stub store holds the code when it is read next.
        Ui.waitFor("countdown", () -> getCode.getText().toString().endsWith("s"));
        String sms = SmsCodes.lastSent(server.store(), PHONE);

        EditText codeInput = code.findViewById(R.id.et_input_auth_code);
        // Picks a code that is sure to differ from the one sent. If "000000" was sent, "111111" is
        // typed; otherwise "000000" is typed.
        codeInput.setText(sms.equals("000000") ? "111111" : "000000");
        code.findViewById(R.id.tv_auth_code_next_step).performClick();
        Ui.waitFor("refusal", () -> ShadowToast.getLatestToast() != null && toast().equals("验证码错误"));
        // getNextStartedActivity consumes the intent, so a null here means the refused code
        // started no screen.
        assertNull(shadowOf(code).getNextStartedActivity());

        codeInput.setText(sms);
        code.findViewById(R.id.tv_auth_code_next_step).performClick();
        // Uses peek so the intent stays queued for the get on the next line.
        Ui.waitFor("reset screen", () -> shadowOf(code).peekNextStartedActivity() != null);
        Intent next = shadowOf(code).getNextStartedActivity();
        assertEquals(ResetPasswordActivity.class.getName(), next.getComponent().getClassName());
        assertNotNull(app.getSharedPreferences(StorageKeys.getUserTokenKey(), Context.MODE_PRIVATE).getString("token", null));

        // Built from the captured intent so the reset screen gets exactly the extras the code
        // screen passed.
        ResetPasswordActivity reset = Robolectric.buildActivity(ResetPasswordActivity.class, next).setup().get();
        EditText newPassword = reset.findViewById(R.id.et_input_new_password);
        EditText again = reset.findViewById(R.id.et_input_confirm_password);
        newPassword.setText("fang1357");
        again.setText("fang1375");
        // "fang1357" against "fang1375" is refused on the device with no request, so the toast is
        // read without waiting.
        reset.findViewById(R.id.tv_to_login).performClick();
        assertEquals("新密码不一致", toast());
        again.setText("fang1357");
        reset.findViewById(R.id.tv_to_login).performClick();
        Ui.waitFor("home", () -> shadowOf(reset).peekNextStartedActivity() != null);
        assertEquals(HomeActivity.class.getName(), shadowOf(reset).getNextStartedActivity().getComponent().getClassName());
        assertTrue(reset.isFinishing());

        // The new pair logs in and any other password is refused, which proves the server stored
        // the reset value.
        assertEquals(1, login("fang1357"));
        assertEquals(0, login("fang2468"));
    }
}
