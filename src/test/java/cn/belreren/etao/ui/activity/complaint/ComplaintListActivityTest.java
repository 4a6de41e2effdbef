/*
 * Robolectric test of the complaint list and its details screen for order o5101. A plain activity
 * calls ComplaintListActivity's start helper, and the test builds the list from the intent that
 * started. The one complaint row opens ComplaintDetailsActivity, which shows the current status,
 * four stages and a three-entry handling record, with the solve panel visible. Clicking resolved
 * moves the status to success, hides the panel, adds a record entry at the front and sets
 * RESULT_OK. Passing that result back to the list makes it reload, and its only complaint must
 * then have moveType 2.
 */
package cn.belreren.etao.ui.activity.complaint;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import cn.belreren.etao.R;
import cn.belreren.etao.bean.complaint.ComplaintDetailsBean;
import cn.belreren.etao.testing.SignedIn;
import cn.belreren.etao.testing.Ui;
import cn.belreren.etao.ui.activity.message.Sessions;
import cn.belreren.etao.ui.adapter.complaint.ComplaintListAdapter;
import cn.belreren.etao.ui.adapter.complaint.FeedbackInformationAdapter;

@RunWith(RobolectricTestRunner.class)
public class ComplaintListActivityTest {
    @Before
    public void logIn() throws Exception {
        // Signs in as the user whose orders the list reads.
        SignedIn.logIn("13610100001", "ming5101");
    }

    /**
     * Reads the text of a TextView on the given activity.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void listsAnOrdersComplaintOpensItsStagesAndMarksItResolved() throws Exception {
        // the order's after-sale consultations (ComplaintListActivity.start, from any screen)
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // Any activity can start the list; the intent it starts is what the list is built from
        // below.
        ComplaintListActivity.Companion.start(caller, "o5101", 1);
        ComplaintListActivity list = Robolectric.buildActivity(ComplaintListActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        RecyclerView rows = list.findViewById(R.id.rv_list);
        ComplaintListAdapter adapter = (ComplaintListAdapter) rows.getAdapter();
        // The count is polled because the list loads after setup().
        Ui.waitFor("complaints", () -> adapter.getItemCount() == 1);
        assertEquals("售后咨询", text(list, R.id.toolbar_title));
        View row = Sessions.row(rows, 0);
        assertEquals("床头板有裂缝", ((TextView) row.findViewById(R.id.tv_complaint_value)).getText().toString());
        assertEquals("EO202612080101", ((TextView) row.findViewById(R.id.tv_order_code)).getText().toString());

        // opened: its stages up to the one it stands at, and its handling record
        row.performClick();
        // This intent is kept so it can be passed back as the request when the result is
        // delivered.
        Intent open = shadowOf(list).getNextStartedActivity();
        ComplaintDetailsActivity details = Robolectric.buildActivity(ComplaintDetailsActivity.class, open).setup().get();
        Ui.waitFor("details", () -> "待确认".equals(text(details, R.id.tv_status_title)));
        assertEquals("处理结果已给出，请确认问题是否解决", text(details, R.id.tv_status_subtitle));
        RecyclerView stages = details.findViewById(R.id.rv_status_list);
        assertEquals(4, stages.getAdapter().getItemCount());
        RecyclerView feedback = details.findViewById(R.id.rv_feedback_list);
        List<ComplaintDetailsBean.FeedbackInformationBean> record = ((FeedbackInformationAdapter) feedback.getAdapter()).getItems();
        // The record is held newest first: entry 0 is the latest handling step.
        assertEquals(3, record.size());
        assertEquals("已更换床头板，请确认问题是否解决", record.get(0).getContent());
        assertEquals("服务类型：售后", text(details, R.id.tv_complaint_base_type));
        // The solve panel shows while the status waits for the user's confirmation.
        assertEquals(View.VISIBLE, details.findViewById(R.id.ll_solve).getVisibility());

        // the user says it is resolved: the complaint ends in success, and no more answers are asked for
        details.findViewById(R.id.tv_resolved).performClick();
        Ui.waitFor("resolved", () -> "售后成功".equals(text(details, R.id.tv_status_title)));
        assertEquals(View.GONE, details.findViewById(R.id.ll_solve).getVisibility());
        // The list fetched before the click is now one entry longer, so the adapter updates that
        // same list in place.
        assertEquals(4, record.size());
        assertEquals("确认问题已解决", record.get(0).getContent());
        // RESULT_OK is what the list reacts to by reloading.
        assertEquals(Activity.RESULT_OK, shadowOf(details).getResultCode());

        // back in the list, which reloads: the complaint is resolved (moveType 2)
        shadowOf(list).receiveResult(open, Activity.RESULT_OK, new Intent());
        // Both the size and moveType are polled because the reload is asynchronous.
        Ui.waitFor("list reloaded", () -> adapter.getDataList().size() == 1
                && Integer.valueOf(2).equals(adapter.getDataList().get(0).getMoveType()));
    }
}
