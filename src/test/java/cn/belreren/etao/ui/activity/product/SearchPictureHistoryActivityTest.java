/*
 * Checks that tapping the delete icon on the picture-search history screen opens an AlertDialog
 * whose cancel and confirm buttons are both visible, and that pressing cancel closes the dialog.
 */
package cn.belreren.etao.ui.activity.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import cn.belreren.etao.R;

@RunWith(RobolectricTestRunner.class)
public class SearchPictureHistoryActivityTest {

    @Test
    public void clearingTheHistoryAsksWithACancelAndAConfirmButton() {
        SearchPictureHistoryActivity history = Robolectric.buildActivity(SearchPictureHistoryActivity.class).setup().get();
        history.findViewById(R.id.iv_serach_delete).performClick();
        // The click above must show the dialog at once; otherwise this returns null or an earlier
        // dialog, and the button lookups fail.
        AlertDialog ask = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(View.VISIBLE, ask.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
        assertEquals(View.VISIBLE, ask.getButton(DialogInterface.BUTTON_POSITIVE).getVisibility());
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The button's dismissal goes through a message on the main looper, so the looper must be
        // idled before isShowing can turn false.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ask.isShowing());
    }
}
