/*
 * Robolectric tests of HomeActivity's home list, all signed in to the same fixture account. They
 * cover paging on scroll, the channel strip's entries, and the top banner and product rows that
 * open other screens. goods reads the product ids out of the adapter's rows. next waits for the
 * activity's next started screen and pops it. shownPage runs frames until the banner pager has
 * laid out a page and returns the one in view. Several waits idle the main looper in 20 ms steps,
 * because smooth scrolls, banner paging and picture loads only move on as frames run.
 */
package cn.belreren.etao.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import cn.belreren.etao.R;
import cn.belreren.etao.base.HeaderFooterAdapter2;
import cn.belreren.etao.bean.home.HomeBean;
import cn.belreren.etao.testing.Rows;
import cn.belreren.etao.testing.SignedIn;
import cn.belreren.etao.testing.Ui;
import cn.belreren.etao.ui.activity.brand.InternationalBrandActivity;
import cn.belreren.etao.ui.activity.brand.PlatinumActivity;
import cn.belreren.etao.ui.activity.goods.ProductFilterActivity;
import cn.belreren.etao.ui.activity.home.ApplianceActivity;
import cn.belreren.etao.ui.activity.home.HomeActivity;
import cn.belreren.etao.ui.activity.product.ProductDetailActivity;
import cn.belreren.etao.ui.adapter.home.HomeAdapter;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    @Before
    public void logIn() throws Exception {
        SignedIn.logIn("13610100001", "ming5101");
    }

    /**
     * Keeps the adapter's order and skips rows whose getGoods is null. Those rows are other kinds
     * of content, so the result holds only product ids.
     */
    private static List<String> goods(RecyclerView list) {
        List<String> ids = new ArrayList<>();
        for (HomeBean row : ((HomeAdapter) list.getAdapter()).getData()) {
            if (row.getGoods() != null) {
                ids.add(row.getGoods().getProductId());
            }
        }
        return ids;
    }

    @Test
    public void showsTheFirstPageOfProductsAndTheNextOnScrollingToTheEnd() throws Exception {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_home);
        // The adapter is set once the home content has arrived, so its presence marks the first
        // page as loaded.
        Ui.waitFor("home content", () -> list.getAdapter() != null);
        // the first page: 4 (the home page's size) of the 5 products on sale, most sold first
        assertEquals(Arrays.asList("p2004", "p2001", "p2002", "p2003"), goods(list));

        // the user scrolls to the end of the list: the next page (of the same size) is asked for and added
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        // A smooth scroll moves only as frames run. Each poll idles the main looper 20 ms, so the
        // scroll reaches the end and the next page is requested.
        Ui.waitFor("next page", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            // More than 4 ids means a second page was appended to the first 4.
            return goods(list).size() > 4;
        });
        // With 5 products and a page size of 4, the second page holds only p2005.
        assertEquals(Arrays.asList("p2004", "p2001", "p2002", "p2003", "p2005"), goods(list));
        // a page shorter than the page size is the last: the list says so
        assertEquals(HeaderFooterAdapter2.Companion.getTYPE_NO_MORE(), ((HomeAdapter) list.getAdapter()).getLoadState());
    }

    @Test
    public void channelsOpenTheApplianceHallAndTheInternationalAndPlatinumBrands() throws Exception {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_home);
        // Waits until the adapter is set and Rows.row finds a row reading 分类. The channel strip is
        // looked up after that.
        Ui.waitFor("channels", () -> list.getAdapter() != null && Rows.row(list, "分类") != null);
        // The channel strip is a RecyclerView nested in the home list, so it is found under the
        // list.
        RecyclerView channels = list.findViewById(R.id.rv_channels);
        String[] names = {"家电馆", "国际品牌", "铂金品牌"};
        Class<?>[] screens = {ApplianceActivity.class, InternationalBrandActivity.class, PlatinumActivity.class};
        // names and screens are parallel arrays, so index i pairs a channel's label with the
        // activity it should open.
        for (int i = 0; i < names.length; i++) {
            String name = names[i];
            // Scrolls the strip to its end each round, so an entry past the visible items gets
            // bound before the search.
            channels.scrollToPosition(channels.getAdapter().getItemCount() - 1);
            Ui.waitFor(name, () -> Rows.row(channels, name) != null);
            Rows.row(channels, name).performClick();
            // Pops the start from the application's shadow, so every round reads the intent from
            // its own click.
            Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(screens[i].getName(), opened.getComponent().getClassName());
        }
    }

    /** The screen the activity starts next (the network may answer first). */
    public static Intent next(android.app.Activity from) throws Exception {
        // peekNextStartedActivity leaves the intent queued. The pop below then returns that same
        // intent, which is the oldest start not yet read.
        Ui.waitFor("next screen", () -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity();
    }

    /** The page a banner's pager shows (laid out by the frames that run meanwhile). */
    public static View shownPage(ViewPager pages) throws Exception {
        // shown[0] is not cleared between polls. Once a page is found the wait ends, and if
        // several children match, the last in child order is kept.
        View[] shown = new View[1];
        Ui.waitFor("banner page", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            for (int i = 0; i < pages.getChildCount(); i++) {
                // The page in view is the child whose left edge equals the pager's scroll offset.
                // For example, with width 1080 and scrollX 1080, it is the child at left 1080.
                // Before layout the width is 0, and every child at 0 would match a scrollX of 0,
                // so unlaid pagers are skipped.
                if (pages.getWidth() > 0 && pages.getChildAt(i).getLeft() == pages.getScrollX()) {
                    shown[0] = pages.getChildAt(i);
                }
            }
            return shown[0] != null;
        });
        return shown[0];
    }

    @Test
    @SuppressWarnings("unchecked")
    public void theTopBannerShowsOnceItsPictureLoadsAndABannerOrAProductOpensWhatItShows() throws Exception {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)).setup().get();
        // the banner's pages are set once its first picture has loaded: tapping the shown one follows its scene
        View banner = activity.findViewById(R.id.cb_home_top_banner);
        // The banner's first child is taken as its ViewPager, and tapping the page in view follows
        // that banner's scene.
        shownPage((ViewPager) ((android.view.ViewGroup) banner).getChildAt(0)).performClick();
        Intent list = next(activity);
        assertEquals(ProductFilterActivity.class.getName(), list.getComponent().getClassName());
        // This banner's scene opens the product list of type 沙发.
        assertEquals("沙发", ((Map<String, Object>) list.getSerializableExtra("params")).get("type"));

        // a product row shows its member price; tapping it asks whether the product is on sale and opens its detail
        RecyclerView goods = activity.findViewById(R.id.rv_home);
        Ui.waitFor("home goods", () -> goods(goods).contains("p2001"));
        List<HomeBean> rows = ((HomeAdapter) goods.getAdapter()).getData();
        int at = 0;
        // A linear scan for p2001's row. The wait above guarantees it exists, so the index stays
        // in range.
        while (rows.get(at).getGoods() == null || !"p2001".equals(rows.get(at).getGoods().getProductId())) {
            at++;
        }
        goods.scrollToPosition(at);   // rows with their pictures loaded may push it below the screen
        // The row is found by its member price label, which only p2001's row shows here.
        Ui.waitFor("p2001's row", () -> Rows.row(goods, "会员价：¥3999") != null);
        Rows.row(goods, "会员价：¥3999").performClick();
        Intent detail = next(activity);
        assertEquals(ProductDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail screen receives the product id as a plain string extra.
        assertEquals("p2001", detail.getStringExtra("productId"));
    }
}
