/*
 * Drives the pay screen against the stub server's store. Each test logs a user in, gives the user
 * a pay password by writing to the store directly, and opens the screen for an order. It then
 * checks what the screen shows, which screen it starts, and how the store's balance and order
 * records change. The three cases are: the balance pays and a larger order falls back to Alipay, a
 * pre-sale tail is paid from the pre-sale list, and a wrong pay password pays nothing.
 */
package cn.belreren.etao.ui.activity.balance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import cn.belreren.etao.R;
import cn.belreren.etao.sys.StorageKeys;
import cn.belreren.etao.testing.Rows;
import cn.belreren.etao.testing.SignedIn;
import cn.belreren.etao.testing.StubBackend;
import cn.belreren.etao.testing.Ui;
import cn.belreren.etao.ui.activity.order.PaySuccessActivity;
import cn.belreren.etao.ui.activity.order.PreSaleOrderActivity;
import cn.belreren.etao.utils.EncryptUtils;
import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class PayMethodActivityTest {

    /** The latest toast's text, whether ToastHelper's own view or a plain toast. */
    static String toast() {
        // Moving the clock 200 ms lets a toast posted by the last action be shown before it is
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        // ToastHelper's toasts carry their own view with the tip TextView; a toast without that
        // view is read as plain text.
        View tip = toast.getView() == null ? null : toast.getView().findViewById(R.id.toast_tv_tip);
        return tip instanceof TextView ? ((TextView) tip).getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    private static PayMethodActivity open(String orderId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayMethodActivity.class)
                .putExtra("order_data", "{\"idlist\":[\"" + orderId + "\"]}");
        return Robolectric.buildActivity(PayMethodActivity.class, intent).setup().get();
    }

    private static JsonObject order(Store store, String list, String orderId) {
        // A linear search of the named store list by orderId, returning the first match.
        for (com.google.gson.JsonElement e : store.list(list)) {
            if (orderId.equals(Store.string(e.getAsJsonObject(), "orderId"))) {
                return e.getAsJsonObject();
            }
        }
        // A missing order fails the test instead of returning null.
        throw new AssertionError("no order " + orderId);
    }

    private static String text(PayMethodActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void enoughBalancePaysTooLittleIsRefusedAndAlipayUnpaidSaysSo() throws Exception {
        SignedIn.logIn("13630100003", "cart3333");
        Store store = StubBackend.get().store();
        JsonObject user = store.userById("u5303");
        // the wallet is activated with pay password 123456, in the form SetPasswordActivity sends it
        synchronized (store) {
            // Written under the store's lock, because the running stub server works on the same
            // store; every read and write below holds that lock too.
            user.addProperty("payPassword", EncryptUtils.INSTANCE.encrypt(EncryptUtils.INSTANCE.encrypt("123456") + StorageKeys.getBlankFour()));
        }

        PayMethodActivity pay = open("o5303-1");
        // Waiting on the amount shows the settle answer has reached the screen. An order of 1868
        // against the 3000 available leaves balance checked by default.
        Ui.waitFor("settle info", () -> "¥1868.00".equals(text(pay, R.id.tv_pay_order_money)));
        assertEquals("可用余额 ¥3000.00", text(pay, R.id.tv_pay_balance));
        assertTrue(((CheckBox) pay.findViewById(R.id.cb_pay_balance)).isChecked());
        // Submitting with balance chosen opens the pay-password panel instead of paying at once.
        pay.findViewById(R.id.tv_pay_submit).performClick();
        assertEquals(View.VISIBLE, pay.findViewById(R.id.ll_pay_password).getVisibility());
        ((EditText) pay.findViewById(R.id.et_pay_password)).setText("123456");
        // No click follows the six digits: the screen goes on to pay once they are typed, and this
        // wait covers the round trip.
        Ui.waitFor("paid", () -> shadowOf(pay).peekNextStartedActivity() != null);
        Intent success = shadowOf(pay).getNextStartedActivity();
        assertEquals(PaySuccessActivity.class.getName(), success.getComponent().getClassName());
        // The money extra is the plain amount, without the currency sign.
        assertEquals("1868.00", success.getStringExtra("money"));
        PaySuccessActivity paid = Robolectric.buildActivity(PaySuccessActivity.class, success).setup().get();
        assertFalse(paid.isFinishing());
        synchronized (store) {
            // 3000 less 1868 leaves 1132.
            assertEquals(1132.0, user.get("balance").getAsDouble(), 0.001);
            // split with limit -1 returns one piece more than there are occurrences, so the count
            // minus one is the number of balance records naming this order. Exactly one means the
            // payment was recorded once.
            assertEquals(1, store.list("balanceRecords").toString().split("\"orderId\":\"o5303-1\"", -1).length - 1);
        }

        // 5598 against the 1132 left: balance is refused, Alipay is chosen
        PayMethodActivity more = open("o5303-2");
        // The shortfall 5598 - 1132 = 4466 is what the tip line shows.
        Ui.waitFor("settle info", () -> "¥5598.00".equals(text(more, R.id.tv_pay_order_money)));
        assertEquals("余额不足，还需充值¥4466.00", text(more, R.id.tv_pay_recharge_tips));
        // A tap on the balance row when the balance cannot cover the order is refused with a
        // toast, and the choice moves to Alipay.
        more.findViewById(R.id.ll_pay_balance).performClick();
        assertEquals("余额不足", toast());
        assertFalse(((CheckBox) more.findViewById(R.id.cb_pay_balance)).isChecked());
        assertTrue(((CheckBox) more.findViewById(R.id.cb_pay_alipay)).isChecked());

        // Alipay answers unpaid: the screen says so and stays, the order stays to pay
        more.findViewById(R.id.tv_pay_submit).performClick();
        // toast() is polled until the failure text appears; each poll also moves the clock 200 ms.
        Ui.waitFor("alipay answer", () -> "支付失败".equals(toast()));
        assertNull(shadowOf(more).peekNextStartedActivity());
        assertFalse(more.isFinishing());
        synchronized (store) {
            // settleStatus still 0 and the balance still 1132 show that nothing was taken for the
            // unpaid order.
            assertEquals(0, order(store, "orders", "o5303-2").get("settleStatus").getAsInt());
            assertEquals(1132.0, user.get("balance").getAsDouble(), 0.001);
        }
    }

    @Test
    public void theRestOfAPreSaleOrderIsPaidByBalanceFromThePreSaleOrders() throws Exception {
        SignedIn.logIn("13630100007", "cart7777");
        Store store = StubBackend.get().store();
        JsonObject user = store.userById("u5307");
        synchronized (store) {
            user.addProperty("payPassword", EncryptUtils.INSTANCE.encrypt(EncryptUtils.INSTANCE.encrypt("123456") + StorageKeys.getBlankFour()));
        }
        // The pre-sale list loads from the server, so its rows are searched by label only after
        // the wait.
        PreSaleOrderActivity orders = Robolectric.buildActivity(PreSaleOrderActivity.class).setup().get();
        ViewGroup rows = orders.findViewById(R.id.pre_sale_rv);
        Ui.waitFor("tail to pay", () -> Rows.row(rows, "付尾款") != null);
        // The tail button's click records the pay screen's start, and the pay screen is then built
        // from that intent.
        Rows.row(rows, "付尾款").findViewById(R.id.pre_order_adapter_deposit_tv).performClick();
        PayMethodActivity pay = Robolectric.buildActivity(PayMethodActivity.class, shadowOf(orders).getNextStartedActivity())
                .setup().get();
        // the goods (3290) less the deposit paid (500)
        Ui.waitFor("settle info", () -> "¥2790.00".equals(text(pay, R.id.tv_pay_order_money)));
        // As in the first test, the pay-password panel takes six digits and pays without another
        // click.
        pay.findViewById(R.id.tv_pay_submit).performClick();
        ((EditText) pay.findViewById(R.id.et_pay_password)).setText("123456");
        Ui.waitFor("paid", () -> shadowOf(pay).peekNextStartedActivity() != null);
        Intent success = shadowOf(pay).getNextStartedActivity();
        assertEquals(PaySuccessActivity.class.getName(), success.getComponent().getClassName());
        synchronized (store) {
            // The 2790 paid comes off the balance, leaving 210.
            assertEquals(210.0, user.get("balance").getAsDouble(), 0.001);
            // After payment, the pre-sale order's orderStatus reads 3.
            assertEquals(3, order(store, "presaleOrders", "ps530701").get("orderStatus").getAsInt());
        }
        // "view order" leads back to the pre-sale orders, on their tab 2
        PaySuccessActivity paid = Robolectric.buildActivity(PaySuccessActivity.class, success).setup().get();
        // The success page's button is null until the looper has run, so it is looked up only
        // after the wait.
        Ui.waitFor("success page", () -> paid.findViewById(R.id.see_oder_btn) != null);
        paid.findViewById(R.id.see_oder_btn).performClick();
        PreSaleOrderActivity list = Robolectric.buildActivity(PreSaleOrderActivity.class, shadowOf(paid).getNextStartedActivity())
                .setup().get();
        assertEquals(2, ((TabLayout) list.findViewById(R.id.pre_sale_tablayout)).getSelectedTabPosition());
    }

    @Test
    public void aWrongPayPasswordPaysNothing() throws Exception {
        SignedIn.logIn("13630100006", "cart6666");
        Store store = StubBackend.get().store();
        JsonObject user = store.userById("u5306");
        synchronized (store) {
            user.addProperty("payPassword", EncryptUtils.INSTANCE.encrypt(EncryptUtils.INSTANCE.encrypt("123456") + StorageKeys.getBlankFour()));
        }
        PayMethodActivity pay = open("o5306-1");
        Ui.waitFor("settle info", () -> "¥1868.00".equals(text(pay, R.id.tv_pay_order_money)));
        pay.findViewById(R.id.tv_pay_submit).performClick();
        ((EditText) pay.findViewById(R.id.et_pay_password)).setText("654321");
        // The refusal arrives as a toast, and waiting for it also gives the request time to
        // finish.
        Ui.waitFor("refusal", () -> "支付密码错误".equals(toast()));
        // The screen empties the password field so all six digits can be typed again.
        assertEquals("", text(pay, R.id.et_pay_password));
        assertNull(shadowOf(pay).peekNextStartedActivity());
        synchronized (store) {
            // This user's balance stays at 5000 and the order stays at settleStatus 0, so nothing
            // was paid.
            assertEquals(5000.0, user.get("balance").getAsDouble(), 0.001);
            assertEquals(0, order(store, "orders", "o5306-1").get("settleStatus").getAsInt());
        }
    }
}
