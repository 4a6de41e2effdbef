/*
 * Robolectric tests for the coupon centre screen, run against the stub backend. Each test builds
 * ReceiveCouponActivity and reads its list through shown, which lays out the window until the
 * adapter holds coupons. The first test claims an offer and follows it into CashCouponActivity's
 * unused, used and vouchers views. The second test seeds the store with copies of an offer so the
 * list spans three pages, then checks that a claim between two page loads neither repeats nor
 * skips a page. That test changes the shared store under its lock and removes the copies in
 * finally.
 */
package cn.belreren.etao.ui.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import cn.belreren.etao.R;
import cn.belreren.etao.bean.mine.CashCouponBean;
import cn.belreren.etao.bean.mine.ReceiveCoupon;
import cn.belreren.etao.testing.SignedIn;
import cn.belreren.etao.testing.StubBackend;
import cn.belreren.etao.testing.Ui;
import cn.belreren.etao.ui.activity.message.Sessions;
import cn.belreren.etao.ui.adapter.coupon.ReceiveCouponAdapter;
import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class ReceiveCouponActivityTest {
    /**
     * Runs before each test, so every screen below is built with the same account signed in on the
     * stub backend.
     */
    @Before
    public void logIn() throws Exception {
        SignedIn.logIn("13660100001", "lei13579");
    }

    /** The coupons the screen's list shows (its adapter), once the list has one; the window is laid out meanwhile. */
    static List<ReceiveCoupon.DataBean> shown(android.app.Activity activity) throws Exception {
        // Polls until the adapter is a ReceiveCouponAdapter holding at least one coupon, laying
        // out the decor view on each try so rows exist for later Sessions.row calls; the tests
        // keep polling the returned list for claims and appended pages.
        RecyclerView list = activity.findViewById(R.id.rv_coupon);
        Ui.waitFor("coupons listed", () -> {
            Sessions.layOut(activity.getWindow().getDecorView());
            return list.getAdapter() instanceof ReceiveCouponAdapter && list.getAdapter().getItemCount() > 0;
        });
        return ((ReceiveCouponAdapter) list.getAdapter()).getDataList();
    }

    /**
     * Keeps the list order, so the assertions check order as well as content; an empty list gives
     * an empty result.
     */
    static List<String> descs(List<ReceiveCoupon.DataBean> coupons) {
        List<String> descs = new ArrayList<>();
        for (ReceiveCoupon.DataBean c : coupons) {
            descs.add(c.getDesc());
        }
        return descs;
    }

    @Test
    public void aCouponTakenInTheCentreIsListedAsUnused() throws Exception {
        // setup() drives the activity through create, start and resume, so its first load starts
        // here.
        ReceiveCouponActivity centre = Robolectric.buildActivity(ReceiveCouponActivity.class).setup().get();
        // the first tab (brand coupons) is chosen by itself; the ended offer is not shown
        List<ReceiveCoupon.DataBean> offers = shown(centre);
        assertEquals(Arrays.asList("美的品牌满1000减100", "美的品牌满3000减350"), descs(offers));
        RecyclerView list = centre.findViewById(R.id.rv_coupon);
        // Row 1 is the second offer; before the claim its button carries the claim label.
        TextView button = Sessions.row(list, 1).findViewById(R.id.btn_coupon);
        assertEquals("立即领取", button.getText().toString());

        // Clicking the row's root claims the offer. The bean's took flag changes first and the row
        // is redrawn only on a later layout, so the label check needs its own wait with a layout
        // on each try.
        Sessions.row(list, 1).findViewById(R.id.cl_root).performClick();
        Ui.waitFor("taken", () -> offers.get(1).getTook());
        Ui.waitFor("row redrawn", () -> {
            Sessions.layOut(centre.getWindow().getDecorView());
            return "立即使用".equals(((TextView) Sessions.row(list, 1).findViewById(R.id.btn_coupon)).getText().toString());
        });

        centre.findViewById(R.id.tv_go_to_coupon).performClick();
        // Robolectric records the start instead of launching it, so the recorded intent is used to
        // build CashCouponActivity with whatever extras it carries.
        Intent mine = shadowOf(centre).getNextStartedActivity();
        assertEquals(CashCouponActivity.class.getName(), mine.getComponent().getClassName());
        CashCouponActivity coupons = Robolectric.buildActivity(CashCouponActivity.class, mine).setup().get();
        List<ReceiveCoupon.DataBean> unused = shown(coupons);
        // Only the offer claimed above is listed as unused, and the empty-state view stays hidden
        // because the list has an item.
        assertEquals(Arrays.asList("美的品牌满3000减350"), descs(unused));
        assertEquals(View.GONE, coupons.findViewById(R.id.rl_no_data).getVisibility());

        // the used tab has none of them
        coupons.findViewById(R.id.tv_buy_product_detail_info).performClick();
        Ui.waitFor("no used coupons", () -> coupons.findViewById(R.id.rl_no_data).getVisibility() == View.VISIBLE);

        // the vouchers title holds it too, in the group of its validity
        coupons.findViewById(R.id.tv_title2).performClick();
        ListView vouchers = coupons.findViewById(R.id.listview);
        // The test waits for more than one entry, then reads the first entry as a group whose
        // description is the validity range and whose first coupon is the claimed one.
        Ui.waitFor("vouchers", () -> vouchers.getAdapter() != null && vouchers.getAdapter().getCount() > 1);
        CashCouponBean.ItemBean group = (CashCouponBean.ItemBean) vouchers.getAdapter().getItem(0);
        assertEquals("2026.12.01-2027.12.31", group.getDescription());
        assertEquals("美的品牌满3000减350", group.getCoupons().get(0).getName());
    }

    @Test
    public void aClaimAfterLoadingMoreDoesNotLoadAPageAgain() throws Exception {
        // The store backs the stub server. Edits are made under its monitor, the same lock taken
        // for cleanup in finally.
        Store store = StubBackend.get().store();
        synchronized (store) {
            JsonObject offer = null;
            // Looks up the offer with id cc1 to copy. With several matches the last one wins; with
            // none, offer stays null and deepCopy throws before anything is added.
            for (JsonElement e : store.list("coupons")) {
                if ("cc1".equals(Store.string(e.getAsJsonObject(), "id"))) {
                    offer = e.getAsJsonObject();
                }
            }
            // Worked numbers: 80 copies plus the 2 open offers give 82 entries, loaded as pages of
            // 40, 40 and 2.
            for (int i = 0; i < 80; i++) { // with the two open offers of the tab, three pages of 40
                JsonObject more = offer.deepCopy();
                // Each copy gets a distinct id and description, so counting distinct descriptions
                // shows whether a page was appended twice. The shared id prefix lets the cleanup
                // find the copies.
                more.addProperty("id", "cc-more-" + i);
                more.addProperty("desc", "满减券" + i);
                store.list("coupons").add(more);
            }
        }
        try {
            ReceiveCouponActivity centre = Robolectric.buildActivity(ReceiveCouponActivity.class).setup().get();
            List<ReceiveCoupon.DataBean> offers = shown(centre);
            RecyclerView list = centre.findViewById(R.id.rv_coupon);
            // Scrolling far past the end asks for the next page; a size of 80 means two full pages
            // are in.
            list.scrollBy(0, 1_000_000);
            Ui.waitFor("second page", () -> offers.size() == 80);
            // The list goes back to the top and is laid out, so row 2, the first copy, exists as a
            // child to click.
            list.scrollToPosition(0);
            Sessions.layOut(centre.getWindow().getDecorView());
            Sessions.row(list, 2).findViewById(R.id.cl_root).performClick();
            Ui.waitFor("taken", () -> offers.get(2).getTook());
            list.scrollBy(0, 1_000_000);
            Ui.waitFor("third page", () -> offers.size() >= 82);
            // A repeated page would push the size above 82, while distinct descriptions cannot
            // exceed 82, so both counts are checked.
            assertEquals(82, new HashSet<>(descs(offers)).size());
            assertEquals(82, offers.size());
        } finally {
            // The iterator's remove deletes the copies while walking the list; any element whose
            // JSON text contains the prefix is removed.
            synchronized (store) {
                Iterator<JsonElement> all = store.list("coupons").iterator();
                while (all.hasNext()) {
                    if (all.next().toString().contains("cc-more-")) {
                        all.remove();
                    }
                }
            }
        }
    }
}
