/*
 * Walks from the development menu into the product-list screen and checks that screen's controls:
 * the layout switch, the sales sort arrow and the comprehensive drop-down. Each screen is built by
 * hand from the intent the one before it recorded.
 */
package cn.belreren.etao.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

import cn.belreren.etao.R;
import cn.belreren.etao.testing.AppSdks;
import cn.belreren.etao.ui.activity.goods.ProductListActivity;
import cn.belreren.etao.ui.activity.message.Sessions;

@RunWith(RobolectricTestRunner.class)
public class DevelopmentActivityTest {
    @Before
    public void sdks() throws Exception {
        // SDK setup runs before each test; after the first time, it only resets Glide.
        AppSdks.init();
    }

    @Test
    public void opensTheProductListPrototypeWhoseLayoutAndSortTabsSwitch() throws Exception {
        DevelopmentActivity menu = Robolectric.buildActivity(DevelopmentActivity.class).setup().get();
        assertEquals("开发版本迭代", ((TextView) menu.findViewById(R.id.toolbar_title)).getText().toString());
        menu.findViewById(R.id.product_list).performClick();
        // The click only records the start; the next screen is built from that intent by hand.
        Intent next = shadowOf(menu).getNextStartedActivity();
        assertEquals(ProductListActivity.class.getName(), next.getComponent().getClassName());

        ProductListActivity products = Robolectric.buildActivity(ProductListActivity.class, next).setup().get();
        RecyclerView list = products.findViewById(R.id.rv_list);
        GridLayoutManager grid = (GridLayoutManager) list.getLayoutManager();
        // ten placeholder rows, one a line; the switch puts two a line
        assertEquals(10, list.getAdapter().getItemCount());
        // The first item's span size is 6 before the switch and 3 after, so two items fit where
        // one did.
        assertEquals(6, grid.getSpanSizeLookup().getSpanSize(0));
        products.findViewById(R.id.cb_product_filter_type).performClick();
        assertEquals(3, grid.getSpanSizeLookup().getSpanSize(0));

        // sales: each tap turns its arrow the other way
        products.findViewById(R.id.function_sales).performClick();
        // The arrow's tag holds its direction. The first tap sets it to 1 and the second flips it
        // back to 0.
        assertEquals(1, products.findViewById(R.id.iv_sales).getTag());
        products.findViewById(R.id.function_sales).performClick();
        assertEquals(0, products.findViewById(R.id.iv_sales).getTag());

        // comprehensive: a drop-down of its choices
        products.findViewById(R.id.function_comprehensive).performClick();
        // The drop-down's five entries all carry the same placeholder text.
        assertEquals(Collections.nCopies(5, "测试数据"), Sessions.popupTexts());
    }
}
