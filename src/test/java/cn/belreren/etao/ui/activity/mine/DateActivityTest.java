/*
 * Checks the date picker screen as the balance list opens it. The "101" extra is set, and the
 * screen finishes with result code 101. One test toggles to month mode, picks a month and reads
 * the extras handed back. The other picks only a start day, so the end stays at its placeholder.
 */
package cn.belreren.etao.ui.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.DatePicker;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.belreren.etao.R;

@RunWith(RobolectricTestRunner.class)
public class DateActivityTest {
    @Test
    public void aMonthPickedIsHandedBack() {
        // as the balance list asks for a period (request 101)
        DateActivity dates = Robolectric.buildActivity(DateActivity.class, new Intent().putExtra("101", true)).setup().get();
        TextView mode = dates.findViewById(R.id.date_choice_tv);
        // Each click switches the label between 按日选择 and 按月选择.
        mode.performClick();
        assertEquals("按日选择", mode.getText().toString());
        mode.performClick();
        assertEquals("按月选择", mode.getText().toString());

        ((DatePicker) dates.findViewById(R.id.date_month_dp)).updateDate(2026, 10, 1);
        assertEquals("2026-11", ((TextView) dates.findViewById(R.id.date_month_tv)).getText().toString());
        dates.findViewById(R.id.date_complete_tv).performClick();
        assertTrue(dates.isFinishing());
        assertEquals(101, shadowOf(dates).getResultCode());
        Intent result = shadowOf(dates).getResultIntent();
        // The mode comes back as an extra whose key and value are both "month"; day mode uses
        // "day" the same way.
        assertEquals("month", result.getStringExtra("month"));
        assertEquals("2026-11", result.getExtras().getString("monthStr"));
    }

    @Test
    public void aStartDayWithoutAnEndGoesBackWithTheEndPlaceholder() {
        // the balance list reads an end still at 结束日期 as "the whole month of the start day"
        DateActivity dates = Robolectric.buildActivity(DateActivity.class, new Intent().putExtra("101", true)).setup().get();
        // One click from the starting state puts the screen in day mode.
        dates.findViewById(R.id.date_choice_tv).performClick(); // 按日选择
        ((DatePicker) dates.findViewById(R.id.date_dp)).updateDate(2026, 10, 5);
        dates.findViewById(R.id.date_complete_tv).performClick();
        Intent result = shadowOf(dates).getResultIntent();
        assertEquals("day", result.getStringExtra("day"));
        // The day is not zero-padded: 2026-11-5.
        assertEquals("2026-11-5", result.getExtras().getString("dateStr"));
        // With no end day picked, the end extra carries the placeholder text itself.
        assertEquals("结束日期", result.getExtras().getString("dateEnd"));
    }
}
