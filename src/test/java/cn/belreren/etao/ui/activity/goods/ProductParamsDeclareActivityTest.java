/*
 * Follows the path from a product's detail page to its parameter pictures screen. The test opens
 * product p2001 and waits for its name. It clicks the parameter row and takes the intent that
 * click started, then builds ProductParamsDeclareActivity from that intent itself. It checks that
 * the pager holds the width, height and depth pictures. It also checks that exactly one of the
 * three tabs carries the primary colour, and that this tab follows the pager whether the user
 * clicks a tab or the page is turned.
 */
package cn.belreren.etao.ui.activity.goods;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;

import cn.belreren.etao.R;
import cn.belreren.etao.testing.SignedIn;
import cn.belreren.etao.testing.Ui;
import cn.belreren.etao.ui.activity.product.ProductDetailActivity;
import cn.belreren.etao.ui.activity.product.ProductDetailActivityTest;

@RunWith(RobolectricTestRunner.class)
public class ProductParamsDeclareActivityTest {

    @Before
    public void logIn() throws Exception {
        SignedIn.logIn("13670100001", "find5701");
    }

    /**
     * Assumes the tab's background is a ColorDrawable; any other background throws
     * ClassCastException and fails the test.
     */
    private static int colour(TextView tab) {
        return ((ColorDrawable) tab.getBackground()).getColor();
    }

    @Test
    public void theParameterRowOpensTheSizePicturesAndItsTabsTurnThePages() throws Exception {
        ProductDetailActivity detail = ProductDetailActivityTest.open("p2001");
        TextView name = detail.findViewById(R.id.product_name);
        // Waits for the product name so the detail data has arrived before the parameter row is
        // clicked.
        Ui.waitFor("product", () -> "北欧布艺沙发".equals(name.getText().toString()));
        detail.findViewById(R.id.ll_param).performClick();
        // Robolectric records the started intent instead of starting the activity, so the next
        // screen is built from this intent by hand.
        Intent intent = shadowOf(detail).getNextStartedActivity();
        assertEquals(ProductParamsDeclareActivity.class.getName(), intent.getComponent().getClassName());

        ProductParamsDeclareActivity params = Robolectric.buildActivity(ProductParamsDeclareActivity.class, intent).setup().get();
        // Runs the main looper's posted work for 50 ms so the pager has created its page views
        // before they are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        ViewPager pager = params.findViewById(R.id.vp_product_params);
        HashSet<Integer> pictures = new HashSet<>();
        // Collects the resource id each page's drawable was created from; a set ignores page
        // order, so only the three pictures themselves are checked.
        for (int i = 0; i < pager.getChildCount(); i++) {
            pictures.add(shadowOf(((ImageView) pager.getChildAt(i)).getDrawable()).getCreatedFromResId());
        }
        assertEquals(new HashSet<>(Arrays.asList(R.drawable.params_width, R.drawable.params_height, R.drawable.params_depth)), pictures);

        // Both expected colours are read from resources, so the test follows any change to
        // colorPrimary or product_params_color.
        int primary = ContextCompat.getColor(params, R.color.colorPrimary);
        int plain = ContextCompat.getColor(params, R.color.product_params_color);
        TextView width = params.findViewById(R.id.tv_product_W);
        TextView height = params.findViewById(R.id.tv_product_H);
        TextView depth = params.findViewById(R.id.tv_product_D);
        // status 0: the width page and tab
        assertEquals(0, pager.getCurrentItem());
        // The colours are listed in width, height, depth order: on opening, the width tab alone is
        // highlighted.
        assertEquals(Arrays.asList(primary, plain, plain), Arrays.asList(colour(width), colour(height), colour(depth)));

        // A tab click moves the pager to that tab's page, here index 1, and moves the highlight
        // with it.
        height.performClick();
        assertEquals(1, pager.getCurrentItem());
        assertEquals(Arrays.asList(plain, primary, plain), Arrays.asList(colour(width), colour(height), colour(depth)));

        // turning the page moves the highlight too
        pager.setCurrentItem(2);
        // Setting the page directly from code also moves the highlight, to depth at index 2.
        assertEquals(Arrays.asList(plain, plain, primary), Arrays.asList(colour(width), colour(height), colour(depth)));
    }
}
