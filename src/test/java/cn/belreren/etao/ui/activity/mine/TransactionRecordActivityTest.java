/*
 * Checks the transaction records screen for two accounts. Adapter items are read as name plus
 * amount, in order, and the first row opens the detail screen with the same amount, type and time.
 * The second test signs in as an account whose seeded records carry a type but no name, and checks
 * that every row still gets a name.
 */
package cn.belreren.etao.ui.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.belreren.etao.R;
import cn.belreren.etao.bean.mine.TranscationRecord;
import cn.belreren.etao.testing.SignedIn;
import cn.belreren.etao.testing.Ui;
import cn.belreren.etao.ui.activity.message.Sessions;
import cn.belreren.etao.ui.adapter.mine.TransactionAdapter;

@RunWith(RobolectricTestRunner.class)
public class TransactionRecordActivityTest {
    @Before
    public void logIn() throws Exception {
        // Default account for both tests; the second test signs in again as another account,
        // replacing this one.
        SignedIn.logIn("13660100002", "hua24680");
    }

    @Test
    public void listsTheTradesNewestFirstAndOpensOne() throws Exception {
        TransactionRecordActivity activity = Robolectric.buildActivity(TransactionRecordActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_record_list);
        Ui.waitFor("records", () -> list.getAdapter() != null);
        List<String> shown = new ArrayList<>();
        // Items come from the adapter rather than the drawn rows, so the order checked is the data
        // order, newest first.
        for (TranscationRecord r : ((TransactionAdapter) list.getAdapter()).getItems()) {
            shown.add(r.getName() + " " + r.getMoney());
        }
        assertEquals(Arrays.asList("采购 -560.00", "充值 +2000.00"), shown);

        // Clicking row 0 starts the detail screen; the intent is read from the application's
        // queue, so it is found whichever context started it.
        Sessions.row(list, 0).performClick();
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(TransactionDetailActivity.class.getName(), open.getComponent().getClassName());
        TransactionDetailActivity detail = Robolectric.buildActivity(TransactionDetailActivity.class, open).setup().get();
        // The detail loads asynchronously; once the amount is shown, the type and time are read
        // directly.
        Ui.waitFor("detail", () -> "-560.00".equals(((TextView) detail.findViewById(R.id.tv_money)).getText().toString()));
        assertEquals("采购", ((TextView) detail.findViewById(R.id.tv_type)).getText().toString());
        assertEquals("2026-11-15 14:05:00", ((TextView) detail.findViewById(R.id.tv_date)).getText().toString());
    }

    @Test
    public void aTradeIsNamedByItsType() throws Exception {
        SignedIn.logIn("13650100004", "minea5504"); // minea.json: records of a type, with no name of their own
        TransactionRecordActivity activity = Robolectric.buildActivity(TransactionRecordActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_record_list);
        Ui.waitFor("records", () -> list.getAdapter() != null);
        List<String> shown = new ArrayList<>();
        for (TranscationRecord r : ((TransactionAdapter) list.getAdapter()).getItems()) {
            shown.add(r.getName() + " " + r.getMoney());
        }
        // the four seeded, oldest last (a recharge the wallet's test pays comes before them)
        assertEquals(Arrays.asList("充值 +400.00", "退款 +100.00", "采购 -300.00", "充值 +800.00"),
                shown.subList(shown.size() - 4, shown.size()));
        // Only the last four entries are compared, because newer records can sit ahead of them.
        // Concatenation turns a missing name into the text null, so this check catches any record
        // left unnamed, and the list itself is the failure message.
        assertFalse(shown.toString(), shown.toString().contains("null"));
    }
}
