/*
 * Gives the mine-area tests a common way to move between screens. A started screen is checked and
 * rebuilt from its intent, and list rows are made reachable by forcing a large layout. Toast texts
 * and views are found by what they display. All helpers are static, and those that need it idle
 * the main looper first.
 */
package cn.belreren.etao.ui.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import cn.belreren.etao.R;
import cn.belreren.etao.testing.Ui;

/** What the mine-area tests do on screens: follow a started screen, reach list rows, read toasts, find a text. */
final class MineScreens {
    private MineScreens() {
    }

    /** The screen the activity started (it must be of the expected class), started with the same intent. */
    static <T extends Activity> T follow(Activity from, Class<T> expected) throws Exception {
        // Peeking leaves the intent queued, so the following get consumes the same one.
        Ui.waitFor(expected.getSimpleName() + " started", () -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Fails the test if a screen of another class was started.
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** The item view at the adapter position (the list is laid out first). */
    static View row(RecyclerView list, int position) {
        // An exact 1080 by 20000 layout lets every row that fits in that height get a holder. A
        // row beyond it has none, so itemView would throw NullPointerException.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The text of the latest ToastHelper toast, or null. */
    static String toast() {
        // Idles the main looper first so a toast that is still pending is shown before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        Toast toast = ShadowToast.getLatestToast();
        // Returns null when there is no toast, or when the toast has no custom view.
        if (toast == null || toast.getView() == null) {
            return null;
        }
        TextView tip = toast.getView().findViewById(R.id.toast_tv_tip);
        // Also returns null when the custom view has no toast_tv_tip.
        return tip == null ? null : tip.getText().toString();
    }

    /** The first view under root whose text is the given one. */
    static View withText(View root, String text) {
        // Searches depth-first and returns the first match in child order, or null if none.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
