/*
 * Drives the product detail screen against the stub server: it opens a product, waits for the
 * loaded name, prices, attributes, spec rows, picture pager and description blocks, then adds the
 * product to the cart. The open helper is public and static because other tests reuse it as their
 * way into a detail screen. The cart quantity is read straight from the server before and after
 * the tap, so the result does not depend on what earlier tests left in the cart.
 */
package cn.belreren.etao.ui.activity.product;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.belreren.etao.testing.SignedIn;
import cn.belreren.etao.R;
import cn.belreren.etao.bean.login.LoginRequest;
import cn.belreren.etao.bean.login.LoginResponse;
import cn.belreren.etao.data.RetrofitManager;
import cn.belreren.etao.network.common.AccountService;
import cn.belreren.etao.service.product.ProductApi;
import cn.belreren.etao.sys.StorageKeys;
import cn.belreren.etao.testing.AppSdks;
import cn.belreren.etao.testing.StubBackend;
import cn.belreren.etao.testing.Ui;
import cn.belreren.etao.utils.EncryptUtils;

@RunWith(RobolectricTestRunner.class)
public class ProductDetailActivityTest {

    /** Logs in through the app's AccountService and stores the session as LoginActivity.saveLoginInfo does. */
    @Before
    public void logIn() throws Exception {
        // Runs before every test, so each test starts with a stored session that the screen's
        // server calls can use.
        SignedIn.seedUser();
    }

    /**
     * Builds the activity with only the "productId" extra; setup() takes it through create, start
     * and resume. The product data itself still loads asynchronously, so callers must wait on a
     * view before asserting.
     */
    public static ProductDetailActivity open(String productId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductDetailActivity.class)
                .putExtra("productId", productId);
        return Robolectric.buildActivity(ProductDetailActivity.class, intent).setup().get();
    }

    /**
     * Asks the server's cart-quantity endpoint through the app's own Retrofit service and blocks
     * on its first emission. The count is then read from the "cartQty" entry of the response.
     */
    private static int cartCount() {
        return RetrofitManager.Companion.getInstance().createService(ProductApi.class)
                .getCartQuantity().blockingFirst().get("cartQty");
    }

    @Test
    public void showsTheServersProductAndAddsItsOrderQuantityToTheCart() throws Exception {
        // Taking the count first makes the later check a difference: with 5 in the cart
        // beforehand, both the badge and the server must show 7.
        int before = cartCount();
        ProductDetailActivity activity = open("p2001");
        TextView name = activity.findViewById(R.id.product_name);
        // The name is the first thing to wait on, because every other field is filled from the
        // same server response.
        Ui.waitFor("product", () -> "北欧布艺沙发".equals(name.getText().toString()));
        assertEquals("零售价：¥3999.0", ((TextView) activity.findViewById(R.id.retail_price)).getText().toString());
        ArrayList<View> labels = new ArrayList<>();
        // Both searches append to one list, so the size check below counts the matches for the two
        // texts together.
        activity.getWindow().getDecorView().findViewsWithText(labels, "材质：棉麻布艺、实木框架", View.FIND_VIEWS_WITH_TEXT);
        activity.getWindow().getDecorView().findViewsWithText(labels, "会员价：¥3999.0", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(2, labels.size());
        LinearLayout specs = activity.findViewById(R.id.params_layout);
        // Each spec parameter becomes one TextView child, and the first one reads "颜色：浅灰".
        assertEquals(2, specs.getChildCount());
        assertEquals("颜色：浅灰", ((TextView) specs.getChildAt(0)).getText().toString());
        assertEquals(2, ((ViewPager) activity.findViewById(R.id.vp_product_iv)).getAdapter().getCount());
        // The indicator reads "current/total" and starts on the first page, so two pictures give
        // "1/2".
        assertEquals("1/2", ((TextView) activity.findViewById(R.id.tv_indicator_image)).getText().toString());
        assertEquals(2, ((LinearLayout) activity.findViewById(R.id.ll_description_container)).getChildCount());

        // p2001 is ordered at least 2 at a time: the cart at the server holds 2 more, and the badge shows it
        activity.findViewById(R.id.tv_add_purchasing_car).performClick();
        TextView badge = activity.findViewById(R.id.carts_sum);
        // The badge changes only after the server has answered the add, so this polls; the server
        // count is checked afterwards, so the badge cannot pass on a purely local update.
        Ui.waitFor("cart badge", () -> String.valueOf(before + 2).equals(badge.getText().toString()));
        assertEquals(before + 2, cartCount());
    }
}
