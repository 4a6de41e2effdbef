/*
 * Starts the full-screen video screen the same way the player's full-screen button does, with a
 * video URL and a start second. It then checks that the player reaches the ready state, plays from
 * at least that second and hides the cover image, and that the back view finishes the screen. No
 * user is logged in; only AppSdks.init runs first.
 */
package cn.belreren.etao.ui.activity.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.belreren.etao.R;
import cn.belreren.etao.data.RetrofitManager;
import cn.belreren.etao.testing.AppSdks;
import cn.belreren.etao.testing.Ui;

@RunWith(RobolectricTestRunner.class)
public class ProductVideoActivityTest {

    @Before
    public void setUp() throws Exception {
        // Must run before the activity is built, because the activity is created during the test
        // itself.
        AppSdks.init();
    }

    /** As CustomExoPlayerView's full-screen button starts it: the video's path and the second it had reached. */
    @Test
    public void playsThePathFromTheGivenSecondAndBackCloses() throws Exception {
        String path = RetrofitManager.Companion.getBASE_URL() + "store/data/video/p2002.mp4";
        // "time" is a long counted in seconds; the player works in milliseconds, so 12L is
        // expected as a position of at least 12_000.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductVideoActivity.class)
                .putExtra("path", path).putExtra("time", 12L);
        ProductVideoActivity activity = Robolectric.buildActivity(ProductVideoActivity.class, intent).setup().get();
        assertEquals(path, activity.getPath());

        Player player = ((PlayerView) activity.findViewById(R.id.pv_video)).getPlayer();
        // Preparation is asynchronous, so this polls until the player state becomes READY before
        // the position and play flag are read.
        Ui.waitFor("ready", () -> player.getPlaybackState() == Player.STATE_READY);
        assertTrue(player.getPlayWhenReady());
        // The check uses ">=" because playback may already have moved past second 12 when the
        // position is read.
        assertTrue(((com.google.android.exoplayer2.SimpleExoPlayer) player).getCurrentPosition() >= 12_000);
        assertEquals(View.GONE, activity.findViewById(R.id.iv_cover).getVisibility());

        activity.findViewById(R.id.tv_back).performClick();
        assertTrue(activity.isFinishing());
    }
}
