/*
 * Walks the normal checkout from the cart: chosen goods go to the order screen, which shows the
 * server's total and the default carrier. The buyer picks another address, another carrier and a
 * coupon, and the order is submitted to the payment screen. The saved order and the server's cart
 * are then checked. Results from the address and carrier screens are handed back by hand with
 * receiveResult, because activities built one at a time by Robolectric do not pass results to each
 * other. The second test picks the seller's-choice carrier row and sees an empty carrier name in
 * the order detail.
 */
package cn.belreren.etao.ui.activity.purchase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.belreren.etao.R;
import cn.belreren.etao.testing.Rows;
import cn.belreren.etao.testing.SignedIn;
import cn.belreren.etao.testing.StubBackend;
import cn.belreren.etao.testing.Ui;
import cn.belreren.etao.ui.activity.balance.PayMethodActivity;
import cn.belreren.etao.ui.activity.home.PurchaseOrderActivityTest;
import cn.belreren.etao.ui.activity.home.PurchaseOrderActivityV2;
import cn.belreren.etao.ui.activity.mine.AddressManagerActivity;
import cn.belreren.etao.ui.activity.mine.LogisticsManagerActivity;
import cn.belreren.etao.ui.activity.order.OrderDetailActivityTest;
import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class SubmitOrderActivityTest {

    /**
     * Reads the total line, which holds the sum and the item count together.
     */
    private static String total(FragmentActivity activity) {
        return ((TextView) activity.findViewById(R.id.submit_order_total_price)).getText().toString();
    }

    /**
     * Up to 4000 high, so the whole order screen, including rows far down, gets measured and laid
     * out.
     */
    private static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    }

    @Test
    public void checksOutTheChosenGoodsWithAnAddressACarrierAndACouponAtTheServersSum() throws Exception {
        SignedIn.logIn("13630100002", "cart2222");
        FragmentActivity cart = Robolectric.buildActivity(PurchaseOrderActivityV2.class).setup().get();
        RecyclerView list = cart.findViewById(R.id.prl_cart);
        // Waits for two groups, which also means the adapter is attached and the cart has loaded
        // from the server.
        Ui.waitFor("cart groups", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        // only the two chairs go to checkout; the table stays in the cart
        PurchaseOrderActivityTest.row(cart, "LM-C03").findViewById(R.id.cb_goods_checked).performClick();
        cart.findViewById(R.id.btn_closing).performClick();
        Ui.waitFor("checkout", () -> shadowOf(cart).peekNextStartedActivity() != null);
        Intent checkout = shadowOf(cart).getNextStartedActivity();
        assertEquals(SubmitOrderActivity.class.getName(), checkout.getComponent().getClassName());

        // Built from the intent the cart recorded, so the order screen sees the same selection the
        // cart passed on.
        FragmentActivity submit = Robolectric.buildActivity(SubmitOrderActivity.class, checkout).setup().get();
        // the server's sum: 2 x 909 and 50 freight below 3000
        Ui.waitFor("settle amount", () -> "合计：¥1868.0（共2件）".equals(total(submit)));
        Ui.waitFor("default logistics", () -> "德邦物流".equals(
                ((TextView) submit.findViewById(R.id.submit_head_logistics_address)).getText().toString()));

        // another address, picked in the address manager
        layOut(submit.getWindow().getDecorView());
        submit.findViewById(R.id.cl_submit_receiver_address).performClick();
        Intent pick = shadowOf(submit).getNextStartedActivity();
        assertEquals(AddressManagerActivity.class.getName(), pick.getComponent().getClassName());
        // The result imitates the address manager: one JSON address under "receiverAddress".
        Intent picked = new Intent().putExtra("receiverAddress", "{\"addressId\":\"a5302-2\",\"receiver\":\"赵敏\","
                + "\"mobilePhone\":\"13630100002\",\"areaName\":\"浙江省杭州市西湖区\",\"address\":\"古墩路99号\"}");
        // 102 must be the request code the order screen expects for an address result; with any
        // other code the picked address would be ignored.
        shadowOf(submit).receiveResult(pick, 102, picked);

        // another logistics company: its row in the logistics manager, below the "seller chooses" row
        layOut(submit.getWindow().getDecorView());
        submit.findViewById(R.id.cl_submit_logistics).performClick();
        Intent carrier = shadowOf(submit).getNextStartedActivity();
        FragmentActivity carriers = Robolectric.buildActivity(LogisticsManagerActivity.class, carrier).setup().get();
        RecyclerView rows = carriers.findViewById(R.id.recyclerview);
        Ui.waitFor("carriers", () -> rows.getAdapter() != null);
        assertTrue(Rows.row(rows, "由卖家选择配送物流") != null);
        // The tap goes to the row's rootview, whose click selects the carrier, sets the result and
        // finishes the manager.
        Rows.row(rows, "顺丰速运").findViewById(R.id.rootview).performClick();
        assertTrue(carriers.isFinishing());
        // The manager's result code and intent are copied onto the order screen, just as the
        // system would deliver them.
        shadowOf(submit).receiveResult(carrier, shadowOf(carriers).getResultCode(), shadowOf(carriers).getResultIntent());
        assertEquals("顺丰速运", ((TextView) submit.findViewById(R.id.submit_head_logistics_address)).getText().toString());

        // the 100 coupon (from 1000 on); the 500 one (from 5000 on) is not offered
        layOut(submit.getWindow().getDecorView());
        submit.findViewById(R.id.cl_submit_coupon).performClick();
        Ui.waitFor("coupon dialog", () -> submit.getSupportFragmentManager().findFragmentByTag("submitCouponDialog") != null);
        DialogFragment coupons = (DialogFragment) submit.getSupportFragmentManager().findFragmentByTag("submitCouponDialog");
        View content = coupons.getDialog().getWindow().getDecorView();
        layOut(content);
        RecyclerView couponList = content.findViewById(R.id.rv_coupon_list);
        // Only coupons whose threshold the 1868 order meets are listed, so the 500 coupon that
        // needs 5000 is left out.
        assertEquals(1, couponList.getAdapter().getItemCount());
        CheckBox coupon = couponList.getChildAt(0).findViewById(R.id.cb_check_coupon);
        // The box is marked pressed before the click, as a real touch would leave it.
        coupon.setPressed(true);
        coupon.performClick();
        content.findViewById(R.id.tv_confirm).performClick();
        // Confirming applies the coupon at once: 1868 − 100 = 1768.
        assertEquals("合计：¥1768.0（共2件）", total(submit));

        submit.findViewById(R.id.submit_now_get_orders).performClick();
        Ui.waitFor("pay method", () -> shadowOf(submit).peekNextStartedActivity() != null);
        Intent pay = shadowOf(submit).getNextStartedActivity();
        assertEquals(PayMethodActivity.class.getName(), pay.getComponent().getClassName());
        assertTrue(submit.isFinishing());

        // the order holds the chairs at the server's sum less the coupon, to the picked address by the picked carrier; the cart keeps the table
        Store store = StubBackend.get().store();
        JsonObject order = null;
        synchronized (store) {
            for (JsonElement e : store.list("orders")) {
                if ("u5302".equals(Store.string(e.getAsJsonObject(), "userId"))) {
                    order = e.getAsJsonObject();
                }
            }
        }
        // "order_data" only needs to contain the new order's id, so this is a contains check and
        // not an equals check.
        assertTrue(pay.getStringExtra("order_data").contains(Store.string(order, "orderId")));
        assertEquals(1768.0, order.get("totalFee").getAsDouble(), 0.001);
        assertEquals("浙江省杭州市西湖区古墩路99号", Store.string(order, "address"));
        assertEquals("顺丰速运", Store.string(order, "logisticsName"));
        // serverCart lists the server's cart lines, so exactly the unchecked table, p2003 x1, must
        // remain.
        assertEquals("[p2003 x1]", PurchaseOrderActivityTest.serverCart("u5302").toString());
    }

    @Test
    public void theCarrierCanBeLeftToTheSeller() throws Exception {
        SignedIn.logIn("13630100008", "cart8888");
        FragmentActivity cart = Robolectric.buildActivity(PurchaseOrderActivityV2.class).setup().get();
        RecyclerView list = cart.findViewById(R.id.prl_cart);
        Ui.waitFor("cart", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        // The cart holds a single group, and its checkbox is tapped before checkout.
        PurchaseOrderActivityTest.row(cart, "QF-35G").findViewById(R.id.cb_goods_checked).performClick();
        cart.findViewById(R.id.btn_closing).performClick();
        Ui.waitFor("checkout", () -> shadowOf(cart).peekNextStartedActivity() != null);
        FragmentActivity submit = Robolectric.buildActivity(SubmitOrderActivity.class, shadowOf(cart).getNextStartedActivity())
                .setup().get();
        // This user's default carrier differs from the first test's, which shows the default comes
        // from the server per user.
        Ui.waitFor("default logistics", () -> "中通快运".equals(
                ((TextView) submit.findViewById(R.id.submit_head_logistics_address)).getText().toString()));

        layOut(submit.getWindow().getDecorView());
        submit.findViewById(R.id.cl_submit_logistics).performClick();
        Intent carrier = shadowOf(submit).getNextStartedActivity();
        FragmentActivity carriers = Robolectric.buildActivity(LogisticsManagerActivity.class, carrier).setup().get();
        RecyclerView rows = carriers.findViewById(R.id.recyclerview);
        Ui.waitFor("seller's choice", () -> Rows.row(rows, "由卖家选择配送物流") != null);
        // Here the whole row is tapped, not its rootview; the carrier name then becomes the
        // seller's-choice text.
        Rows.row(rows, "由卖家选择配送物流").performClick();
        shadowOf(submit).receiveResult(carrier, shadowOf(carriers).getResultCode(), shadowOf(carriers).getResultIntent());
        assertEquals("由卖家选择配送物流", ((TextView) submit.findViewById(R.id.submit_head_logistics_address)).getText().toString());

        submit.findViewById(R.id.submit_now_get_orders).performClick();
        Ui.waitFor("pay method", () -> shadowOf(submit).peekNextStartedActivity() != null);
        assertEquals(PayMethodActivity.class.getName(), shadowOf(submit).getNextStartedActivity().getComponent().getClassName());
        JsonObject order = SaleSubmitOrderActivityTest.latestOrder("orders", "u5308");
        // The address was never changed, so the order keeps the user's default address.
        assertEquals("浙江省杭州市西湖区文三路8号", Store.string(order, "address"));
        View detail = OrderDetailActivityTest.open(Store.string(order, "orderId")).getWindow().getDecorView();
        // The detail shows the carrier label with nothing after it, so leaving the carrier to the
        // seller saves no carrier name.
        assertEquals("物流公司：", OrderDetailActivityTest.text(detail, R.id.logistics_company));
    }
}
