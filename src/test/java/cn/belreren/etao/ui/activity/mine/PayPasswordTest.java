/*
 * Drives wallet activation from the not-activated wallet screen through the confirm dialog and the
 * SMS code screen to the pay-password screen. It ends on an activated wallet, then repeats the SMS
 * and password path to change the password. The stub server's store is read directly for the sent
 * code and the stored password, so each step is checked against the server's state.
 */
package cn.belreren.etao.ui.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import cn.belreren.etao.R;
import cn.belreren.etao.testing.SignedIn;
import cn.belreren.etao.testing.StubBackend;
import cn.belreren.etao.testing.Ui;
import stubserver.SmsCodes;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class PayPasswordTest {
    private static final String PHONE = "13650100003"; // minea.json: no pay password, wallet not activated

    private static String payPassword(StubServer server) {
        // Reads under the store's lock so it does not race with the stub server's writes. Returns
        // the account's payPassword field, which is null or absent before a password is set.
        synchronized (server.store()) {
            return stubserver.Store.string(server.store().userByAccount(PHONE), "payPassword");
        }
    }

    /** The SMS screen: asks for a code, is refused a wrong one, then passes the right one on to the password screen. */
    private static SetPasswordActivity smsCode(MyPaymentActivity from, StubServer server) throws Exception {
        SmsVerificationActivity sms = MineScreens.follow(from, SmsVerificationActivity.class);
        TextView getCode = sms.findViewById(R.id.tv_get_code);
        // The label is saved first so the wait can notice the countdown text replacing it, which
        // shows the code request was made.
        String before = getCode.getText().toString();
        getCode.performClick();
        Ui.waitFor("countdown", () -> !before.equals(getCode.getText().toString()));
        // The code is taken from the stub server's record of the last SMS sent to this phone, not
        // from anything on screen.
        String code = SmsCodes.lastSent(server.store(), PHONE);
        EditText input = sms.findViewById(R.id.et_code);
        TextView hint = sms.findViewById(R.id.tv_code_hit);
        assertEquals(View.GONE, hint.getVisibility());
        // The wrong code is built to differ from the real one: ones if the real code is all zeros,
        // otherwise zeros.
        input.setText(code.equals("000000") ? "111111" : "000000");
        sms.findViewById(R.id.tv_net).performClick();
        Ui.waitFor("wrong code hint", () -> hint.getVisibility() == View.VISIBLE);
        assertEquals("验证码错误，请重新输入", hint.getText().toString());
        // A refused code must not start the next screen, so no intent may be queued yet.
        assertNull(shadowOf(sms).getNextStartedActivity());
        input.setText(code);
        sms.findViewById(R.id.tv_net).performClick();
        return MineScreens.follow(sms, SetPasswordActivity.class);
    }

    /** Types the password twice (a different second entry first, which is refused) and confirms it. */
    private static MyPaymentActivity setTwice(SetPasswordActivity screen, String password) throws Exception {
        EditText pw = screen.findViewById(R.id.et_pw);
        pw.setText(password);
        // The second setText acts as the confirming entry. With 135790 the reversed 097531
        // differs, so the mismatch text shows and the complete button stays hidden.
        pw.setText(new StringBuilder(password).reverse());
        assertEquals("两次支付密码不一致", ((TextView) screen.findViewById(R.id.tv_pw_atypism)).getText().toString());
        assertEquals(View.GONE, screen.findViewById(R.id.tv_complete).getVisibility());
        // The field is cleared before the matching entry is typed; after that entry the complete
        // button becomes visible.
        pw.setText("");
        pw.setText(password);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_complete).getVisibility());
        screen.findViewById(R.id.tv_complete).performClick();
        return MineScreens.follow(screen, MyPaymentActivity.class);
    }

    @Test
    public void smsCodeThenPasswordSetTwiceActivatesTheWalletAndItCanBeChanged() throws Exception {
        SignedIn.logIn(PHONE, "minea5503");
        StubServer server = StubBackend.get();
        MyPaymentActivity wallet = Robolectric.buildActivity(MyPaymentActivity.class).setup().get();
        Ui.waitFor("not activated", () -> wallet.findViewById(R.id.rl_no_data).getVisibility() == View.VISIBLE);

        wallet.findViewById(R.id.tv_go_activation).performClick();
        // The activation button opens a dialog, and its positive button leads on to the SMS
        // screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_delectdialog_positive).performClick();
        MyPaymentActivity activated = setTwice(smsCode(wallet, server), "135790");
        // both views show until the wallet's info arrives
        Ui.waitFor("activated", () -> activated.findViewById(R.id.cl_container_blane).getVisibility() == View.VISIBLE
                && activated.findViewById(R.id.rl_no_data).getVisibility() == View.GONE);
        assertEquals("0.00", ((TextView) activated.findViewById(R.id.tv_balance_value)).getText().toString());
        // Only the stored password's presence is checked, not its match with the typed digits.
        String first = payPassword(server);
        assertNotNull(first);

        activated.findViewById(R.id.payment_pay_paw_tv).performClick();
        setTwice(smsCode(activated, server), "246801");
        // The change is polled for because the save is asynchronous; it counts as done once the
        // stored value differs from the first one.
        Ui.waitFor("changed", () -> !first.equals(payPassword(server)));
        assertNotEquals(first, payPassword(server));
    }
}
