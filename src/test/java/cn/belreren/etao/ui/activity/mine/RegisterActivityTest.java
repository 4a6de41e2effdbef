/*
 * Checks that the register screen adds one ImageView for each image the stub server holds under
 * registerImages. Each image must adjust its view bounds and carry a tag, which the test takes as
 * the sign that a load began.
 */
package cn.belreren.etao.ui.activity.mine;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.LinearLayout;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.belreren.etao.R;
import cn.belreren.etao.testing.StubBackend;
import cn.belreren.etao.testing.Ui;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    @Test
    public void showsOneImagePerServerImage() throws Exception {
        // The expected count is read from the stub store, so the test follows whatever images it
        // holds; with none, it only waits for an empty layout.
        int served = StubBackend.get().store().list("registerImages").size();
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        LinearLayout images = register.findViewById(R.id.ll_iv);
        Ui.waitFor("images", () -> images.getChildCount() == served);
        for (int i = 0; i < served; i++) {
            ImageView image = (ImageView) images.getChildAt(i);
            assertTrue(image.getAdjustViewBounds());
            assertNotNull("a load was started", image.getTag());
        }
    }
}
