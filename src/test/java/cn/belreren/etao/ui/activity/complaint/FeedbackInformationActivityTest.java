/*
 * Robolectric test that the user's answer on a complaint joins the complaint's record. It launches
 * ComplaintDetailsActivity for complaint c5901 of order o5901 through the activity's launch
 * helper, waits for the awaiting-confirmation status, and clicks resolved. It then opens
 * FeedbackInformationActivity through the feedback button. That screen must show the
 * negotiation-record title and three entries, newest first, ending with the user's own
 * confirmation on top. The entries and the name in the second row come from the server's record,
 * not from the details screen.
 */
package cn.belreren.etao.ui.activity.complaint;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.belreren.etao.R;
import cn.belreren.etao.bean.complaint.ComplaintModifyStatusBean;
import cn.belreren.etao.testing.SignedIn;
import cn.belreren.etao.testing.Ui;
import cn.belreren.etao.ui.activity.message.Sessions;

@RunWith(RobolectricTestRunner.class)
public class FeedbackInformationActivityTest {
    @Before
    public void logIn() throws Exception {
        // Signs in as the user who owns order o5901.
        SignedIn.logIn("13690100001", "hui5901");
    }

    /**
     * Reads the text of a TextView on the given activity.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void theUsersAnswerIsRecordedAndShownInTheFullNegotiationRecord() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // Holds the complaint id, order id and order code the details screen is opened with.
        ComplaintModifyStatusBean bean = new ComplaintModifyStatusBean("c5901", 1);
        bean.setOrderId("o5901");
        bean.setOrderCode("EO202612100901");
        ComplaintDetailsActivity.Companion.launch(caller, 1, 1, bean);
        ComplaintDetailsActivity details = Robolectric.buildActivity(ComplaintDetailsActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        // The status title is polled because the details load after setup().
        Ui.waitFor("details", () -> "待确认".equals(text(details, R.id.tv_status_title)));

        // the user's word goes to the server, which adds it to the complaint's record
        details.findViewById(R.id.tv_resolved).performClick();
        // The status becoming success shows the server took the answer before the record is
        // opened.
        Ui.waitFor("resolved", () -> "售后成功".equals(text(details, R.id.tv_status_title)));

        // the full record, newest first, as the server keeps it
        details.findViewById(R.id.ll_feedback_bnt).performClick();
        Intent open = shadowOf(details).getNextStartedActivity();
        assertEquals(FeedbackInformationActivity.class.getName(), open.getComponent().getClassName());
        FeedbackInformationActivity record = Robolectric.buildActivity(FeedbackInformationActivity.class, open).setup().get();
        // The title must match the string resource, not a fixed text.
        assertEquals(record.getString(R.string.platform_negotiation_record), text(record, R.id.toolbar_title));
        RecyclerView rows = record.findViewById(R.id.rv_list);
        assertEquals(3, rows.getAdapter().getItemCount());
        // The expected entries run newest first; the user's confirmation was just added, so it
        // must come first.
        String[] expected = {"确认问题已解决", "已补发坐垫，请确认问题是否解决", "提交售后: 配件缺失"};
        for (int i = 0; i < expected.length; i++) {
            assertEquals(expected[i], ((TextView) Sessions.row(rows, i).findViewById(R.id.tv_feedback_content)).getText().toString());
        }
        // The second entry must carry the handler's name from the server record.
        assertEquals("城市经理", ((TextView) Sessions.row(rows, 1).findViewById(R.id.tv_feedback_name)).getText().toString());
    }
}
