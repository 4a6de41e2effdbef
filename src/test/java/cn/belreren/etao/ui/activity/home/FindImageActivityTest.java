/*
 * Checks that tapping a picture in the find feed opens the media viewer for that show. The viewer
 * opens on the show's first medium, a video that keeps playing, and a horizontal swipe moves
 * through its three media. swipe sends a down, move and up touch sequence straight to a view. A
 * negative dx pages forward and a positive dx pages back, and the "n/3" counter and the video and
 * picture views change with each swipe.
 */
package cn.belreren.etao.ui.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.android.exoplayer2.ui.PlayerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.belreren.etao.R;
import cn.belreren.etao.testing.SignedIn;
import cn.belreren.etao.testing.Ui;
import cn.belreren.etao.ui.activity.mine.FindMainActivity;
import cn.belreren.etao.ui.activity.mine.FindMainActivityTest;

@RunWith(RobolectricTestRunner.class)
public class FindImageActivityTest {

    @Before
    public void logIn() throws Exception {
        SignedIn.logIn("13670100001", "find5701");
    }

    /** A horizontal fling of dx pixels over the view. */
    private static void swipe(View view, float dx) {
        // All three events share the down time t, so they form one gesture; only the event times
        // step by 30 ms.
        long t = SystemClock.uptimeMillis();
        // The gesture starts at (540, 500); with dx of -300 it moves to x 390 and ends at x 240,
        // staying on one row.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 540, 500, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_MOVE, 540 + dx / 2, 500, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 540 + dx, 500, 0));
    }

    @Test
    public void aPictureOfAShowOpensThatShowsMediaFromTheFirstAndSwipesThroughThem() throws Exception {
        FindMainActivity main = Robolectric.buildActivity(FindMainActivity.class).setup().get();
        RecyclerView feed = main.findViewById(R.id.rv_find_content);
        // The feed must hold at least ten shows, and row 3 must be laid out, because
        // findViewHolderForAdapterPosition returns null for rows that have no view yet.
        Ui.waitFor("feed", () -> FindMainActivityTest.shows(feed).size() >= 10
                && feed.findViewHolderForAdapterPosition(3) != null);
        // rows 0-4: the newest show's header, its video, its 2 pictures, its footer; tap the second picture
        assertEquals("客厅换上布艺沙发，坐感柔软（第1期）", FindMainActivityTest.shows(feed).get(0));
        // Row 3 is the newest show's second picture, yet the viewer opens on the first medium.
        feed.findViewHolderForAdapterPosition(3).itemView.performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(FindImageActivity.class.getName(), intent.getComponent().getClassName());

        FindImageActivity viewer = Robolectric.buildActivity(FindImageActivity.class, intent).setup().get();
        TextView counter = viewer.findViewById(R.id.tv_size);
        View player = viewer.findViewById(R.id.pv_find);
        View picture = viewer.findViewById(R.id.iv_find);
        // Three media in all, one video and two pictures, and the counter starts at 1/3.
        assertEquals("1/3", counter.getText().toString());
        assertEquals(View.VISIBLE, player.getVisibility());
        assertEquals(View.GONE, picture.getVisibility());
        // the first resume must not stop the video the viewer opened on
        assertTrue(((PlayerView) player).getPlayer().getPlayWhenReady());

        // A left swipe moves from the video to a picture: the player is hidden and the picture
        // view shown.
        swipe(player, -300);
        assertEquals("2/3", counter.getText().toString());
        assertEquals(View.GONE, player.getVisibility());
        assertEquals(View.VISIBLE, picture.getVisibility());
        // The first swipe reaches 3/3; the second, made on the last medium, leaves the counter at
        // 3/3.
        swipe(picture, -300);
        swipe(picture, -300);
        assertEquals("3/3", counter.getText().toString());
        // A right swipe goes back one medium, from 3 to 2.
        swipe(picture, 300);
        assertEquals("2/3", counter.getText().toString());
    }
}
