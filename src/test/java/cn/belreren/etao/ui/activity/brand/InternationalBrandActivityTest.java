/*
 * Robolectric tests of the international brand screen against the stub backend, each run after a
 * sign-in. The first test waits for the brand rows to load and checks that a listed brand's nested
 * product strip keeps a single item decoration after a rebind. It then checks that the brand's
 * enter button starts BrandShopActivity with that brand's id. The other two tests drive the header
 * banner: with the stock data it opens the brand shop it names, and with every banner of kind
 * "international" taken out of the store it starts nothing. That last test puts the removed
 * banners back in a finally block, so later tests see the stored data unchanged.
 */
package cn.belreren.etao.ui.activity.brand;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import cn.belreren.etao.R;
import cn.belreren.etao.testing.Rows;
import cn.belreren.etao.testing.SignedIn;
import cn.belreren.etao.testing.StubBackend;
import cn.belreren.etao.testing.Ui;
import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class InternationalBrandActivityTest {

    @Before
    public void logIn() throws Exception {
        SignedIn.logIn("13620100001", "chen5201");
    }

    @Test
    public void listsTheInternationalBrandsAndOpensAShop() throws Exception {
        InternationalBrandActivity activity = Robolectric.buildActivity(InternationalBrandActivity.class).setup().get();
        ViewGroup list = activity.findViewById(R.id.recyclerview);
        // Brand rows arrive asynchronously from the stub server, so the test polls until both
        // expected rows exist before asserting anything; the missing row then shows that a brand
        // outside this list is not rendered.
        Ui.waitFor("brands", () -> Rows.row(list, "林木") != null && Rows.row(list, "清风") != null);
        assertNull(Rows.row(list, "宜居"));
        // rows bound again keep one spacing between their products
        ((RecyclerView) list).getAdapter().notifyDataSetChanged();
        RecyclerView products = Rows.row(list, "林木").findViewById(R.id.recyclerview);
        assertEquals(1, products.getItemDecorationCount());

        Rows.row(list, "林木").findViewById(R.id.goin).performClick();
        // getNextStartedActivity removes the intent from the shadow's queue, so each started
        // screen can be read only once.
        Intent shop = shadowOf(activity).getNextStartedActivity();
        assertEquals(BrandShopActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals("b302", shop.getStringExtra("brandId"));
    }

    @Test
    public void theBannerOpensTheBrandShopItNames() throws Exception {
        InternationalBrandActivity activity = Robolectric.buildActivity(InternationalBrandActivity.class).setup().get();
        View banner = activity.getHeadView().findViewById(R.id.imageview);
        // The banner gets its click listener only once its data has been bound, so waiting for the
        // listener makes performClick reach the real handler.
        Ui.waitFor("banner", banner::hasOnClickListeners);
        banner.performClick();
        Intent shop = shadowOf(activity).getNextStartedActivity();
        assertEquals(BrandShopActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals("b302", shop.getStringExtra("brandId")); // product.json: the international banner names 林木
    }

    @Test
    public void withoutAnInternationalBannerTheBannerOpensNothing() throws Exception {
        Store store = StubBackend.get().store();
        JsonArray banners = store.list("brandBanners");
        List<JsonElement> international = new ArrayList<>();
        // The banner array is edited under the store's lock because the stub server may read it
        // from its own thread. Matches are collected first and removed afterwards, because
        // removing from the JsonArray while iterating it would break the loop.
        synchronized (store) {
            for (JsonElement e : banners) {
                if ("international".equals(e.getAsJsonObject().get("kind").getAsString())) {
                    international.add(e);
                }
            }
            international.forEach(banners::remove);
        }
        try {
            InternationalBrandActivity activity = Robolectric.buildActivity(InternationalBrandActivity.class).setup().get();
            View banner = activity.getHeadView().findViewById(R.id.imageview);
            // The listener is still attached without an international entry, so the null intent
            // below means the click opened nothing, not that the banner was unbound.
            Ui.waitFor("banner", banner::hasOnClickListeners);
            banner.performClick();
            assertNull(shadowOf(activity).getNextStartedActivity());
        } finally {
            synchronized (store) {
                // The banners are put back even when an assertion fails; they are appended, so
                // their position in the array can differ from before.
                international.forEach(banners::add);
            }
        }
    }
}
