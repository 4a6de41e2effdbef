/*
 * row is the entry point. It first lets the looper run a frame, lays the list out itself when the
 * list is detached, and then checks each direct child with holds, which walks that child's subtree
 * for a matching TextView.
 */
package cn.belreren.etao.testing;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

/** Finds the row of a list that shows a text. */
public final class Rows {
    private Rows() {
    }

    /**
     * The list row (a direct child of the list) holding a TextView whose text contains the given text, or null. The
     * paused looper runs no drawing frames by itself, so the clock is moved on first (a frame lays the window out); a
     * list the screen has taken out of its window is laid out here (1080 x 1920 px).
     */
    public static View row(ViewGroup list, String text) {
        // Moving the clock 50 ms gives the paused looper a due frame, which lays out an attached
        // list so its rows exist as children.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        if (!list.isAttachedToWindow()) {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
        }
        // Only children present after that layout are searched, and the first match in child order
        // is returned.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (holds(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    private static boolean holds(View view, String text) {
        // The match is containment, not equality, and it is case-sensitive. For example, "tail"
        // matches a TextView reading "pay tail", and an empty text matches any TextView.
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (holds(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
