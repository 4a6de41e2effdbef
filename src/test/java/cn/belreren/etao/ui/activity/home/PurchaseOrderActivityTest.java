/*
 * Tests the cart screen, PurchaseOrderActivityV2, against the stub backend's store. serverCart
 * reads a user's cart lines straight from the store, row lays the screen out and finds a product
 * row by its code, and total reads the total label. One test adds three products, selects all,
 * raises a quantity, deletes a line and moves one to favourites, checking both the labels and the
 * server's lines. The others check that checkout with too little stock shows a dialog and starts
 * nothing, and that edit mode swaps the bottom bar.
 */
package cn.belreren.etao.ui.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import cn.belreren.etao.R;
import cn.belreren.etao.bean.purchase.AddPurchaseBean;
import cn.belreren.etao.data.RetrofitManager;
import cn.belreren.etao.network.service.ProductService;
import cn.belreren.etao.testing.SignedIn;
import cn.belreren.etao.testing.StubBackend;
import cn.belreren.etao.testing.Ui;
import cn.belreren.etao.view.RefundGoodsDialog;
import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class PurchaseOrderActivityTest {

    /** The user's cart lines at the server, as "productId x quantity". */
    public static List<String> serverCart(String userId) throws Exception {
        Store store = StubBackend.get().store();
        List<String> lines = new ArrayList<>();
        // Holds the store's monitor while iterating; the favourites check below takes the same
        // lock.
        synchronized (store) {
            for (JsonElement e : store.list("carts")) {
                JsonObject line = e.getAsJsonObject();
                // Lines belonging to other users are skipped; the order of the remaining lines is
                // the store's order.
                if (userId.equals(Store.string(line, "userId"))) {
                    // Each line reads as for example "p2001 x2", with productQty read as a long.
                    lines.add(Store.string(line, "productId") + " x" + line.get("productQty").getAsLong());
                }
            }
        }
        return lines;
    }

    /** The cart row (item_purchase_product_list) that shows the product number, laying the list out first. */
    public static View row(FragmentActivity activity, String productNum) {
        RecyclerView list = activity.findViewById(R.id.prl_cart);
        View root = list.getRootView();
        // Measures the root at exactly 480 px wide and at most 4000 px tall; without a layout pass
        // the RecyclerView would have no child rows.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
        for (int i = 0; i < list.getChildCount(); i++) {
            // Each child of the list is one group, and its pcl_product_container holds that
            // group's product rows.
            ViewGroup products = list.getChildAt(i).findViewById(R.id.pcl_product_container);
            for (int j = 0; j < products.getChildCount(); j++) {
                View row = products.getChildAt(j);
                // Rows are matched by the code they show, such as "YJ-S01", not by product id.
                if (productNum.equals(((TextView) row.findViewById(R.id.tv_product_coding)).getText().toString())) {
                    return row;
                }
            }
        }
        // Reached only when no laid-out row shows the code.
        throw new AssertionError("no cart row " + productNum);
    }

    private static String total(FragmentActivity activity) {
        return ((TextView) activity.findViewById(R.id.tv_total_price)).getText().toString();
    }

    @Test
    public void listsTheAddedGoodsChangesAQuantityDeletesAndMovesToFavourites() throws Exception {
        SignedIn.logIn("13630100001", "cart1111");
        ProductService products = RetrofitManager.Companion.getInstance().createService(ProductService.class);
        // Each call adds one product to the cart; afterwards the YJ-S01 row shows a quantity of 2.
        for (String id : new String[] {"p2001", "p2003", "p2005"}) {
            AddPurchaseBean add = new AddPurchaseBean();
            add.setProductId(id);
            products.addToCart(add).blockingFirst();
        }

        FragmentActivity cart = Robolectric.buildActivity(PurchaseOrderActivityV2.class).setup().get();
        RecyclerView list = cart.findViewById(R.id.prl_cart);
        // The three products fall into two groups.
        Ui.waitFor("cart groups", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        assertEquals("2", ((TextView) row(cart, "YJ-S01").findViewById(R.id.et_goods_num)).getText().toString());

        // all chosen: 2 x 2799 + 1819 + 909
        cart.findViewById(R.id.check_all).performClick();
        // 2 × 2799 + 1819 + 909 = 5598 + 2728 = 8326, for 4 pieces.
        assertEquals("合计：¥8326.0（共4件）", total(cart));

        // one more chair: the server's line changes and the total follows
        row(cart, "LM-C03").findViewById(R.id.tv_add).performClick();
        // The chair, LM-C03, adds 909: 8326 + 909 = 9235, for 5 pieces.
        Ui.waitFor("new total", () -> "合计：¥9235.0（共5件）".equals(total(cart)));
        // The server now holds p2005 x2, so the change went to the server and not only to the
        // screen.
        assertEquals("[p2001 x2, p2003 x1, p2005 x2]", serverCart("u5301").toString());

        // the table is deleted after the confirmation
        row(cart, "YJ-T06").findViewById(R.id.right_menu_delete).performClick();
        Ui.waitFor("delete confirmation", () -> cart.getSupportFragmentManager().findFragmentByTag("cartTips") != null);
        // The delete button only asks; the line stays until the dialog is confirmed.
        DialogFragment tips = (DialogFragment) cart.getSupportFragmentManager().findFragmentByTag("cartTips");
        tips.getDialog().findViewById(R.id.tv_tips_confirm).performClick();
        // The table is p2003, so two lines remain once it is gone.
        Ui.waitFor("deleted", () -> serverCart("u5301").size() == 2);
        assertEquals("[p2001 x2, p2005 x2]", serverCart("u5301").toString());

        // the chair goes to the favourites
        row(cart, "LM-C03").findViewById(R.id.right_menu_collect).performClick();
        Store store = StubBackend.get().store();
        Ui.waitFor("favourite", () -> {
            synchronized (store) {
                // Matches the serialized JSON text, so it relies on userId appearing right before
                // productId in the stored object.
                return store.list("favoriteProducts").toString().contains("\"userId\":\"u5301\",\"productId\":\"p2005\"");
            }
        });
    }

    @Test
    public void goodsShortOfStockAreListedInsteadOfCheckedOut() throws Exception {
        SignedIn.logIn("13630100005", "cart5555");
        FragmentActivity cart = Robolectric.buildActivity(PurchaseOrderActivityV2.class).setup().get();
        RecyclerView list = cart.findViewById(R.id.prl_cart);
        // This user's cart holds one group with a single line.
        Ui.waitFor("cart groups", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        // 50 sofas asked, 40 in stock
        row(cart, "YJ-S01").findViewById(R.id.cb_goods_checked).performClick();
        // 50 × 2799 = 139950, for 50 pieces.
        assertEquals("合计：¥139950.0（共50件）", total(cart));
        cart.findViewById(R.id.btn_closing).performClick();
        Ui.waitFor("stock dialog", () -> cart.getSupportFragmentManager().findFragmentByTag("cartTips") != null);
        DialogFragment dialog = (DialogFragment) cart.getSupportFragmentManager().findFragmentByTag("cartTips");
        // The "cartTips" dialog is a RefundGoodsDialog that lists the short lines.
        assertTrue(dialog instanceof RefundGoodsDialog);
        assertEquals("以下商品库存不足或已下架",
                ((TextView) dialog.getDialog().findViewById(R.id.tv_title_remark)).getText().toString());
        // No checkout screen was started.
        assertNull(shadowOf(cart).peekNextStartedActivity());
        // The cart line is left unchanged at 50.
        assertEquals("[p2001 x50]", serverCart("u5305").toString());
    }

    @Test
    public void editSwapsTheCheckoutBarForDeleteAndFavourites() throws Exception {
        SignedIn.logIn("13630100005", "cart5555");
        FragmentActivity cart = Robolectric.buildActivity(PurchaseOrderActivityV2.class).setup().get();
        RecyclerView list = cart.findViewById(R.id.prl_cart);
        Ui.waitFor("cart groups", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        TextView edit = cart.findViewById(R.id.tv_edit_or_complete);
        assertEquals("编辑", edit.getText().toString());
        assertEquals("结算", ((TextView) cart.findViewById(R.id.btn_closing)).getText().toString());
        // Edit mode changes the button to 完成 and swaps the checkout bar for the delete and
        // favourites bar.
        edit.performClick();
        assertEquals("完成", edit.getText().toString());
        assertEquals(View.GONE, cart.findViewById(R.id.rl_close_an_account).getVisibility());
        assertEquals(View.VISIBLE, cart.findViewById(R.id.rl_delete_or_collect).getVisibility());
        assertEquals("删除", ((TextView) cart.findViewById(R.id.btn_cart_delete)).getText().toString());
        assertEquals("移入收藏", ((TextView) cart.findViewById(R.id.purchase_to_collect)).getText().toString());
    }
}
