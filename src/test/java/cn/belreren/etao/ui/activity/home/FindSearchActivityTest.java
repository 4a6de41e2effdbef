/*
 * Checks the find search flow. Typing a keyword and pressing the keyboard's search key starts the
 * result screen and finishes the search screen. The result screen then lists the three matching
 * shows. A newly opened search screen shows the keyword among its history chips, and tapping that
 * chip starts a new search carrying it as the "keyword" extra.
 */
package cn.belreren.etao.ui.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import cn.belreren.etao.R;
import cn.belreren.etao.testing.SignedIn;
import cn.belreren.etao.testing.Ui;
import cn.belreren.etao.ui.activity.mine.FindMainActivityTest;

@RunWith(RobolectricTestRunner.class)
public class FindSearchActivityTest {

    @Before
    public void logIn() throws Exception {
        SignedIn.logIn("13670100001", "find5701");
    }

    @Test
    public void searchListsTheMatchingShowsAndKeepsTheKeyword() throws Exception {
        FindSearchActivity search = Robolectric.buildActivity(FindSearchActivity.class).setup().get();
        EditText box = search.findViewById(R.id.edit_search);
        box.setText("岩板");
        // Sends the keyboard's search action to the box the same way the soft keyboard would.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent results = shadowOf(search).getNextStartedActivity();
        assertEquals(FindSearchResultActivity.class.getName(), results.getComponent().getClassName());
        // The search screen finishes itself once it has started the results.
        assertTrue(search.isFinishing());

        FindSearchResultActivity result = Robolectric.buildActivity(FindSearchResultActivity.class, results).setup().get();
        RecyclerView feed = result.findViewById(R.id.rv_find);
        // Waits for exactly three shows, so a list with extra matches would not count as loaded.
        Ui.waitFor("matches", () -> FindMainActivityTest.shows(feed).size() == 3);
        assertEquals(Arrays.asList("新品上架：岩板餐桌好打理，耐高温", "岩板餐桌好打理，耐高温（第3期）", "岩板餐桌好打理，耐高温（第9期）"),
                FindMainActivityTest.shows(feed));

        // the keyword is kept: the next search screen offers it, and a tap searches it again
        FindSearchActivity again = Robolectric.buildActivity(FindSearchActivity.class).setup().get();
        FlexboxLayout history = again.findViewById(R.id.fl_history);
        // If no chip shows the keyword, kept stays null and the test fails at the click below.
        TextView kept = null;
        for (int i = 0; i < history.getChildCount(); i++) {
            // Chips are matched by their text, and the last matching chip is the one kept.
            if ("岩板".equals(((TextView) history.getChildAt(i)).getText().toString())) {
                kept = (TextView) history.getChildAt(i);
            }
        }
        kept.performClick();
        // The tapped chip starts the next screen with the keyword in the "keyword" extra.
        assertEquals("岩板", shadowOf(again).getNextStartedActivity().getStringExtra("keyword"));
    }
}
