/*
 * Tests the search screen and the product filter page it opens. search types a keyword and sends
 * an Enter key down and up, then requires the screen to finish having started
 * ProductFilterActivity. listed runs that page until its adapter has items and returns their
 * product ids in list order. storedHistory reads the saved history, a JSON array string in shared
 * preferences. The history builds up across the searches within a test, so the order of searches
 * decides the expected array.
 */
package cn.belreren.etao.ui.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.belreren.etao.R;
import cn.belreren.etao.base.HeaderFooterAdapter2;
import cn.belreren.etao.bean.product.FilterProduct;
import cn.belreren.etao.sys.StorageKeys;
import cn.belreren.etao.testing.Rows;
import cn.belreren.etao.testing.SignedIn;
import cn.belreren.etao.testing.Ui;
import cn.belreren.etao.ui.activity.goods.ProductFilterActivity;
import cn.belreren.etao.ui.activity.product.ProductDetailActivity;
import cn.belreren.etao.ui.fragment.HomeFragmentTest;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
    @Before
    public void logIn() throws Exception {
        SignedIn.seedUser();
    }

    /** Types the keyword, presses Enter as the soft keyboard does, and lets the search page go (it finishes). */
    private static Intent search(String keyword) {
        // setup takes the activity through create, start and resume, so the search box is ready
        // for input.
        ActivityController<SearchActivity> controller = Robolectric.buildActivity(SearchActivity.class).setup();
        SearchActivity activity = controller.get();
        EditText input = activity.findViewById(R.id.et_search);
        input.setText(keyword);
        // The down and the up halves of the key press are both sent, as a keyboard does; the
        // screen must have finished after them.
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        assertTrue(activity.isFinishing());
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Driving the controller through pause, stop and destroy runs the screen's pause-time
        // work; the history is only written when the screen pauses, as the clearing test shows.
        controller.pause().stop().destroy();
        assertEquals(ProductFilterActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    /** The product ids the filter page lists once the server has answered, and its title. */
    private static List<String> listed(Intent intent, String title) throws Exception {
        ProductFilterActivity filter = Robolectric.buildActivity(ProductFilterActivity.class, intent).setup().get();
        RecyclerView list = filter.findViewById(R.id.rv_product_filter_list);
        HeaderFooterAdapter2<?> adapter = (HeaderFooterAdapter2<?>) list.getAdapter();
        // The adapter is filled only when the server answers, so emptiness here means not loaded
        // yet; a keyword that matched nothing would make this wait time out.
        Ui.waitFor("products", () -> !adapter.getItems().isEmpty());
        assertEquals(title, ((TextView) filter.findViewById(R.id.tv_title)).getText().toString());
        List<String> ids = new ArrayList<>();
        // The adapter is typed with a wildcard, so its items come back as Object and are cast to
        // FilterProduct.
        for (Object p : adapter.getItems()) {
            ids.add(((FilterProduct) p).getProductId());
        }
        return ids;
    }

    private static String storedHistory() {
        // An absent key reads as the empty string, which differs from "[]", the value of a saved
        // empty list.
        return RuntimeEnvironment.getApplication()
                .getSharedPreferences(StorageKeys.getSearchHistoryKey(), Context.MODE_PRIVATE)
                .getString(StorageKeys.getSearchDataKey(), "");
    }

    @Test
    public void keywordListsItsProductsAndEntersTheHistoryWhichClearingEmpties() throws Exception {
        // a brand's name finds its products on sale (p2006 is off sale), most sold first
        assertEquals(Arrays.asList("p2001", "p2003"), listed(search(" 宜居 "), "宜居"));
        // The keyword was trimmed from " 宜居 " to "宜居" before it was used as the page title and
        // saved in the history.
        assertEquals("[\"宜居\"]", storedHistory());
        // an empty keyword is recorded too and lists every product on sale under the page's own title
        assertEquals(Arrays.asList("p2004", "p2001", "p2002", "p2003", "p2005"), listed(search(""), "商品列表"));
        // The newest search goes first, so the empty keyword sits before the earlier one.
        assertEquals("[\"\",\"宜居\"]", storedHistory());

        // A fresh search screen loads the two saved entries into its history list.
        ActivityController<SearchActivity> controller = Robolectric.buildActivity(SearchActivity.class).setup();
        RecyclerView history = controller.get().findViewById(R.id.rl_search_history);
        assertEquals(2, history.getAdapter().getItemCount());
        controller.get().findViewById(R.id.tv_clean_search_history).performClick();
        // Clearing empties the list at once, but the stored value only becomes "[]" once the
        // screen pauses, which is why pause comes before the check.
        assertEquals(0, history.getAdapter().getItemCount());
        controller.pause();
        assertEquals("[]", storedHistory());
    }

    @Test
    public void aFoundProductOpensItsDetail() throws Exception {
        // The search's intent is run as a real filter page so that its rows can be tapped.
        ProductFilterActivity found = Robolectric.buildActivity(ProductFilterActivity.class, search("餐桌")).setup().get();
        RecyclerView list = found.findViewById(R.id.rv_product_filter_list);
        // a row names the brand, style and type, and gives the member price
        Ui.waitFor("products", () -> Rows.row(list, "宜居 现代 餐桌") != null);
        // Looking a row up by its brand line and by its price line gives the same view, so both
        // texts belong to one product's row.
        assertEquals(Rows.row(list, "宜居 现代 餐桌"), Rows.row(list, "会员价：¥2599"));
        Rows.row(list, "宜居 现代 餐桌").performClick();
        // HomeFragmentTest.next reads the intent that the tapped row started.
        Intent detail = HomeFragmentTest.next(found);
        assertEquals(ProductDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("p2003", detail.getStringExtra("productId"));
    }
}
