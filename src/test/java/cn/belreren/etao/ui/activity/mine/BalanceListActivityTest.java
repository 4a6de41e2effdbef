/*
 * Robolectric tests of the wallet's balance records: listing with totals, filtering by type, time
 * and amount through the screen's popups, and opening a record's detail. The first test also
 * covers a recharge paid through the Alipay SDK's test hook and confirmed by a notification posted
 * to the stub server. shown() reduces the visible list to type-plus-amount strings, and yields
 * nothing when the list is hidden. bothRecordLoads() steps the main looper one task at a time,
 * because a city agent's records are loaded twice and a filter applied before the second load
 * would be overwritten. The second test opens the filter popup while the store is locked, before
 * any of the screen's data has arrived.
 */
package cn.belreren.etao.ui.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

import cn.belreren.etao.R;
import cn.belreren.etao.bean.mine.ConsumpItem;
import cn.belreren.etao.testing.SignedIn;
import cn.belreren.etao.testing.StubBackend;
import cn.belreren.etao.testing.Ui;
import cn.belreren.etao.ui.adapter.mine.ConsumptionAdapter;
import stubserver.Store;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class BalanceListActivityTest {
    /**
     * An empty result covers both the hidden list of the empty state and a list with no adapter
     * yet, so callers can poll it without null checks.
     */
    private static List<String> shown(BalanceListActivity screen) {
        List<String> out = new ArrayList<>();
        RecyclerView list = screen.findViewById(R.id.rv_balance);
        if (list.getVisibility() == View.VISIBLE && list.getAdapter() != null) {
            for (ConsumpItem item : ((ConsumptionAdapter) list.getAdapter()).getItems()) {
                out.add(item.getType() + item.getAmount());
            }
        }
        return out;
    }

    /**
     * Activity is written out in full because only MyPaymentActivity and the balance screens are
     * otherwise used by name.
     */
    private static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Runs the main looper task by task until the records list has been filled twice: a city
     * agent's statistics reply loads the records again, and a filter picked before that reload
     * lands would be replaced by it. Both loads may have landed while the screen was set up, so a
     * list that has not changed for a second after the statistics reply counts as well.
     */
    private static void bothRecordLoads(BalanceListActivity screen) throws Exception {
        RecyclerView list = screen.findViewById(R.id.rv_balance);
        // Each load installs a new adapter, so loads are counted as distinct adapter instances,
        // compared by identity rather than equals.
        Set<RecyclerView.Adapter<?>> seen = Collections.newSetFromMap(new IdentityHashMap<>());
        long end = System.currentTimeMillis() + 10_000;
        RecyclerView.Adapter<?> last = null;
        long since = System.currentTimeMillis();
        while (true) {
            // A new adapter restarts the one-second quiet period measured from since.
            if (list.getAdapter() != last) {
                last = list.getAdapter();
                since = System.currentTimeMillis();
                if (last != null) {
                    seen.add(last);
                }
            }
            boolean statistics = text(screen, R.id.balance_income_tv).startsWith("营收");
            // Example: adapter A appears at 0 ms and the income label shows its prefix; if no
            // other adapter has arrived by 1001 ms, the loop returns with seen holding one
            // adapter.
            if (seen.size() == 2 || statistics && last != null && System.currentTimeMillis() - since > 1000) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for both record loads");
            }
            // When the looper is idle, a short sleep lets network threads post their replies;
            // otherwise exactly one task runs, so the checks above run between every two tasks.
            ShadowLooper looper = shadowOf(Looper.getMainLooper());
            if (looper.isIdle()) {
                Thread.sleep(5);
            } else {
                looper.runOneTask();
            }
        }
    }

    /** Opens the tab's popup and picks its row. */
    private static void pick(BalanceListActivity screen, int tab, int row) {
        screen.findViewById(tab).performClick();
        // The tab's click shows a PopupWindow, which the application shadow reports as the latest
        // one; row is a position in its rv list.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        MineScreens.row(popup.getContentView().findViewById(R.id.rv), row).performClick();
    }

    /** Opens the filter tab, picks a preset chip of the given group and confirms. */
    private static void filter(BalanceListActivity screen, int chips, int row) {
        screen.findViewById(R.id.tv_screen).performClick();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // chips is the id of one chip group in the filter popup, such as amount or time; row picks
        // a preset in it before the confirm button applies the filter.
        MineScreens.row(popup.findViewById(chips), row).performClick();
        popup.findViewById(R.id.tv_determine).performClick();
    }

    /** Alipay's notification of a paid trade, as Alipay sends it to the backend. */
    private static void alipayNotifies(StubServer server, String tradeNo) throws Exception {
        // The request goes straight to the stub server on loopback, bypassing the app, with a
        // form-encoded body holding the trade number and a success status.
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port() + "/alipay/notify").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(("out_trade_no=" + tradeNo + "&trade_status=TRADE_SUCCESS").getBytes(StandardCharsets.UTF_8));
        }
        // Reading the response code also completes the request; 200 means the stub accepted the
        // notification.
        assertEquals(200, c.getResponseCode());
    }

    @Test
    public void recordsWithTotalsFilterByTypeAndTimeDetailOpensAndRechargeAddsToTheBalance() throws Exception {
        SignedIn.logIn("13650100004", "minea5504"); // minea.json: balance 1000, four records this month, city agent
        StubServer server = StubBackend.get();
        // The controller is kept so the wallet can be paused and resumed after the recharge.
        ActivityController<MyPaymentActivity> walletController = Robolectric.buildActivity(MyPaymentActivity.class).setup();
        MyPaymentActivity wallet = walletController.get();
        Ui.waitFor("balance", () -> "1000.00".equals(text(wallet, R.id.tv_balance_value)));

        wallet.findViewById(R.id.tv_detail_more).performClick();
        BalanceListActivity records = MineScreens.follow(wallet, BalanceListActivity.class);
        bothRecordLoads(records);
        // The private field mType is read by reflection; the wait below requires it to be
        // non-empty before any popup is opened.
        Field types = BalanceListActivity.class.getDeclaredField("mType");
        types.setAccessible(true);
        Ui.waitFor("records, totals and filters", () -> shown(records).size() == 4
                && text(records, R.id.balance_refund_tv).startsWith("退款") && !((List<?>) types.get(records)).isEmpty());
        // The recharge total is 400 + 800 = 1200, matching the recharge label; the purchase and
        // refund totals each come from one record.
        assertEquals(java.util.Arrays.asList("充值+400.00", "退款+100.00", "采购-300.00", "充值+800.00"), shown(records));
        assertEquals("充值￥1200.00", text(records, R.id.balance_recharge_tv));
        assertEquals("营收￥0.00", text(records, R.id.balance_income_tv));
        assertEquals("采购￥300.00", text(records, R.id.balance_purchase_tv));
        assertEquals("退款￥100.00", text(records, R.id.balance_refund_tv));

        pick(records, R.id.tv_type, 1); // 充值
        Ui.waitFor("recharges only", () -> shown(records).equals(java.util.Arrays.asList("充值+400.00", "充值+800.00")));
        pick(records, R.id.tv_time, 1); // 上月
        Ui.waitFor("none last month", () -> records.findViewById(R.id.rl_empty_balance).getVisibility() == View.VISIBLE);
        pick(records, R.id.tv_time, 0); // 本月
        Ui.waitFor("all this month", () -> shown(records).size() == 4);
        filter(records, R.id.rv_money, 0); // 0-500
        // The 0-500 amount preset keeps the three records up to 500 and drops the +800 recharge.
        Ui.waitFor("up to 500", () -> shown(records).equals(java.util.Arrays.asList("充值+400.00", "退款+100.00", "采购-300.00")));
        filter(records, R.id.rv_time, 1); // 上月
        // Last month has no records, so the empty view shows instead of the list.
        Ui.waitFor("none last month up to 500", () -> records.findViewById(R.id.rl_empty_balance).getVisibility() == View.VISIBLE);
        pick(records, R.id.tv_time, 0); // 本月
        // All four records, the +800 one included, show again, so picking the time tab also ended
        // the 0-500 amount limit.
        Ui.waitFor("all this month again", () -> shown(records).size() == 4);

        // Row 2 is the -300 purchase.
        MineScreens.row(records.findViewById(R.id.rv_balance), 2).performClick();
        DetailBalanceActivity detail = MineScreens.follow(records, DetailBalanceActivity.class);
        Ui.waitFor("detail", () -> "T5504000002".equals(text(detail, R.id.tv_serial_value)));
        assertEquals("-300.00", text(detail, R.id.tv_money));
        // The balance after this record: 500.
        assertEquals("500.00", text(detail, R.id.tv_transaction_balance_value));

        wallet.findViewById(R.id.tv_recharge_more).performClick();
        BalanceRechargeActivity recharge = MineScreens.follow(wallet, BalanceRechargeActivity.class);
        RecyclerView amounts = recharge.findViewById(R.id.rv_type);
        Ui.waitFor("amounts", () -> amounts.getAdapter().getItemCount() == 3);
        MineScreens.row(amounts, 0).performClick(); // 500元
        // The SDK's next result is set to status 9000, so the payment completes at once without
        // any payment app.
        com.alipay.sdk.app.PayTask.setNextResultForTest(Collections.singletonMap("resultStatus", "9000"));
        recharge.findViewById(R.id.tv_submit_recharge).performClick();
        // The recharge screen finishing shows the app took the payment as completed.
        Ui.waitFor("paid", recharge::isFinishing);
        String tradeNo = null;
        // The server keeps one recharge per order; the loop keeps the last trade number it finds
        // for this user and checks that each one's amount is 500.
        synchronized (server.store()) {
            for (JsonElement e : server.store().list("recharges")) {
                JsonObject r = e.getAsJsonObject();
                if ("u5504".equals(r.get("userId").getAsString())) {
                    tradeNo = r.get("tradeNo").getAsString();
                    assertEquals(500, r.get("amount").getAsInt());
                }
            }
        }
        alipayNotifies(server, tradeNo);
        // Pausing and resuming the wallet is followed by a balance of 1000 + 500 = 1500, shown
        // only after the notification was posted.
        walletController.pause().resume();
        Ui.waitFor("balance after recharge", () -> "1500.00".equals(text(wallet, R.id.tv_balance_value)));
        // The new balance record carries the recharge's trade number.
        assertTrue(server.store().list("balanceRecords").toString().contains(tradeNo));
    }

    @Test
    public void theFilterOpensWithNoChoicesWhileTheyAreStillOnTheirWay() throws Exception {
        SignedIn.logIn("13650100004", "minea5504");
        Store store = StubBackend.get().store();
        BalanceListActivity records;
        synchronized (store) { // the server answers nothing meanwhile
            records = Robolectric.buildActivity(BalanceListActivity.class).setup().get();
            records.findViewById(R.id.tv_screen).performClick();
            View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
            // Still inside the lock, so no reply can arrive before the empty amount list is
            // checked.
            assertEquals(0, ((RecyclerView) popup.findViewById(R.id.rv_money)).getAdapter().getItemCount());
        }
    }
}
