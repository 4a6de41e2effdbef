/*
 * Books a pre-sale product end to end: the detail screen's booking button opens the pre-sale order
 * screen, which loads the deposit, price, balance, default carrier and default address from the
 * stub server. Submitting creates a pre-sale order on the server and moves on to deposit payment.
 * latestOrder is shared with the other order tests and reads the stub server's store directly, to
 * check what was really saved rather than what the screens display.
 */
package cn.belreren.etao.ui.activity.purchase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.belreren.etao.R;
import cn.belreren.etao.testing.SignedIn;
import cn.belreren.etao.testing.StubBackend;
import cn.belreren.etao.testing.Ui;
import cn.belreren.etao.ui.activity.balance.PayMethodActivity;
import cn.belreren.etao.ui.activity.product.ProductDetailActivity;
import cn.belreren.etao.ui.activity.product.ProductDetailActivityTest;
import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class SaleSubmitOrderActivityTest {

    /** The user's latest order in the server's list. */
    static JsonObject latestOrder(String list, String userId) throws Exception {
        // The stub server's store is a single shared object, reached through StubBackend.get().
        Store store = StubBackend.get().store();
        JsonObject found = null;
        // The scan runs inside the store's monitor, so it cannot interleave with other code that
        // synchronizes on the same object.
        synchronized (store) {
            for (JsonElement e : store.list(list)) {
                JsonObject order = e.getAsJsonObject();
                // Later matches overwrite earlier ones, so the last order in list order wins;
                // without a match the method returns null.
                if (userId.equals(Store.string(order, "userId"))) {
                    found = order;
                }
            }
        }
        return found;
    }

    @Test
    public void aPreSaleProductIsBookedFromItsDetailIntoThePreSaleOrderAndItsDepositPayment() throws Exception {
        SignedIn.logIn("13630100004", "cart4444");
        ProductDetailActivity detail = ProductDetailActivityTest.open("p2002");
        TextView book = detail.findViewById(R.id.tv_add_purchasing_car);
        // Pre-sale products show "立即预订" on the add-to-cart button; waiting for that text also
        // waits for the detail to finish loading.
        Ui.waitFor("pre-sale detail", () -> "立即预订".equals(book.getText().toString()));
        // The product's pre-sale rules fill a list of three rows.
        assertEquals(3, ((RecyclerView) detail.findViewById(R.id.product_rule_rv)).getAdapter().getItemCount());
        book.performClick();
        Intent intent = shadowOf(detail).getNextStartedActivity();
        assertEquals(SaleSubmitOrderActivity.class.getName(), intent.getComponent().getClassName());
        SaleSubmitOrderActivity sale = Robolectric.buildActivity(SaleSubmitOrderActivity.class, intent).setup().get();
        Ui.waitFor("settle info", () -> "预付定金:500.0元".equals(
                ((TextView) sale.findViewById(R.id.sale_pay_advance_tv)).getText().toString()));
        // Balance = price − deposit: 3290.0 − 500.0 = 2790.0, as the next line shows.
        assertEquals("3290.0元", ((TextView) sale.findViewById(R.id.sale_commodity_money_tv)).getText().toString());
        assertEquals("尾款: 2790.0元", ((TextView) sale.findViewById(R.id.sale_tail_money_tv)).getText().toString());
        Ui.waitFor("default logistics", () -> "安能物流".equals(
                ((TextView) sale.findViewById(R.id.submit_head_logistics_address)).getText().toString()));
        Ui.waitFor("default address", () -> "收货地址:文三路4号".equals(
                ((TextView) sale.findViewById(R.id.tv_submit_head_shopping_address)).getText().toString()));

        sale.findViewById(R.id.sale_submit_now_get_orders).performClick();
        // peekNextStartedActivity leaves the intent queued, so polling does not consume it before
        // getNextStartedActivity reads it.
        Ui.waitFor("deposit payment", () -> shadowOf(sale).peekNextStartedActivity() != null);
        Intent pay = shadowOf(sale).getNextStartedActivity();
        assertEquals(PayMethodActivity.class.getName(), pay.getComponent().getClassName());
        assertTrue(pay.getBooleanExtra("is_presell", false));
        // u5304 is the server's user id for the phone number logged in above; the other purchase
        // tests rely on the same pairing.
        JsonObject order = latestOrder("presaleOrders", "u5304");
        // The payment screen is handed the new order's id under "sale_order_str", and "is_presell"
        // marks it as a pre-sale payment.
        assertEquals(Store.string(order, "orderId"), pay.getStringExtra("sale_order_str"));
        assertEquals(1, order.get("orderStatus").getAsInt());
        assertEquals(500.0, order.get("frontMoney").getAsDouble(), 0.001);
        assertEquals(3290.0, order.getAsJsonArray("details").get(0).getAsJsonObject().get("price").getAsDouble(), 0.001);
        assertTrue(sale.isFinishing());
    }
}
