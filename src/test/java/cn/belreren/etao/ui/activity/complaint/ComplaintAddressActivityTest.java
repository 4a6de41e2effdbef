/*
 * Robolectric test that walks the complaint flow for order o5901 to the address picker and back.
 * From ComplaintMainActivity, the first of three complaint types opens ComplaintSelectActivity
 * with an address already filled in. The form's address button starts ComplaintAddressActivity,
 * where the second of the user's two addresses is chosen and submitted. The picker's result code
 * and intent are handed to the form by hand, and the form must then show the new address and a
 * "receiver<TAB>phone" line.
 */
package cn.belreren.etao.ui.activity.complaint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.belreren.etao.R;
import cn.belreren.etao.testing.SignedIn;
import cn.belreren.etao.testing.Ui;
import cn.belreren.etao.ui.activity.message.Sessions;

@RunWith(RobolectricTestRunner.class)
public class ComplaintAddressActivityTest {
    @Before
    public void logIn() throws Exception {
        SignedIn.logIn("13690100001", "hui5901");
    }

    /**
     * Reads the text of a TextView on the given activity.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void picksAnotherOfTheUsersAddressesForTheComplaint() throws Exception {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), ComplaintMainActivity.class);
        start.putExtra("key_order_id", "o5901");
        start.putExtra("key_order_code", "EO202612100901");
        ComplaintMainActivity main = Robolectric.buildActivity(ComplaintMainActivity.class, start).setup().get();
        RecyclerView types = main.findViewById(R.id.rv_list);
        // Waiting for all three types ensures the list has loaded before its first row is clicked.
        Ui.waitFor("types", () -> types.getAdapter().getItemCount() == 3);
        Sessions.row(types, 0).performClick();
        // The form is built from the intent the type click started.
        ComplaintSelectActivity select = Robolectric.buildActivity(ComplaintSelectActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        Ui.waitFor("form", () -> "杭州市西湖区文三路90号".equals(text(select, R.id.tv_address)));

        // the picker lists the user's addresses; the second one is chosen and handed back
        select.findViewById(R.id.ll_address_bnt).performClick();
        Intent pick = shadowOf(select).getNextStartedActivity();
        ComplaintAddressActivity picker = Robolectric.buildActivity(ComplaintAddressActivity.class, pick).setup().get();
        RecyclerView rows = picker.findViewById(R.id.rv_list_address);
        // The picker lists exactly two addresses for this user.
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals("林峰", ((TextView) Sessions.row(rows, 1).findViewById(R.id.tv_address_receiver)).getText().toString());
        Sessions.row(rows, 1).performClick();
        // Choosing a row only selects it; the submit button sets the result and finishes the
        // picker.
        picker.findViewById(R.id.tv_submit).performClick();
        assertTrue(picker.isFinishing());
        // Robolectric does not carry results between activities built separately, so the same
        // request intent and the picker's result are passed to the form here.
        shadowOf(select).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("杭州市余杭区仓前街道8号", text(select, R.id.tv_address));
        // The receiver name and phone are joined by a tab.
        assertEquals("林峰\t13690100002", text(select, R.id.tv_personal));
    }
}
