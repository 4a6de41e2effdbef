/*
 * Tests for the order list's status tabs and its row actions. A signed-in account with one order
 * per status is used. Tab 0 lists all five orders, and tabs 1 to 5 each list one. The helper shown
 * reads order ids from the list's adapter, and tab selects a tab and waits until exactly the
 * expected ids appear in order. The actions cancel, confirm receipt and delete are driven on
 * freshly built rows, confirmed through the "tips" dialog, and followed by checking where the
 * order moved.
 */
package cn.belreren.etao.ui.activity.order;

import static org.junit.Assert.assertEquals;

import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.belreren.etao.R;
import cn.belreren.etao.testing.SignedIn;
import cn.belreren.etao.testing.Ui;
import cn.belreren.etao.ui.adapter.order.OrderListAdapter2;

@RunWith(RobolectricTestRunner.class)
public class OrderActivityTest {
    /**
     * Set at the start of the test; every helper below reads it.
     */
    private OrderActivity activity;

    @Before
    public void logIn() throws Exception {
        SignedIn.logIn("13640100001", "order1234");
    }

    /** The orders the list shows, or none when the empty view stands in its place. */
    private List<String> shown() {
        List<String> ids = new ArrayList<>();
        // When the empty view is visible the result is an empty list, whatever the adapter still
        // holds.
        if (activity.findViewById(R.id.empty_layout).getVisibility() == View.VISIBLE) {
            return ids;
        }
        ListView list = activity.findViewById(R.id.listview);
        // There is no adapter before the first load, so there is nothing to report yet.
        if (list.getAdapter() == null) {
            return ids;
        }
        // The cast assumes the ListView has a header or footer, so its adapter is a
        // HeaderViewListAdapter wrapping OrderListAdapter2.
        OrderListAdapter2 adapter = (OrderListAdapter2) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            ids.add(adapter.getOrder(i).getOrderId());
        }
        return ids;
    }

    private void tab(int index, String... expected) throws Exception {
        ((TabLayout) activity.findViewById(R.id.tablayout)).getTabAt(index).select();
        // List equality means the order of ids matters as well as which ones appear.
        Ui.waitFor("tab " + index + " " + Arrays.toString(expected), () -> shown().equals(Arrays.asList(expected)));
    }

    private View row(int position) {
        ListView list = activity.findViewById(R.id.listview);
        // Passing a null convertView builds a fresh row, whose buttons carry the listeners the
        // adapter binds for that position.
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getView(position, null, list);
    }

    private void confirmDialog() throws Exception {
        // Both the fragment and its dialog are waited for, since the dialog exists only after the
        // fragment has been shown.
        Ui.waitFor("dialog", () -> activity.getSupportFragmentManager().findFragmentByTag("tips") != null
                && ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("tips")).getDialog() != null);
        ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("tips")).getDialog()
                .findViewById(R.id.tv_tips_confirm).performClick();
    }

    @Test
    public void tabsShowTheirOrdersAndTheActionsMoveThem() throws Exception {
        activity = Robolectric.buildActivity(OrderActivity.class).setup().get();
        Ui.waitFor("all orders", () -> shown().size() == 5);
        tab(1, "o540101");
        assertEquals("等待买家付款", ((TextView) row(0).findViewById(R.id.pay_state)).getText().toString());
        // The amount is shown with two decimals.
        assertEquals("6437.00", ((TextView) row(0).findViewById(R.id.moeny_sum)).getText().toString());
        tab(2, "o540102");
        tab(3, "o540103");
        tab(4, "o540104");
        tab(5, "o540105");

        // cancel the unpaid order: it is closed
        tab(1, "o540101");
        row(0).findViewById(R.id.cancel_order).performClick();
        confirmDialog();
        // After cancelling, the to-pay tab must show its empty view.
        Ui.waitFor("to-pay tab empties", () -> shown().isEmpty());
        // The closed tab now lists the cancelled order after the order that was already closed.
        tab(5, "o540105", "o540101");

        // confirm receipt of the shipped order: it is done
        tab(3, "o540103");
        row(0).findViewById(R.id.confirm_receipt).performClick();
        confirmDialog();
        Ui.waitFor("shipped tab empties", () -> shown().isEmpty());
        tab(4, "o540104", "o540103");

        // delete a closed order: it is gone
        tab(5, "o540105", "o540101");
        // The delete button is visible on closed orders.
        assertEquals(View.VISIBLE, row(0).findViewById(R.id.delete_order).getVisibility());
        row(0).findViewById(R.id.delete_order).performClick();
        // Row 0 was o540105, so only o540101 should remain on the closed tab.
        Ui.waitFor("closed order deleted", () -> shown().equals(Arrays.asList("o540101")));
        // Tab 0 now holds four orders, without the deleted one.
        tab(0, "o540104", "o540103", "o540102", "o540101");
    }
}
