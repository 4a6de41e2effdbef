/*
 * Drives a change of the Alipay account from the account info screen through the SMS check to the
 * new account. The info screen starts the modify screen for a result, and the test builds that
 * screen from the captured intent. It then requests a code from the stub backend, sends a wrong
 * code, sends the real one and submits an account. The modify screen's result is handed back to
 * the info screen by hand with receiveResult. The test then checks both the info screen's label
 * and the backend store. Every step that depends on a reply polls with Ui.waitFor, because replies
 * arrive asynchronously.
 */
package cn.belreren.etao.ui.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import cn.belreren.etao.R;
import cn.belreren.etao.testing.SignedIn;
import cn.belreren.etao.testing.StubBackend;
import cn.belreren.etao.testing.Ui;
import cn.belreren.etao.ui.activity.home.ModifyAlipayActivity;
import stubserver.SmsCodes;

@RunWith(RobolectricTestRunner.class)
public class AlipayInfoActivityTest {
    private static final String PHONE = "13660100002";

    @Before
    public void logIn() throws Exception {
        // Signs in before each test; the same phone later serves as the bound phone extra and as
        // the key for the store lookup in the last assertion.
        SignedIn.logIn(PHONE, "hua24680");
    }

    private static String text(Activity a, int id) {
        // Throws ClassCastException if the id is not a TextView.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void theAlipayAccountIsChangedAfterTheSmsCheck() throws Exception {
        // as the profile's Alipay row opens it (AgentsInfoFragment)
        AlipayInfoActivity info = Robolectric.buildActivity(AlipayInfoActivity.class, new Intent()
                .putExtra("alipayAccount", "").putExtra("bindPhone", PHONE)).setup().get();
        info.findViewById(R.id.tv_modification_alipay).performClick();
        // The captured intent is used twice: it builds the modify screen, and it is passed back in
        // receiveResult, so the info screen sees the request it made.
        ShadowActivity.IntentForResult asked = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(ModifyAlipayActivity.class.getName(), asked.intent.getComponent().getClassName());
        ModifyAlipayActivity modify = Robolectric.buildActivity(ModifyAlipayActivity.class, asked.intent).setup().get();
        assertEquals(PHONE, text(modify, R.id.tv_bound_account));

        // The wait needs both a code recorded in the store and the button no longer clickable, so
        // the test goes on only after the screen itself has handled the reply.
        modify.findViewById(R.id.tv_get_auth_code).performClick();
        // sent, and the screen has its reply: the countdown runs on the button
        Ui.waitFor("code sent", () -> SmsCodes.lastSent(StubBackend.get().store(), PHONE) != null
                && !modify.findViewById(R.id.tv_get_auth_code).isClickable());
        // The code the stub recorded is the correct one, typed after the wrong attempt.
        String code = SmsCodes.lastSent(StubBackend.get().store(), PHONE);
        // a wrong code is refused and the code step stays
        ((EditText) modify.findViewById(R.id.et_input_auth_code)).setText("000000".equals(code) ? "111111" : "000000");
        modify.findViewById(R.id.code_next_step).performClick();
        Ui.waitFor("refused", () -> {
            // The toast has a custom view, so its text is read from the toast_tv_tip child.
            TextView tip = ShadowToast.getLatestToast().getView().findViewById(R.id.toast_tv_tip);
            return tip != null && "验证码错误".equals(tip.getText().toString());
        });
        assertEquals(View.VISIBLE, modify.findViewById(R.id.code_container).getVisibility());
        ((EditText) modify.findViewById(R.id.et_input_auth_code)).setText(code);
        modify.findViewById(R.id.code_next_step).performClick();
        // the code panel slides out and the account panel in
        Ui.waitFor("account panel", () -> {
            // Advances the main looper 200 ms on every poll so the panel animation can run to its
            // end, which is when the two visibility flags change.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return modify.findViewById(R.id.rl_input_alipay_container).getVisibility() == View.VISIBLE
                    && modify.findViewById(R.id.code_container).getVisibility() == View.GONE;
        });

        ((EditText) modify.findViewById(R.id.et_auth_input_num)).setText("sunhua@alipay.cn");
        modify.findViewById(R.id.tv_alipay_next_step).performClick();
        Ui.waitFor("changed", modify::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(modify).getResultCode());
        // Delivers the modify screen's result code and intent to the info screen, as the system
        // would, so the info screen updates its label.
        shadowOf(info).receiveResult(asked.intent, shadowOf(modify).getResultCode(), shadowOf(modify).getResultIntent());
        assertEquals("当前绑定的支付宝：sunhua@alipay.cn", text(info, R.id.tv_current_bind_alipay));
        // Confirms that the change reached the backend as well as the screen.
        assertEquals("sunhua@alipay.cn", StubBackend.get().store().userByAccount(PHONE).get("alipayAccount").getAsString());
    }
}
