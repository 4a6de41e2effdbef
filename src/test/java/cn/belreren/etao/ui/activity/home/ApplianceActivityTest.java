/*
 * Robolectric tests of the appliance hall screen against stub backend data, reached the way the
 * app's scene navigation starts it. open() asks AppUtils.navigateToScene for the
 * "HomeApplianceHall" scene, takes the intent this starts from the application's shadow and builds
 * the activity with it, so the scene-to-screen mapping is covered too. The tests check where the
 * top banner leads and its fallback height, and the order and content of the rows held by the
 * hall's adapter. They also check the closing card of the new-products strip and the adapter's
 * no-more state after scrolling to the end. The fallback test edits a stored picture URL under the
 * store's lock and restores it in finally.
 */
package cn.belreren.etao.ui.activity.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.google.gson.JsonObject;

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
import cn.belreren.etao.bean.home.ListBean;
import cn.belreren.etao.testing.SignedIn;
import cn.belreren.etao.testing.StubBackend;
import cn.belreren.etao.testing.Ui;
import cn.belreren.etao.ui.activity.goods.ProductFilterActivity;
import cn.belreren.etao.ui.activity.message.Sessions;
import cn.belreren.etao.ui.adapter.home.HomeRecyclerAdapter;
import cn.belreren.etao.ui.fragment.HomeFragmentTest;
import cn.belreren.etao.utils.AppUtils;
import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class ApplianceActivityTest {
    @Before
    public void logIn() throws Exception {
        SignedIn.logIn("13610100001", "ming5101");
    }

    /** The hall, reached as the server's scenes lead there (banners, channel icons: AppUtils.navigateToScene). */
    private static ApplianceActivity open() {
        Application app = RuntimeEnvironment.getApplication();
        ListBean entry = new ListBean();
        entry.setScene("HomeApplianceHall");
        // navigateToScene starts the screen from the application context, so the started intent is
        // read from the application's shadow rather than from an activity's.
        AppUtils.INSTANCE.navigateToScene(app, entry);
        Intent intent = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(ApplianceActivity.class, intent).setup().get();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void theTopBannerShowsOnceItsPictureLoadsAndOpensItsScene() throws Exception {
        ApplianceActivity hall = open();
        ViewGroup banner = hall.findViewById(R.id.cb_home_top_banner);
        // HomeFragmentTest.shownPage is handed the banner's ViewPager child; clicking the page it
        // returns should open the product filter list for this scene.
        HomeFragmentTest.shownPage((ViewPager) banner.getChildAt(0)).performClick();
        Intent list = HomeFragmentTest.next(hall);
        assertEquals(ProductFilterActivity.class.getName(), list.getComponent().getClassName());
        // The params extra is a serialized map; the cast to Map<String, Object> is unchecked,
        // which is why the method suppresses that warning.
        assertEquals("空调", ((Map<String, Object>) list.getSerializableExtra("params")).get("type"));
    }

    @Test
    public void theTopBannerShowsAtTheFallbackHeightWhenItsPictureIsMissing() throws Exception {
        Store store = StubBackend.get().store();
        // First section, its "list" array, its first entry: the top banner's first picture. The
        // original URL is kept so that finally can write it back.
        JsonObject first = store.list("applianceSections").get(0).getAsJsonObject().getAsJsonArray("list").get(0).getAsJsonObject();
        String picture = first.get("imgUrl").getAsString();
        synchronized (store) {
            first.addProperty("imgUrl", "/nowhere/aircon.jpg"); // no picture is served there
        }
        try {
            ApplianceActivity hall = open();
            ViewGroup banner = hall.findViewById(R.id.cb_home_top_banner);
            // The returned page is not used here; only the banner's layout height after this call
            // is checked.
            HomeFragmentTest.shownPage((ViewPager) banner.getChildAt(0));
            // dp2px converts with the hall's own display density, so the expected 200dp is
            // compared in pixels for the test device rather than as a fixed number.
            assertEquals(AppUtils.INSTANCE.dp2px(hall, 200f), banner.getLayoutParams().height);
        } finally {
            synchronized (store) {
                first.addProperty("imgUrl", picture);
            }
        }
    }

    @Test
    public void showsTheHallsSectionsAndItsSelfOperatedProducts() throws Exception {
        ApplianceActivity hall = open();
        RecyclerView list = hall.findViewById(R.id.rv_appliance);
        Ui.waitFor("sections", () -> list.getAdapter() != null);

        // the sections in the server's order, the hot group split into one row per self-operated product on sale
        List<String> rows = new ArrayList<>();
        for (Object o : ((HomeRecyclerAdapter) list.getAdapter()).getItems()) {
            HomeBean row = (HomeBean) o;
            // Each row becomes "type:key", where the key is the product id for a row built around
            // one product and the section name otherwise, so the whole list can be compared as
            // plain strings.
            rows.add(row.getType() + ":" + (row.getGoods() != null ? row.getGoods().getProductId() : row.getName()));
        }
        assertEquals(Arrays.asList("rotation:家电馆轮播", "textcenter:自营家电", "picture:家电券", "goodvertical:新品推荐",
                "textcenter:为你推荐", "goodhorizontal:p2004"), rows);
        // the top banner holds only the entries whose time window holds now
        HomeBean top = (HomeBean) ((HomeRecyclerAdapter) list.getAdapter()).getItems().get(0);
        assertEquals(1, top.getList().size());
        assertEquals("空调节", top.getList().get(0).getName());
        // Item 3 is the goodvertical new-products row; its first product is the same p2004 that
        // also stands alone as the last, goodhorizontal, row.
        assertEquals("p2004", ((HomeBean) ((HomeRecyclerAdapter) list.getAdapter()).getItems().get(3))
                .getGoodList().get(0).getProductId());
        // the new products' closing card opens the list of rebate products, best sellers first
        RecyclerView strip = (RecyclerView) Sessions.row(list, 3);
        Sessions.row(strip, strip.getAdapter().getItemCount() - 1).performClick();
        Map<?, ?> more = (Map<?, ?>) HomeFragmentTest.next(hall).getSerializableExtra("params");
        // Only these two keys of the params map are checked; any other keys it carries are
        // ignored.
        assertEquals(1, more.get("isRebate"));
        assertEquals("热卖降序", more.get("sort"));

        // scrolling to the end asks for the next page of recommendations: there is none, so the list says so
        Ui.waitFor("rows laid out", () -> {
            // Robolectric's paused main looper does not advance its clock on its own, so each poll
            // idles it by 20 ms to let layout and posted callbacks run until the list has
            // children.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return list.getChildCount() > 0;
        });
        // A smooth scroll moves over animation frames, which advance only while the next wait
        // idles the looper.
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        Ui.waitFor("no more", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return ((HomeRecyclerAdapter) list.getAdapter()).getLoadState() == HeaderFooterAdapter2.Companion.getTYPE_NO_MORE();
        });
        // Still six rows after the end is reached: the empty next page added nothing.
        assertEquals(6, ((HomeRecyclerAdapter) list.getAdapter()).getItems().size());
    }
}
