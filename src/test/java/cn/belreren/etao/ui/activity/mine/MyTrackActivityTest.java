/*
 * Checks the browsing-history screen. Opening two product pages records them, then the history
 * screen is opened and the test waits for both rows. It enters edit mode, ticks one row and
 * deletes it. The history API then confirms that only that product was removed on the server.
 */
package cn.belreren.etao.ui.activity.mine;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;

import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import cn.belreren.etao.R;
import cn.belreren.etao.bean.mine.MyTrackBean;
import cn.belreren.etao.bean.product.ProductDetail;
import cn.belreren.etao.data.RetrofitManager;
import cn.belreren.etao.mine.api.BrowsingHistoryApi;
import cn.belreren.etao.testing.Rows;
import cn.belreren.etao.testing.SignedIn;
import cn.belreren.etao.testing.Ui;
import cn.belreren.etao.ui.activity.product.ProductDetailActivityTest;

@RunWith(RobolectricTestRunner.class)
public class MyTrackActivityTest {

    @Before
    public void logIn() throws Exception {
        SignedIn.logIn("13620100001", "chen5201");
    }

    /**
     * Calls the history API directly for page 1 with up to 100 entries and blocks on the first
     * emission. It flattens each day's products into one list of product ids, giving the server's
     * state rather than the screen's.
     */
    private static List<String> history() {
        List<String> ids = new ArrayList<>();
        for (MyTrackBean day : RetrofitManager.Companion.getInstance().createService(BrowsingHistoryApi.class)
                .listBrowsingHistory(1, 100).blockingFirst()) {
            for (ProductDetail p : day.getProducts()) {
                ids.add(p.getProductId());
            }
        }
        return ids;
    }

    /**
     * Opening the product page is what records the view; waiting for its title means the detail
     * load finished before the next product is opened.
     */
    private static void view(String productId, String name) throws Exception {
        TextView title = ProductDetailActivityTest.open(productId).findViewById(R.id.product_name);
        Ui.waitFor(name, () -> name.contentEquals(title.getText()));
    }

    @Test
    public void viewedProductsAreListedAndOneCanBeDeleted() throws Exception {
        view("p2003", "岩板餐桌");
        view("p2005", "皮质单人椅");

        MyTrackActivity activity = Robolectric.buildActivity(MyTrackActivity.class).setup().get();
        ViewGroup list = activity.findViewById(R.id.rv_my_track);
        // rows show the model number; the latest view comes first
        Ui.waitFor("history", () -> Rows.row(list, "YJ-T06") != null
                && Rows.row(list, "LM-C03") != null);
        // Rows are looked up by any text they show, here the retail price line of one of the
        // viewed products.
        assertNotNull(Rows.row(list, "零售价：¥2599.0"));

        // Edit mode must be on before the row's check box can be ticked and the delete button
        // pressed.
        activity.findViewById(R.id.tv_edit).performClick();
        Rows.row(list, "YJ-T06").findViewById(R.id.collect_check_all).performClick();
        activity.findViewById(R.id.btn_collect_delete).performClick();
        Ui.waitFor("deleted", () -> Rows.row(list, "YJ-T06") == null);
        assertNotNull(Rows.row(list, "LM-C03"));
        // Each history() call makes a fresh request, so both checks see the server after the
        // deletion.
        assertFalse(history().contains("p2003"));
        assertTrue(history().contains("p2005"));
    }
}
