/*
 * Drives CartActivity's two category pages in Robolectric and checks which ProductFilterActivity
 * each choice starts, and with what "params" map. On the classify page, tapping a product type
 * starts the list of that type. On the combination page, each chosen brand or price condition
 * changes the live count of matching products. Tapping that count then starts the list with the
 * chosen conditions. withText finds a shown text and climbs to the view that takes its click.
 * paramsOfNext pops the next started activity and returns its params.
 */
package cn.belreren.etao.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import cn.belreren.etao.R;
import cn.belreren.etao.testing.SignedIn;
import cn.belreren.etao.testing.Ui;
import cn.belreren.etao.ui.activity.goods.ProductFilterActivity;
import cn.belreren.etao.ui.activity.product.CartActivity;

@RunWith(RobolectricTestRunner.class)
public class ClassifyFragmentTest {
    /**
     * Runs before every test, so each CartActivity is built after SignedIn.seedUser has run.
     */
    @Before
    public void logIn() throws Exception {
        SignedIn.seedUser();
    }

    /** The view that takes the clicks of the first shown text under root that reads text, once it is there. */
    private static View withText(View root, String text) throws Exception {
        // A lambda can only capture effectively final locals, so the one-element array carries the
        // found view out of the polled condition.
        View[] found = new View[1];
        // The condition runs find again on every poll until it returns a view. This waits out
        // pages that are filled after the activity is set up.
        Ui.waitFor("view '" + text + "'", () -> (found[0] = find(root, text)) != null);
        View view = found[0];
        // The text is often inside a clickable row, so this climbs to the nearest ancestor that
        // has a listener. At the root the parent is no longer a View, so the loop stops there. If
        // nothing has a listener, the topmost view is returned and its click does nothing.
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        return view;
    }

    /**
     * Searches depth-first in child order and returns the first match. isShown only drops views
     * that are hidden or inside hidden ancestors. A page the ViewPager keeps beside the current
     * one still counts as shown, which is why the combination steps search only inside their own
     * page.
     */
    private static View find(View view, String text) {
        // contentEquals compares the characters, so a styled or Spannable text matches the same
        // plain string.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View hit = find(((ViewGroup) view).getChildAt(i), text);
                if (hit != null) {
                    return hit;
                }
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> paramsOfNext(CartActivity activity) {
        // getNextStartedActivity removes the intent it returns, so each call uses up one start.
        // Calling it again with no new start gives null, and the assert fails.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(ProductFilterActivity.class.getName(), next.getComponent().getClassName());
        return (Map<String, Object>) next.getSerializableExtra("params");
    }

    @Test
    public void categoryOpensItsProductsAndCombinationShowsTheLiveCount() throws Exception {
        CartActivity activity = Robolectric.buildActivity(CartActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        ViewPager pager = activity.findViewById(R.id.vp_classify_container);

        // classify page: the categories' product types; picking one opens the product list of that type
        withText(root, "沙发").performClick();
        // The category click starts the list at once, so this is checked without waiting.
        assertEquals("沙发", paramsOfNext(activity).get("type"));

        // combination page: each condition chosen updates the count of matching products
        activity.findViewById(R.id.rb_combination).performClick();
        // The page change is awaited rather than assumed right after the radio click.
        Ui.waitFor("combination page", () -> pager.getCurrentItem() == 1);
        View page = activity.findViewById(R.id.rl_combination);
        // Climbs to the page that is a direct child of the pager. The texts searched next are then
        // looked for only within the combination page, not on the classify page that the pager
        // keeps attached.
        while (page.getParent() != pager) {
            page = (View) page.getParent();
        }
        withText(page, "品牌").performClick();
        withText(page, "宜居").performClick();
        TextView count = activity.findViewById(R.id.tv_filter);
        // The count text changes only after the matching products have been counted, so the test
        // polls for the exact string.
        Ui.waitFor("count of the brand", () -> "找到2件商品".contentEquals(count.getText()));
        withText(page, "价格").performClick();
        withText(page, "2000-3000元").performClick();
        Ui.waitFor("count of brand and price", () -> "找到1件商品".contentEquals(count.getText()));
        // Tapping the count starts the filtered list. Choosing 宜居 gives brandId b301, and the
        // 2000-3000元 range gives its two bounds as the strings "2000" and "3000".
        count.performClick();
        Map<String, Object> params = paramsOfNext(activity);
        assertEquals("b301", params.get("brandId"));
        assertEquals("2000", params.get("priceMin"));
        assertEquals("3000", params.get("priceMax"));
    }
}
