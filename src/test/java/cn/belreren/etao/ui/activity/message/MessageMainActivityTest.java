/*
 * Checks the message centre: a list fragment nested inside the main fragment shows the user's
 * messages. Type and week filters, each picked from a popup, narrow that list. Opening an order
 * message marks it read and starts its order, and a separate search screen lists the messages
 * whose text holds a keyword. All checks compare the list fragment's message IDs, in order,
 * through ids and waitForIds.
 */
package cn.belreren.etao.ui.activity.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import cn.belreren.etao.testing.SignedIn;
import cn.belreren.etao.R;
import cn.belreren.etao.bean.message.MessageListBean;
import cn.belreren.etao.data.RetrofitManager;
import cn.belreren.etao.message.api.MessageApi;
import cn.belreren.etao.testing.Ui;
import cn.belreren.etao.ui.activity.order.OrderDetailActivity;
import cn.belreren.etao.ui.fragment.MessageListFragment;
import cn.belreren.etao.ui.fragment.MessageMainFragment;

@RunWith(RobolectricTestRunner.class)
public class MessageMainActivityTest {
    @Before
    public void logIn() throws Exception {
        SignedIn.logIn("13800000001", "etao1234");
    }

    /**
     * Reads the fragment's adapter field directly, so the IDs are those the adapter holds whether
     * or not their rows are laid out.
     */
    private static List<String> ids(MessageListFragment list) {
        List<String> ids = new ArrayList<>();
        for (MessageListBean m : list.adapter.getMessages()) {
            ids.add(m.getMsgId());
        }
        return ids;
    }

    /**
     * Puts the expected IDs in the wait label so a timeout names them. List equality means the
     * order has to match too.
     */
    private static void waitForIds(MessageListFragment list, String... expected) throws Exception {
        Ui.waitFor("messages " + Arrays.toString(expected), () -> ids(list).equals(Arrays.asList(expected)));
    }

    @Test
    public void listsFiltersByTypeAndWeekMarksReadAndSearches() throws Exception {
        MessageMainActivity activity = Robolectric.buildActivity(MessageMainActivity.class).setup().get();
        MessageMainFragment main = (MessageMainFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fg_message);
        // The list fragment lives in the main fragment's child manager, not the activity's
        // manager.
        MessageListFragment list = (MessageListFragment) main.getChildFragmentManager().findFragmentById(R.id.fg_list);
        // the user's messages, newest first; the filters start on the last option of each
        waitForIds(list, "m5001", "m5002", "m5003", "m5004");
        TextView type = main.getView().findViewById(R.id.tv_message);
        // The filter labels are filled in asynchronously, so the test waits for the type label
        // before reading the week label.
        Ui.waitFor("filters", () -> "全部消息".equals(type.getText().toString()));
        assertEquals("全部时间", ((TextView) main.getView().findViewById(R.id.tv_week)).getText().toString());

        main.getView().findViewById(R.id.ll_message).performClick();
        assertEquals(Arrays.asList("订单消息", "品牌消息", "全部消息"), Sessions.popupTexts());
        Sessions.pick("订单消息");
        // The type filter leaves the two order messages.
        waitForIds(list, "m5001", "m5003");
        main.getView().findViewById(R.id.ll_week).performClick();
        Sessions.pick("近一周");
        // Adding the week filter leaves only the newest of them.
        waitForIds(list, "m5001");

        // opening an order message marks it read, then opens its order
        RecyclerView rows = list.getView().findViewById(R.id.rv_list);
        // The click goes to the row's inner ll_item view, which holds the click handler, rather
        // than to the row root.
        Sessions.row(rows, 0).findViewById(R.id.ll_item).performClick();
        Ui.waitFor("order opened", () -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent order = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("o7001", order.getStringExtra("orderId"));
        HashMap<String, Object> query = new HashMap<>();
        query.put("keyword", "EO202612010001");
        // Queries the backend directly with a keyword. The first message it returns must now be
        // stored as read.
        List<MessageListBean> stored = RetrofitManager.Companion.getInstance().createService(MessageApi.class)
                .fetchMessageList(query).blockingFirst().getData();
        assertTrue(stored.get(0).getRead());

        // the search screen lists the messages holding the keyword
        main.getView().findViewById(R.id.toolbar_right_iv).performClick();
        // The search icon starts the search screen synchronously, so its intent is read without
        // waiting.
        Intent search = shadowOf(activity).getNextStartedActivity();
        MessageSearchActivity searching = Robolectric.buildActivity(MessageSearchActivity.class, search).setup().get();
        MessageListFragment found = (MessageListFragment) searching.getSupportFragmentManager().findFragmentById(R.id.fg_list);
        EditText input = searching.findViewById(R.id.et_search);
        input.setText("餐桌");
        // Fires the keyboard's search action, which is what runs the query; setting the text alone
        // does not.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitForIds(found, "m5002", "m5003");
    }
}
