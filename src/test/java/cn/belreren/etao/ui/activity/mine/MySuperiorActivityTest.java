/*
 * Robolectric test of the superior screen, run as a signed-in account. It waits for the superior's
 * name, phone and address to load, then reads the staff rows out of the expandable list. It taps
 * one row's phone icon and confirms the dialog fragment that shows the number. Finally it checks
 * that a dial intent carrying that number is started.
 */
package cn.belreren.etao.ui.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.belreren.etao.R;
import cn.belreren.etao.testing.SignedIn;
import cn.belreren.etao.testing.Ui;
import cn.belreren.etao.ui.activity.message.Sessions;

@RunWith(RobolectricTestRunner.class)
public class MySuperiorActivityTest {
    /**
     * Runs before each test so the screen's requests go out as this account; every expected text
     * below comes from that account's data.
     */
    @Before
    public void logIn() throws Exception {
        SignedIn.logIn("13660100001", "lei13579");
    }

    /**
     * Finds the view under root by id and casts it to TextView. A missing id makes this throw a
     * NullPointerException, and a view of another type makes it throw a ClassCastException.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The staff rows the expanded list shows. */
    private static List<View> staffRows(ExpandableListView list) {
        // Lays out the whole window first so the ExpandableListView has created its child views;
        // without this, getChildCount can still be zero.
        Sessions.layOut(list.getRootView());
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Keeps only children that hold the staff-name view, which leaves out group header
            // rows, and keeps them in on-screen order.
            if (list.getChildAt(i).findViewById(R.id.tv_service_name) != null) {
                rows.add(list.getChildAt(i));
            }
        }
        return rows;
    }

    @Test
    public void showsTheSuperiorAndItsStaffAndCallsOne() throws Exception {
        MySuperiorActivity activity = Robolectric.buildActivity(MySuperiorActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        // The superior's details arrive asynchronously, so the test polls until the name is set
        // and only then reads the other two fields directly.
        Ui.waitFor("superior shown", () -> "姓名：孙华".equals(text(root, R.id.tv_superior_name)));
        assertEquals("电话：13660100002", text(root, R.id.tv_superior_tel));
        assertEquals("地址：杭州市上城区解放路18号", text(root, R.id.tv_superior_address));

        ExpandableListView list = activity.findViewById(R.id.elv_service_list);
        List<View> rows = staffRows(list);
        List<String> names = new ArrayList<>();
        for (View row : rows) {
            names.add(text(row, R.id.tv_service_name));
        }
        assertEquals(Arrays.asList("客服名称：小美", "客服名称：小刚"), names);
        assertEquals("电话：0571-86001234", text(rows.get(0), R.id.tv_service_tel));
        assertEquals("客服QQ：56012001", text(rows.get(0), R.id.tv_service_qq));
        assertEquals("客服微信：sunhua_kf01", text(rows.get(0), R.id.tv_wechat));

        // the phone icon asks first, then dials the staff member's number
        rows.get(1).findViewById(R.id.iv_service_tel).performClick();
        // Idling the main looper lets the pending fragment transaction run, so the dialog fragment
        // shows up in the manager's list.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        DialogFragment ask = null;
        // Keeps the last DialogFragment in the list; if none was added, ask stays null and the
        // next line throws.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment) {
                ask = (DialogFragment) f;
            }
        }
        View dialog = ask.getDialog().getWindow().getDecorView();
        assertEquals("0571-86005678", text(dialog, R.id.tv_tips_remark));
        dialog.findViewById(R.id.tv_tips_confirm).performClick();
        // Confirming starts an ACTION_DIAL intent, not a direct call, and the test checks only
        // that its data ends with the number the dialog showed.
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertTrue(dial.getData().toString().endsWith("0571-86005678"));
    }
}
