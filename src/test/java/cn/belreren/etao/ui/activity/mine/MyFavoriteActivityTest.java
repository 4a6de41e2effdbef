package cn.belreren.etao.ui.activity.mine;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Ignore;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import cn.belreren.etao.R;
import cn.belreren.etao.bean.purchase.EtaoProduct;
import cn.belreren.etao.data.RetrofitManager;
import cn.belreren.etao.mine.api.FavoriteApi;
import cn.belreren.etao.testing.Ui;
import cn.belreren.etao.ui.activity.product.ProductDetailActivity;
import cn.belreren.etao.ui.activity.product.ProductDetailActivityTest;

@RunWith(RobolectricTestRunner.class)
public class MyFavoriteActivityTest {

    @Before
    public void logIn() throws Exception {
        ProductDetailActivityTest.session();
    }

    /**
     * The list row (a direct child of the list) holding a TextView with the text, or null. The list is laid out first:
     * the paused looper's idle() runs no drawing frames
     * (nor the rows' pending data bindings), so the clock is moved on too.
     */
    static View row(ViewGroup list, String text) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
        for (int i = 0; i < list.getChildCount(); i++) {
            if (holds(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    private static boolean holds(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (holds(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static boolean favourite(String productId) {
        List<EtaoProduct> list = RetrofitManager.Companion.getInstance().createService(FavoriteApi.class)
                .listFavoriteProducts(1, 100).blockingFirst();
        for (EtaoProduct p : list) {
            if (productId.equals(p.getProductId())) {
                return true;
            }
        }
        return false;
    }

    @Ignore("unfinished: the list gets its rows from the server (adapter count right), but no row shows the product"
            + " name text under the paused looper yet")
    @Test
    public void aFavouriteAddedFromTheDetailIsListedAndCanBeDeleted() throws Exception {
        ProductDetailActivity detail = ProductDetailActivityTest.open("p2002");
        TextView collect = detail.findViewById(R.id.product_collect);
        Ui.waitFor("detail", () -> "收藏".contentEquals(collect.getText()));
        collect.performClick();
        Ui.waitFor("collected", () -> "已收藏".contentEquals(collect.getText()));
        assertTrue(favourite("p2002"));

        MyFavoriteActivity activity = Robolectric.buildActivity(MyFavoriteActivity.class).setup().get();
        ViewGroup list = activity.findViewById(R.id.rl_my_favorite);
        Ui.waitFor("favourites", () -> row(list, "实木双人床") != null);

        // edit, tick the product, delete and confirm
        activity.findViewById(R.id.tv_collect_edit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View row = row(list, "实木双人床");
        assertNotNull(row);
        row.findViewById(R.id.collect_check_all).performClick();
        activity.findViewById(R.id.btn_collect_delete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("tipsDialog");
        dialog.getDialog().findViewById(R.id.tv_tips_confirm).performClick();
        Ui.waitFor("deleted", () -> row(list, "实木双人床") == null);
        assertFalse(favourite("p2002"));
    }
}
