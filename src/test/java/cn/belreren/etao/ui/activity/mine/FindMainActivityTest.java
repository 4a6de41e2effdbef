/*
 * Checks the discovery feed: its first page, paging to the end of the first type, and switching to
 * the second type. The shows helper reduces the adapter's items to one text per show and is
 * public, so other tests can read a feed the same way. Every step polls, because pages arrive from
 * the stub backend asynchronously.
 */
package cn.belreren.etao.ui.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import cn.belreren.etao.R;
import cn.belreren.etao.base.HeaderFooterAdapter2;
import cn.belreren.etao.bean.home.FindContent;
import cn.belreren.etao.testing.SignedIn;
import cn.belreren.etao.testing.Ui;
import cn.belreren.etao.ui.adapter.home.FindContentAdapter;

@RunWith(RobolectricTestRunner.class)
public class FindMainActivityTest {

    @Before
    public void logIn() throws Exception {
        // Signs in before each test so the feed is loaded for this user.
        SignedIn.logIn("13670100001", "find5701");
    }

    /** The texts of the shows in the feed (one header row per show), in order. */
    public static List<String> shows(RecyclerView feed) {
        List<String> texts = new ArrayList<>();
        if (feed.getAdapter() != null) {
            for (FindContent item : ((FindContentAdapter) feed.getAdapter()).getItems()) {
                // Only header items are counted, so a show with several rows appears once.
                if (item.getViewType() == FindContentAdapter.Companion.getHeaderType()) {
                    texts.add(item.getContent());
                }
            }
        }
        return texts;
    }

    @Test
    public void listsTheShowsOfTheChosenTypeAndPagesOn() throws Exception {
        FindMainActivity activity = Robolectric.buildActivity(FindMainActivity.class).setup().get();
        RecyclerView types = activity.findViewById(R.id.rv_type);
        RecyclerView feed = activity.findViewById(R.id.rv_find_content);
        // Also waits for both type tabs, which are clicked later.
        Ui.waitFor("first page of 推荐", () -> shows(feed).size() >= 10 && types.getChildCount() == 2);

        // 12 shows of the first type, 10 a page: scrolling to the end fetches the last 2 and ends paging
        feed.scrollToPosition(feed.getAdapter().getItemCount() - 1);
        Ui.waitFor("second page", () -> {
            // Moves the looper clock 20 ms per poll so the load the scroll triggered, and its
            // reply, can run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return shows(feed).size() == 12;
        });
        List<String> first = shows(feed);
        assertEquals("客厅换上布艺沙发，坐感柔软（第1期）", first.get(0));
        assertEquals("胡桃木电视柜配沙发很搭（第12期）", first.get(11));
        // Once the last page has arrived, the adapter's load state is the no-more footer.
        assertEquals(HeaderFooterAdapter2.Companion.getTYPE_NO_MORE(), ((FindContentAdapter) feed.getAdapter()).getLoadState());

        // The second tab switches the feed to the other type.
        types.getChildAt(1).performClick();
        Ui.waitFor("新品", () -> shows(feed).size() == 2);
        assertEquals("新品上架：岩板餐桌好打理，耐高温", shows(feed).get(0));
    }
}
