/*
 * Robolectric tests for BrandShopActivity, which reads the brand to show from its "brandId" extra.
 * The first test opens brand b301 and waits for its header and product list to load. It then
 * follows and unfollows the brand, checking the shown fan count and the server's favourite-brand
 * list each time. The second test opens brand b302, checks that one product row holds both the
 * name and the price line, and checks that clicking the row starts ProductDetailActivity for that
 * product. Loading is asynchronous, so every read of loaded data goes through Ui.waitFor.
 */
package cn.belreren.etao.ui.activity.brand;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.belreren.etao.R;
import cn.belreren.etao.bean.mine.BrandCollectList;
import cn.belreren.etao.data.RetrofitManager;
import cn.belreren.etao.mine.api.FavoriteApi;
import cn.belreren.etao.testing.Rows;
import cn.belreren.etao.testing.SignedIn;
import cn.belreren.etao.testing.Ui;
import cn.belreren.etao.ui.activity.product.ProductDetailActivity;
import cn.belreren.etao.ui.fragment.HomeFragmentTest;

@RunWith(RobolectricTestRunner.class)
public class BrandShopActivityTest {

    @Before
    public void logIn() throws Exception {
        // Runs before each test, so the screens and the direct API call in followed act with a
        // signed-in session.
        SignedIn.logIn("13620100001", "chen5201");
    }

    /**
     * Calls listFavoriteBrands(1, 100) directly, blocks for the first emission, and scans it for
     * the id. It returns false on an empty list, and also when the brand is not among the returned
     * entries.
     */
    private static boolean followed(String brandId) {
        for (BrandCollectList brand : RetrofitManager.Companion.getInstance().createService(FavoriteApi.class)
                .listFavoriteBrands(1, 100).blockingFirst()) {
            if (brandId.equals(brand.getBrandId())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void listsTheBrandsProductsAndFollowsIt() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BrandShopActivity.class).putExtra("brandId", "b301");
        // setup() runs the activity to resumed, but the brand data arrives later, so nothing below
        // reads views without first waiting.
        BrandShopActivity activity = Robolectric.buildActivity(BrandShopActivity.class, intent).setup().get();
        TextView name = activity.findViewById(R.id.tv_brand_name);
        TextView fans = activity.findViewById(R.id.tv_brand_fans);
        Ui.waitFor("brand", () -> "宜居".contentEquals(name.getText()));
        // The fan count is read only after the name has appeared, that is, once the brand has
        // loaded.
        assertEquals("粉丝 120", fans.getText().toString());

        // the brand's products on sale, none of another brand's
        ViewGroup list = activity.findViewById(R.id.rv_brand_products);
        Ui.waitFor("products", () -> Rows.row(list, "北欧 沙发") != null && Rows.row(list, "现代 餐桌") != null);
        // A product of another brand must not appear in this brand's list.
        assertNull(Rows.row(list, "空调"));

        TextView follow = activity.findViewById(R.id.tv_brand_collect);
        follow.performClick();
        Ui.waitFor("followed", () -> "已关注".contentEquals(follow.getText()));
        // One follow raises the count by exactly one: 120 becomes 121.
        assertEquals("粉丝 121", fans.getText().toString());
        // The server must agree with the label, not just the screen.
        assertTrue(followed("b301"));
        // The second click undoes the follow, so the test ends with b301 unfollowed.
        follow.performClick();
        Ui.waitFor("unfollowed", () -> "+ 关注".contentEquals(follow.getText()));
        assertFalse(followed("b301"));
    }

    @Test
    public void aProductRowShowsItsBrandAndPricesAndOpensTheProduct() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BrandShopActivity.class).putExtra("brandId", "b302");
        BrandShopActivity activity = Robolectric.buildActivity(BrandShopActivity.class, intent).setup().get();
        ViewGroup list = activity.findViewById(R.id.rv_brand_products);
        Ui.waitFor("products", () -> Rows.row(list, "林木 美式 椅子") != null);
        View chair = Rows.row(list, "林木 美式 椅子");
        // Both lookups must return the same view, which proves the price line belongs to the
        // chair's row and not to some other row.
        assertEquals(chair, Rows.row(list, "零售价：¥1299 会员价：¥1299"));
        chair.performClick();
        // The click starts an activity; its intent must name ProductDetailActivity and carry
        // product id p2005.
        Intent detail = HomeFragmentTest.next(activity);
        assertEquals(ProductDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("p2005", detail.getStringExtra("productId"));
    }
}
