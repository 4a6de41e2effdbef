/*
 * Each test builds a list activity, waits for the stub backend's orders, switches tabs and follows
 * a click to the order's detail screen. The offline and scanned lists are given the extras that
 * mineOpens supplies. row() creates and binds a holder straight from the adapter, so rows and
 * their buttons can be read without a layout pass. The deposit test cancels an order in the shared
 * store and puts its status back in finally, and the other pre-sale counts depend on that.
 */
package cn.belreren.etao.ui.activity.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;

import cn.belreren.etao.R;
import cn.belreren.etao.bean.order.OffLineOrderList;
import cn.belreren.etao.testing.SignedIn;
import cn.belreren.etao.testing.StubBackend;
import cn.belreren.etao.testing.Ui;
import stubserver.Store;

/** Pre-sale, offline and scanned (offline-pay) orders: each list shows the user's orders and opens their details. */
@RunWith(RobolectricTestRunner.class)
public class OtherOrdersTest {

    /**
     * Every test in the class is signed in as this order account.
     */
    @Before
    public void logIn() throws Exception {
        SignedIn.logIn("13640100003", "order3234");
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The row at the position, bound as the RecyclerView binds it. */
    private static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        // The holder is created for the position's view type and bound straight from the adapter,
        // so it is not attached to the list and needs no layout pass. The adapter must be set and
        // the position must be below its count.
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder;
    }

    /**
     * Order ids in list order. The tests compare their toString form, so order and exact contents
     * both matter.
     */
    private static List<String> ids(List<OffLineOrderList> orders) {
        List<String> ids = new ArrayList<>();
        for (OffLineOrderList order : orders) {
            ids.add(order.getOrderId());
        }
        return ids;
    }

    /** As MineFragment opens the offline and scanned order lists: all statuses, the first tab. */
    private static Intent mineOpens(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("status", -1).putExtra("select", 0);
    }

    @Test
    public void preSaleOrdersListByStatusAndOpenTheirDetail() throws Exception {
        PreSaleOrderActivity list = Robolectric.buildActivity(PreSaleOrderActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.pre_sale_rv);
        // The adapter counts one item beyond the orders, so three pre-sale orders give 4.
        Ui.waitFor("pre-sale orders", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 3 + 1);
        ((TabLayout) list.findViewById(R.id.pre_sale_tablayout)).getTabAt(2).select();
        Ui.waitFor("tail to pay", () -> rows.getAdapter().getItemCount() == 1 + 1);
        RecyclerView.ViewHolder order = row(rows, 0);
        assertEquals("待付尾款", ((TextView) order.itemView.findViewById(R.id.pre_order_adapter_pay_tv)).getText().toString());
        ListView products = order.itemView.findViewById(R.id.pre_order_adapter_lv);
        // performItemClick with a null view fires the product list's item listener for its first
        // product, which starts the detail screen.
        products.performItemClick(null, 0, 0);
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(PresellOrderDetailActivity.class.getName(), open.getComponent().getClassName());

        PresellOrderDetailActivity detail = Robolectric.buildActivity(PresellOrderDetailActivity.class, open).setup().get();
        Ui.waitFor("pre-sale detail", () -> "待付尾款".equals(text(detail, R.id.tv_order_status)));
        assertEquals("合计1818.00元", text(detail, R.id.tv_order_sum_price));
        // The total and the remaining payment differ by 300.00.
        assertEquals("尾款金额：1518.00", text(detail, R.id.tv_order_final_price));
    }

