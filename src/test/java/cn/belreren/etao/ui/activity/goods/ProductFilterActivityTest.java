/*
 * Robolectric tests of the product filter screen, which lists products for the filters in its
 * "params" extra and re-sorts them when a sort tab is clicked. open builds the screen from such a
 * map, and listed waits until the list's adapter holds the expected product ids in the expected
 * order. One test opens a brand's list and clicks the price sort twice. It then opens a
 * price-range list and clicks the newest sort twice, checking the order after each reply.
 */
package cn.belreren.etao.ui.activity.goods;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import cn.belreren.etao.R;
import cn.belreren.etao.base.HeaderFooterAdapter2;
import cn.belreren.etao.bean.product.FilterProduct;
import cn.belreren.etao.testing.SignedIn;
import cn.belreren.etao.testing.Ui;

@RunWith(RobolectricTestRunner.class)
public class ProductFilterActivityTest {
    @Before
    public void logIn() throws Exception {
        // Runs before each test, so every screen opened below sends its requests with the seeded
        // user in place.
        SignedIn.seedUser();
    }

    /** Opens the page as its callers do (FilterPagerAdapter.launch, AppUtils.navigateToScene): a "params" map. */
    private static ProductFilterActivity open(HashMap<String, Object> params) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductFilterActivity.class);
        // The map goes in through putExtra's Serializable overload, which is why the parameter is
        // a HashMap and not a plain Map.
        intent.putExtra("params", params);
        // setup() takes the activity through create, start and resume, so its first request has
        // gone out when this returns.
        return Robolectric.buildActivity(ProductFilterActivity.class, intent).setup().get();
    }

    /** The product ids listed once the server's answer to the latest request has come. */
    private static List<String> listed(ProductFilterActivity activity, List<String> expected) throws Exception {
        RecyclerView list = activity.findViewById(R.id.rv_product_filter_list);
        List<String> ids = new ArrayList<>();
        // The condition clears ids and rebuilds them from the adapter each time it runs, so only
        // the latest snapshot is kept and compared.
        Ui.waitFor("products " + expected, () -> {
            ids.clear();
            // Items come back as Object from the wildcard adapter and are cast to FilterProduct,
            // so any other item type would throw here.
            for (Object p : ((HeaderFooterAdapter2<?>) list.getAdapter()).getItems()) {
                ids.add(((FilterProduct) p).getProductId());
            }
            return ids.equals(expected);
        });
        // Once the wait ends, ids equals the expected list; the callers below ignore the returned
        // value.
        return ids;
    }

    @Test
    public void listsABrandsProductsInPriceRangeAndSortsThemByPrice() throws Exception {
        HashMap<String, Object> params = new HashMap<>();
        params.put("brandId", "b301");
        params.put("brandName", "宜居");
        ProductFilterActivity brand = open(params);
        // most sold first; the brand's p2006 is off sale
        listed(brand, Arrays.asList("p2001", "p2003"));
        brand.findViewById(R.id.ll_filter_price).performClick();   // dealer price, lowest first
        // The first price click sorts lowest first, reversing the default order of p2001 then
        // p2003.
        listed(brand, Arrays.asList("p2003", "p2001"));
        brand.findViewById(R.id.ll_filter_price).performClick();   // then highest first
        listed(brand, Arrays.asList("p2001", "p2003"));

        // The same map is cleared and refilled, so the second screen gets only the price bounds
        // and no brand key.
        params.clear();
        params.put("priceMin", "1000");
        params.put("priceMax", "2500");
        ProductFilterActivity range = open(params);
        // Bounds 1000 to 2500 leave p2004 and p2003 in the default most-sold order.
        listed(range, Arrays.asList("p2004", "p2003"));
        range.findViewById(R.id.ll_filter_new).performClick();    // newest listed first
        // The first click on the newest tab gives the same order as the default here, and only the
        // second click reverses it.
        listed(range, Arrays.asList("p2004", "p2003"));
        range.findViewById(R.id.ll_filter_new).performClick();    // oldest first
        listed(range, Arrays.asList("p2003", "p2004"));
    }
}
