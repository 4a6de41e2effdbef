/*
 * Logs in as a seeded user and opens the announcement list, which loads two items in server order.
 * Opening the first item starts the details screen and marks that item read in the adapter, in the
 * redrawn row and on the server; the server state is checked through a direct service call. The
 * details screen is then built from the started intent to check what it shows.
 */
package cn.belreren.etao.ui.activity.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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

import cn.belreren.etao.testing.SignedIn;
import cn.belreren.etao.R;
import cn.belreren.etao.api.message.AnnouncementService;
import cn.belreren.etao.bean.message.AnnouncementBean;
import cn.belreren.etao.data.RetrofitManager;
import cn.belreren.etao.testing.Ui;
import cn.belreren.etao.ui.adapter.message.AnnouncementAdapter;

@RunWith(RobolectricTestRunner.class)
public class AnnouncementActivityTest {
    @Before
    public void logIn() throws Exception {
        // Runs before each test so the list request carries this user's session.
        SignedIn.logIn("13900000002", "lina5678");
    }

    @Test
    public void listsAnnouncementsAndOpensOneWhichMarksItRead() throws Exception {
        AnnouncementActivity activity = Robolectric.buildActivity(AnnouncementActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_list);
        AnnouncementAdapter adapter = (AnnouncementAdapter) list.getAdapter();
        // The adapter fills asynchronously, so the test polls until it holds both seeded
        // announcements.
        Ui.waitFor("announcements", () -> adapter.getItemCount() == 2);
        assertEquals("春节发货安排", adapter.getItems().get(0).getNoticeTitle());
        assertEquals("平台规则更新", adapter.getItems().get(1).getNoticeTitle());

        // Sessions.row lays the list out if needed, because a row that is not laid out has no view
        // holder to click.
        Sessions.row(list, 0).performClick();
        Ui.waitFor("details opened", () -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(AnnouncementDetailsActivity.class.getName(), details.getComponent().getClassName());
        // the row of the list is redrawn as read, and the server keeps it read
        assertTrue(adapter.getItems().get(0).getRead() > 0);
        Ui.waitFor("row redrawn", () -> Sessions.row(list, 0).findViewById(R.id.v_announcement_unread)
                .getVisibility() == View.GONE);
        // Reads straight from the backend, bypassing the screen, to prove the read mark was sent
        // and stored.
        List<AnnouncementBean> stored = RetrofitManager.Companion.getInstance().createService(AnnouncementService.class)
                .getAnnouncements().blockingFirst().getData();
        assertTrue(stored.get(0).getRead() > 0);
        // Only the opened item changes; the other stays at 0.
        assertEquals(0, stored.get(1).getRead());

        // Built from the captured intent so it shows the item that was clicked. Its inner list
        // holds two entries.
        AnnouncementDetailsActivity shown = Robolectric.buildActivity(AnnouncementDetailsActivity.class, details).setup().get();
        assertEquals("春节发货安排", ((TextView) shown.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("春节期间物流安排说明", ((TextView) shown.findViewById(R.id.tv_subtitle)).getText().toString());
        assertEquals(2, ((RecyclerView) shown.findViewById(R.id.rv_list)).getAdapter().getItemCount());
    }
}
