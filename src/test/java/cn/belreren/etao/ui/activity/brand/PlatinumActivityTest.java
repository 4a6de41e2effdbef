/*
 * Robolectric test for PlatinumActivity, which has two tabs (tl_classify) over a brand list
 * (rv_brand) and a letter index (rv_letter). On the first tab, the test scrolls to the second
 * brand and checks that its shop button opens BrandShopActivity for b301. It then selects the
 * second tab and checks that the letter index is visible and the brand list has section header
 * rows. Finally it clicks letters and reads, through firstShown, which brand-list position each
 * letter scrolled to.
 */
package cn.belreren.etao.ui.activity.brand;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.belreren.etao.R;
import cn.belreren.etao.testing.Rows;
import cn.belreren.etao.testing.SignedIn;
import cn.belreren.etao.testing.Ui;

@RunWith(RobolectricTestRunner.class)
public class PlatinumActivityTest {

    @Before
    public void logIn() throws Exception {
        SignedIn.logIn("13620100001", "chen5201");
    }

    @Test
    public void listsThePlatinumBrandsAndJumpsToALetter() throws Exception {
        PlatinumActivity activity = Robolectric.buildActivity(PlatinumActivity.class).setup().get();
        RecyclerView brands = activity.findViewById(R.id.rv_brand);
        RecyclerView letters = activity.findViewById(R.id.rv_letter);
        // first tab: each platinum brand with its products, by letter
        Ui.waitFor("brands", () -> Rows.row(brands, "林木") != null);
        // The second brand is scrolled into view before it is looked up by its text.
        brands.scrollToPosition(1);
        Ui.waitFor("next brand", () -> Rows.row(brands, "宜居") != null);
        Rows.row(brands, "宜居").findViewById(R.id.tv_goto_brand).performClick();
        Intent shop = shadowOf(activity).getNextStartedActivity();
        assertEquals(BrandShopActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals("b301", shop.getStringExtra("brandId"));

        // second tab: the A-Z index; a letter scrolls the brands to its section (L: 林木, Y: 宜居)
        ((TabLayout) activity.findViewById(R.id.tl_classify)).getTabAt(1).select();
        assertEquals(View.VISIBLE, letters.getVisibility());
        Ui.waitFor("letters", () -> Rows.row(letters, "Y") != null);
        // The brand list now holds section header rows, in the form shown for letter L.
        assertNotNull(Rows.row(brands, "———   L   ———"));
        Rows.row(letters, "Y").performClick();
        // Y must bring position 2 to the top and L position 0, the first rows of those sections in
        // the brand list.
        assertEquals(2, firstShown(brands));
        Rows.row(letters, "L").performClick();
        assertEquals(0, firstShown(brands));
    }

    /** The first position shown when the list is laid out one row high (so that any section can come first). */
    private static int firstShown(RecyclerView list) {
        // Layout is run by hand at a fixed 1080 by 10 size, so the scroll requested by the click
        // is applied before the position is read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(10, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 10);
        return ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition();
    }
}
