/*
 * Checks the annual performance screen against the stub figures for one year, then follows one
 * month into the monthly screen and back. The pager keeps several page views with the same ids. So
 * the test lays the window out on each poll until one page's list has twelve items, and then reads
 * the year totals from that page. Clicking December starts the monthly screen and also finishes
 * the annual one. The monthly screen is built from the captured intent, and its totals and
 * calendar marks are read. The way back is checked only through the intent it starts.
 */
package cn.belreren.etao.ui.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.belreren.etao.R;
import cn.belreren.etao.testing.SignedIn;
import cn.belreren.etao.testing.Ui;
import cn.belreren.etao.ui.activity.message.Sessions;
import cn.belreren.etao.view.CircleMonthView;

@RunWith(RobolectricTestRunner.class)
public class AnnualPerformanceActivityTest {
    @Before
    public void logIn() throws Exception {
        // Signs in before each test so the screens load this user's figures from the stub backend.
        SignedIn.logIn("13660100001", "lei13579");
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void theYearListsItsMonthsAndAMonthShowsItsDays() throws Exception {
        AnnualPerformanceActivity annual = Robolectric.buildActivity(AnnualPerformanceActivity.class,
                new Intent().putExtra("year", 2026)).setup().get();
        ViewPager pager = annual.findViewById(R.id.annual_performance_viewpager);
        // the pager's pages repeat five views; the one shown has the year's months
        RecyclerView[] months = new RecyclerView[1];
        Ui.waitFor("the year's months", () -> {
            // A layout pass on every poll makes the pager attach its pages as children before they
            // are searched.
            Sessions.layOut(annual.getWindow().getDecorView());
            for (int i = 0; i < pager.getChildCount(); i++) {
                RecyclerView rv = pager.getChildAt(i).findViewById(R.id.ap_rv);
                // Twelve items marks the page bound to the year's months; the other pages may have
                // no adapter yet.
                if (rv.getAdapter() != null && rv.getAdapter().getItemCount() == 12) {
                    months[0] = rv;
                    return true;
                }
            }
            return false;
        });
        // The totals sit beside the list in the same page view, so they are read from its parent.
        // The window holds several pages with the same ids.
        View year = (View) months[0].getParent();
        assertEquals("年度目标：¥13000.00", text(year, R.id.target_performance));
        assertEquals("年度累计：¥7500.50", text(year, R.id.sum_performance));
        assertEquals("2026年", text(annual.getWindow().getDecorView(), R.id.current_year));
        // Scrolls to the last month before its row view is fetched.
        months[0].scrollToPosition(11);
        View december = Sessions.row(months[0], 11);
        assertEquals("12月", text(december, R.id.month));
        assertEquals("目标：¥8000.00", text(december, R.id.tager_money));
        assertEquals("累计：¥3500.50", text(december, R.id.sum_money));

        december.performClick();
        Intent monthly = shadowOf(annual).getNextStartedActivity();
        assertEquals(MyPerformanceActivity.class.getName(), monthly.getComponent().getClassName());
        // Opening a month also closes the annual screen.
        assertTrue(annual.isFinishing());
        MyPerformanceActivity month = Robolectric.buildActivity(MyPerformanceActivity.class, monthly).setup().get();
        Ui.waitFor("the month's figures", () -> "本月累计：¥3500.50".equals(text(month.getWindow().getDecorView(),
                R.id.month_cumulative)));
        assertEquals("本月目标：¥8000.00", text(month.getWindow().getDecorView(), R.id.month_targer));
        assertEquals("2026年12月", text(month.getWindow().getDecorView(), R.id.current_year));
        CircleMonthView calendar = month.findViewById(R.id.month_view);
        // The test passes 11 for the December shown in the title; the 2300.50 mark is on the 8th.
        assertEquals("2300.50", calendar.getMark(2026, 11, 8));
        assertEquals("1200.00", calendar.getMark(2026, 11, 3));
        // A day without records has no mark at all, not a zero mark.
        assertNull(calendar.getMark(2026, 11, 4));

        // back to the year of the month shown
        month.findViewById(R.id.goto_currentyear).performClick();
        Intent back = shadowOf(month).getNextStartedActivity();
        assertEquals(AnnualPerformanceActivity.class.getName(), back.getComponent().getClassName());
        // The year goes back in the same "year" extra the annual screen was opened with.
        assertEquals(2026, back.getIntExtra("year", 0));
    }
}
