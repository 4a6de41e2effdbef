/*
 * Tests for the order detail screen. The static open builds OrderDetailActivity for an order id
 * and waits until the product list has an adapter. Other order tests reuse it, together with text,
 * to reach an order's lines. The tests check the status banner, item rows, totals and which action
 * buttons are visible for paid and shipped orders. They also cover an order paid while the screen
 * is paused, a seeded order of another account, and the tip shown for an item taken off sale.
 */
package cn.belreren.etao.ui.activity.order;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import cn.belreren.etao.R;
import cn.belreren.etao.testing.SignedIn;
import cn.belreren.etao.testing.StubBackend;
import cn.belreren.etao.testing.Ui;
import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class OrderDetailActivityTest {

    @Before
    public void logIn() throws Exception {
        SignedIn.logIn("13640100002", "order2234");
    }

    /**
     * Readiness is signalled only by the product list receiving an adapter, so callers that read
     * other fields may still need to wait.
     */
    public static OrderDetailActivity open(String orderId) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class).putExtra("orderId", orderId);
        OrderDetailActivity activity = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
        ListView items = activity.findViewById(R.id.nlv_buy_order_product);
        Ui.waitFor("order " + orderId, () -> items.getAdapter() != null);
        return activity;
    }

    /**
     * This takes any root view, so it works on activity windows, adapter rows and dialog windows
     * alike.
     */
    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Returns the raw visibility constant, for example View.GONE, for comparison.
     */
    private static int shown(OrderDetailActivity activity, int id) {
        return activity.findViewById(id).getVisibility();
    }

    @Test
    public void showsTheItemsSumsAndTheActionsOfTheOrdersState() throws Exception {
        OrderDetailActivity paid = open("o540201");
        assertEquals("备货中", text(paid.getWindow().getDecorView(), R.id.tv_buy_order_pay_tips));
        ListView items = paid.findViewById(R.id.nlv_buy_order_product);
        assertEquals(2, items.getAdapter().getCount());
        View first = items.getAdapter().getView(0, null, items);
        assertEquals("宜居 北欧 沙发", text(first, R.id.product_name));
        // This is the first line's quantity.
        assertEquals("×2", text(first, R.id.tv_product_count));
        // The sum counts pieces, not lines: two lines give 3, including the first line's 2.
        assertEquals("3", text(paid.getWindow().getDecorView(), R.id.product_sum));
        // 2 × 2799 − 100 discount + 1329
        assertEquals("6827.00", text(paid.getWindow().getDecorView(), R.id.moeny_sum));
        assertEquals(View.VISIBLE, shown(paid, R.id.remind_shipment));
        assertEquals(View.VISIBLE, shown(paid, R.id.contact_seller));
        assertEquals(View.GONE, shown(paid, R.id.pay));
        assertEquals(View.GONE, shown(paid, R.id.confirm_receipt));
        // Only the label appears, with no number after it.
        assertEquals("物流单号：", text(paid.getWindow().getDecorView(), R.id.logistics_number)); // not shipped yet

        OrderDetailActivity shipped = open("o540202");
        assertEquals("卖家已发货", text(shipped.getWindow().getDecorView(), R.id.tv_buy_order_pay_tips));
        assertEquals("2399.00", text(shipped.getWindow().getDecorView(), R.id.moeny_sum));
        assertEquals(View.VISIBLE, shown(shipped, R.id.confirm_receipt));
        assertEquals(View.GONE, shown(shipped, R.id.remind_shipment));
        assertEquals(View.GONE, shown(shipped, R.id.cancel_order));
    }

    @Test
    public void anOrderPaidMeanwhileLosesItsPayAndCancelButtonsOnReturn() throws Exception {
        SignedIn.logIn("13640100001", "order1234"); // orders.json: o540101 unpaid
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class).putExtra("orderId", "o540101");
        // The controller is kept so that the activity can be paused and resumed later.
        ActivityController<OrderDetailActivity> controller = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup();
        OrderDetailActivity detail = controller.get();
        View screen = detail.getWindow().getDecorView();
        Ui.waitFor("unpaid", () -> "等待买家付款".equals(text(screen, R.id.tv_buy_order_pay_tips)));
        assertEquals(View.VISIBLE, shown(detail, R.id.pay));
        Store store = StubBackend.get().store();
        JsonObject order = null;
        // The store's lock is held while the order is found and edited, so other code locking the
        // same store cannot interleave with the change.
        synchronized (store) {
            for (JsonElement e : store.list("orders")) {
                // If no order matches, order stays null and the addProperty call below throws.
                if ("o540101".equals(e.getAsJsonObject().get("orderId").getAsString())) {
                    order = e.getAsJsonObject();
                }
            }
            order.addProperty("status", 1); // paid on the pay screen
            order.addProperty("settleStatus", 1);
        }
        try {
            // Pausing and resuming makes the screen show the changed status, which is waited for
            // below.
            controller.pause().resume();
            Ui.waitFor("paid", () -> "备货中".equals(text(screen, R.id.tv_buy_order_pay_tips)));
            assertEquals(View.GONE, shown(detail, R.id.pay));
            assertEquals(View.GONE, shown(detail, R.id.cancel_order));
        } finally {
            // The seeded unpaid state is restored even if an assertion fails, so the store does
            // not keep the edit.
            synchronized (store) {
                order.addProperty("status", 0);
                order.addProperty("settleStatus", 0);
            }
        }
    }

    @Test
    public void aSeedOrderOfAnotherUserShowsItsReceiverAndLine() throws Exception {
        SignedIn.logIn("13650100001", "minea5501"); // minea.json: o5501-4 shipped, one line of p2004
        // The receiver name, line count, product and tracking number below come from that seed.
        OrderDetailActivity shipped = open("o5501-4");
        assertEquals("周明", text(shipped.getWindow().getDecorView(), R.id.tv_delivery_name));
        ListView items = shipped.findViewById(R.id.nlv_buy_order_product);
        assertEquals(1, items.getAdapter().getCount());
        assertEquals("清风 壁挂式 空调", text(items.getAdapter().getView(0, null, items), R.id.product_name));
        assertEquals("物流单号：DB550104", text(shipped.getWindow().getDecorView(), R.id.logistics_number));
    }

    @Test
    public void aLineOfAProductNowOffSaleTellsSoInsteadOfOpeningIt() throws Exception {
        OrderDetailActivity paid = open("o540201");
        ListView items = paid.findViewById(R.id.nlv_buy_order_product);
        // the second line is p2006, taken off sale since
        items.performItemClick(items.getAdapter().getView(1, null, items), 1, 1);
        // The off-sale tip is a dialog fragment tagged "isVisible".
        Ui.waitFor("tips", () -> paid.getSupportFragmentManager().findFragmentByTag("isVisible") != null);
        DialogFragment tips = (DialogFragment) paid.getSupportFragmentManager().findFragmentByTag("isVisible");
        assertEquals("商品已下架", text(tips.getDialog().getWindow().getDecorView(), R.id.tv_tips_remark));
    }
}
