/*
 * Checks the complaint-notice list and the delayed-notification list for a seeded user. The notice
 * list is narrowed through two drop-down popups: a status filter, then a type filter. Each pick
 * reloads the adapter, and the test polls until the seeded IDs match. The delayed-notification
 * list shows two rows, and clicking a row starts the order detail screen with that row's order ID.
 */
package cn.belreren.etao.ui.activity.message;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.belreren.etao.testing.SignedIn;
import cn.belreren.etao.R;
import cn.belreren.etao.bean.message.ComplaintNoticeBean;
import cn.belreren.etao.bean.message.DelayedNotificationBean;
import cn.belreren.etao.testing.Ui;
import cn.belreren.etao.ui.activity.order.OrderDetailActivity;
import cn.belreren.etao.ui.adapter.message.ComplaintNoticeAdapter;
import cn.belreren.etao.ui.adapter.message.DelayedNotificationAdapter;

@RunWith(RobolectricTestRunner.class)
public class ComplaintNoticeListActivityTest {
    @Before
    public void logIn() throws Exception {
        SignedIn.logIn("13800000001", "etao1234");
    }

    /** The seeded notices shown (c8001..c8005; complaints that other tests file are left aside). */
    private static List<String> ids(ComplaintNoticeAdapter adapter) {
        List<String> ids = new ArrayList<>();
        for (ComplaintNoticeBean.NoticeBean n : adapter.getDataList()) {
            // Compares IDs as strings. For example, "c8004" is at most "c8005" and is kept, while
            // "c8010" compares greater at its fourth character and is left out.
            if (n.getId().compareTo("c8005") <= 0) {
                ids.add(n.getId());
            }
        }
        return ids;
    }

    @Test
    public void noticesFilterByStatusAndType() throws Exception {
        ComplaintNoticeListActivity activity = Robolectric.buildActivity(ComplaintNoticeListActivity.class).setup().get();
        ComplaintNoticeAdapter adapter = (ComplaintNoticeAdapter) ((RecyclerView) activity.findViewById(R.id.rv_list)).getAdapter();
        // The expected order is the one the server returns, not ID order.
        Ui.waitFor("all notices", () -> ids(adapter).equals(Arrays.asList("c8001", "c8004", "c8003", "c8002")));
        assertEquals("全部状态", ((TextView) activity.findViewById(R.id.tv_status)).getText().toString());

        activity.findViewById(R.id.ll_status).performClick();
        Sessions.pick("处理中");
        // The status filter alone leaves two notices.
        Ui.waitFor("in progress", () -> ids(adapter).equals(Arrays.asList("c8001", "c8004")));
        assertEquals("处理中", ((TextView) activity.findViewById(R.id.tv_status)).getText().toString());
        activity.findViewById(R.id.ll_type).performClick();
        // The type popup lists the "all" option first, then the three types.
        assertEquals(Arrays.asList("全部类型", "售后", "商品投诉", "品牌投诉"), Sessions.popupTexts());
        Sessions.pick("品牌投诉");
        // Both filters now apply together, leaving one notice.
        Ui.waitFor("brand complaints in progress", () -> ids(adapter).equals(Arrays.asList("c8004")));
    }

    @Test
    public void delayedNotificationsListAndOpenTheirOrder() throws Exception {
        DelayedNotificationActivity activity = Robolectric.buildActivity(DelayedNotificationActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_list);
        DelayedNotificationAdapter adapter = (DelayedNotificationAdapter) list.getAdapter();
        Ui.waitFor("notifications", () -> adapter.getItemCount() == 2);
        List<String> orders = new ArrayList<>();
        for (DelayedNotificationBean d : adapter.getDataList()) {
            orders.add(d.getOrderId());
        }
        assertEquals(Arrays.asList("o7001", "o7003"), orders);

        // No wait is needed: the click starts the order screen synchronously, so the intent can be
        // read at once.
        Sessions.row(list, 1).performClick();
        Intent order = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), order.getComponent().getClassName());
        // The clicked second row carries the second order ID, o7003.
        assertEquals("o7003", order.getStringExtra("orderId"));
    }
}
