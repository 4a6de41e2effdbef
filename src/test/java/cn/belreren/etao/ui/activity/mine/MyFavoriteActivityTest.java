/*
 * Checks the favourites screen against actions taken on a product's detail screen. The test
 * collects the product and follows its brand there, then sees both listed. It deletes the product
 * in edit mode and cancels the brand follow from the brand tab. Each removal is checked twice: in
 * the UI, which falls back to its empty text, and in the backend, through the app's own
 * FavoriteApi called on the test thread. Both removals go through the tips dialog, which confirm
 * presses.
 */
package cn.belreren.etao.ui.activity.mine;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.belreren.etao.R;
import cn.belreren.etao.bean.mine.BrandCollectList;
import cn.belreren.etao.bean.purchase.EtaoProduct;
import cn.belreren.etao.data.RetrofitManager;
import cn.belreren.etao.mine.api.FavoriteApi;
import cn.belreren.etao.testing.Rows;
import cn.belreren.etao.testing.SignedIn;
import cn.belreren.etao.testing.Ui;
import cn.belreren.etao.ui.activity.product.ProductDetailActivity;
import cn.belreren.etao.ui.activity.product.ProductDetailActivityTest;

@RunWith(RobolectricTestRunner.class)
public class MyFavoriteActivityTest {

    @Before
    public void logIn() throws Exception {
        // Signs in before each test; the detail screen and FavoriteApi both act for this user.
        SignedIn.logIn("13620100001", "chen5201");
    }

    private static FavoriteApi api() {
        // The service is built from the same Retrofit manager the screens use.
        return RetrofitManager.Companion.getInstance().createService(FavoriteApi.class);
    }

    private static boolean favourite(String productId) {
        // blockingFirst holds the test thread until the reply arrives. Only page 1 with 100 items
        // is searched, so a favourite beyond the first 100 would not be found.
        for (EtaoProduct p : api().listFavoriteProducts(1, 100).blockingFirst()) {
            if (productId.equals(p.getProductId())) {
                return true;
            }
        }
        return false;
    }

    private static boolean followed(String brandId) {
        // Same lookup for brands, matched on brand id.
        for (BrandCollectList b : api().listFavoriteBrands(1, 100).blockingFirst()) {
            if (brandId.equals(b.getBrandId())) {
                return true;
            }
        }
        return false;
    }

    /** Confirms the screen's tips dialog. */
    private static void confirm(MyFavoriteActivity activity) {
        // Idles the looper so the dialog fragment has been committed before it is looked up by its
        // tag.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("tipsDialog");
        dialog.getDialog().findViewById(R.id.tv_tips_confirm).performClick();
    }

    @Test
    public void aProductAndABrandFollowedFromTheDetailAreListedAndCanBeDeleted() throws Exception {
        ProductDetailActivity detail = ProductDetailActivityTest.open("p2002");
        TextView collect = detail.findViewById(R.id.product_collect);
        TextView follow = detail.findViewById(R.id.collect_brand);
        // Waits for the uncollected label so the click acts on a loaded detail.
        Ui.waitFor("detail", () -> "收藏".contentEquals(collect.getText()));
        collect.performClick();
        Ui.waitFor("collected", () -> "已收藏".contentEquals(collect.getText()));
        follow.performClick();
        Ui.waitFor("brand followed", () -> "已关注".contentEquals(follow.getText()));

        MyFavoriteActivity activity = Robolectric.buildActivity(MyFavoriteActivity.class).setup().get();
        ViewGroup list = activity.findViewById(R.id.rl_my_favorite);
        // a favourite's title: brand, style, type, model number
        Ui.waitFor("favourites", () -> Rows.row(list, "林木 新中式 床 LM-B18") != null);
        assertNotNull(Rows.row(list, "零售价：¥5699.0"));

        // edit, tick the product, delete and confirm
        activity.findViewById(R.id.tv_collect_edit).performClick();
        // The product's tick box is reached through the row that shows its model number.
        Rows.row(list, "LM-B18").findViewById(R.id.collect_check_all).performClick();
        activity.findViewById(R.id.btn_collect_delete).performClick();
        confirm(activity);
        // the only favourite gone, the screen tells there are none
        ViewGroup content = activity.findViewById(R.id.fl_content);
        String none = activity.getString(R.string.no_product_tips);
        // With the only favourite gone, the empty text appears in fl_content in place of the list.
        Ui.waitFor("product deleted", () -> Rows.row(content, none) != null);
        assertFalse(favourite("p2002"));

        // the brand tab lists the followed brand; cancelling the follow removes it
        ((TabLayout) activity.findViewById(R.id.tl_favorite)).getTabAt(1).select();
        Ui.waitFor("brands", () -> Rows.row(list, "林木") != null);
        assertTrue(followed("b302"));
        // Tapping the already-followed label asks for confirmation before the follow is cancelled.
        Rows.row(list, "林木").findViewById(R.id.tv_already_collect).performClick();
        confirm(activity);
        String noBrands = activity.getString(R.string.no_brand_tips);
        Ui.waitFor("brand deleted", () -> Rows.row(content, noBrands) != null);
        assertFalse(followed("b302"));
    }
}