    @Test
    public void theDepositsCountdownRunsFromWhenTheOrderWasPlaced() throws Exception {
        PreSaleOrderActivity list = Robolectric.buildActivity(PreSaleOrderActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.pre_sale_rv);
        Ui.waitFor("pre-sale orders", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 3 + 1);
        ((TabLayout) list.findViewById(R.id.pre_sale_tablayout)).getTabAt(1).select();
        Ui.waitFor("deposit to pay", () -> rows.getAdapter().getItemCount() == 1 + 1);
        ((ListView) row(rows, 0).itemView.findViewById(R.id.pre_order_adapter_lv)).performItemClick(null, 0, 0);
        PresellOrderDetailActivity detail = Robolectric.buildActivity(PresellOrderDetailActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        // placed on 2025-12-05: its day to pay the deposit is long over
        Ui.waitFor("countdown", () -> "剩下0小时0分0秒 自动关闭".equals(text(detail, R.id.tv_order_time)));

        // the order is cancelled from its detail and shows among the closed ones
        Store store = StubBackend.get().store();
        try {
            // tv_sec cancels the order; the detail screen finishes once the cancel is done.
            detail.findViewById(R.id.tv_sec).performClick();
            Ui.waitFor("cancelled", detail::isFinishing);
            ((TabLayout) list.findViewById(R.id.pre_sale_tablayout)).getTabAt(6).select();
            Ui.waitFor("closed", () -> rows.getAdapter().getItemCount() == 1 + 1
                    && "已关闭".equals(((TextView) row(rows, 0).itemView.findViewById(R.id.pre_order_adapter_pay_tv)).getText().toString()));
        } finally {
            // The cancel changed the shared store. Putting ps540301 back at status 1 with its
            // original label keeps the other pre-sale counts true for later tests: three orders in
            // all and one in tab 1.
            synchronized (store) {
                for (JsonElement e : store.list("presaleOrders")) {
                    if ("ps540301".equals(e.getAsJsonObject().get("orderId").getAsString())) {
                        e.getAsJsonObject().addProperty("orderStatus", 1);
                        e.getAsJsonObject().addProperty("statusDesc", "待付定金");
                    }
                }
            }
        }
    }

    @Test
    public void offlineOrdersListByStatusAndOpenTheirDetail() throws Exception {
        // The controller is kept so the screen can be paused and resumed later.
        ActivityController<OfflineOrderListActivity> screen = Robolectric.buildActivity(OfflineOrderListActivity.class,
                mineOpens(OfflineOrderListActivity.class)).setup();
        OfflineOrderListActivity list = screen.get();
        Ui.waitFor("offline orders", () -> ids(list.getOrderList()).toString().equals("[of540301, of540302]"));
        // a paid order's shipping is asked for once: back on the list, the button is gone
        View remind = row(list.findViewById(R.id.rv_offline_order), 0).itemView.findViewById(R.id.tv_remind_deliver);
        assertEquals("提醒发货", ((TextView) remind).getText().toString());
        remind.performClick();
        Ui.waitFor("reminded", () -> "已提醒卖家发货".equals(ShadowToast.getTextOfLatestToast()));
        // After the pause and resume, the wait checks that the reloaded first order no longer
        // allows a reminder; the button is then hidden.
        screen.pause().resume();
        Ui.waitFor("reloaded", () -> !list.getOrderList().isEmpty() && list.getOrderList().get(0).getCanRemindDeliver() == 0);
        assertEquals(View.GONE, row(list.findViewById(R.id.rv_offline_order), 0).itemView.findViewById(R.id.tv_remind_deliver).getVisibility());

        ((TabLayout) list.findViewById(R.id.tl_order_status)).getTabAt(3).select();
        Ui.waitFor("done", () -> ids(list.getOrderList()).toString().equals("[of540302]"));
        // Rows on this list open their detail from a click on the whole row, unlike the pre-sale
        // rows.
        row(list.findViewById(R.id.rv_offline_order), 0).itemView.performClick();
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(OfflineOrderDetailActivity.class.getName(), open.getComponent().getClassName());

        OfflineOrderDetailActivity detail = Robolectric.buildActivity(OfflineOrderDetailActivity.class, open).setup().get();
        Ui.waitFor("offline detail", () -> "已完成".equals(text(detail, R.id.tv_buy_order_pay_tips)));
        // The code field holds the order number among other text, so contains is used instead of
        // equals.
        assertTrue(text(detail, R.id.tv_buy_order_code).contains("OF202512002"));
    }

    @Test
    public void scannedOrdersListByStatusAndOpenTheirDetail() throws Exception {
        ScanOrderListActivity list = Robolectric.buildActivity(ScanOrderListActivity.class, mineOpens(ScanOrderListActivity.class))
                .setup().get();
        Ui.waitFor("scanned orders", () -> ids(list.getOrderList()).toString().equals("[sp540301, sp540302]"));
        // a tab picked and left before its orders arrive leaves nothing of them in the list
        TabLayout tabs = list.findViewById(R.id.tl_order_status);
        tabs.getTabAt(2).select();
        tabs.getTabAt(0).select();
        Ui.waitFor("all again", () -> list.getOrderList().size() >= 2);
        // The one-second sleep gives a late tab-2 response time to land. The list must then still
        // hold exactly the two all-status ids, each once.
        Thread.sleep(1000);
        Ui.waitFor("all once", () -> ids(list.getOrderList()).toString().equals("[sp540301, sp540302]"));
        tabs.getTabAt(2).select();
        // Tab 2 keeps only sp540302.
        Ui.waitFor("to receive", () -> ids(list.getOrderList()).toString().equals("[sp540302]"));
        row(list.findViewById(R.id.rv_offline_order), 0).itemView.performClick();
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(ScanOrderDetailActivity.class.getName(), open.getComponent().getClassName());

        ScanOrderDetailActivity detail = Robolectric.buildActivity(ScanOrderDetailActivity.class, open).setup().get();
        Ui.waitFor("scanned detail", () -> "待收货".equals(text(detail, R.id.tv_buy_order_pay_tips)));
    }
}
