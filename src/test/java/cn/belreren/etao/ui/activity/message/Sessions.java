/*
 * Test helpers for the popups and list rows of the message and complaint screens. A popup's
 * content and a list's rows are not laid out by any window under Robolectric, so layOut measures
 * and places them by hand. popupRows finds the latest popup shown by the application and lays it
 * out on every call. popupTexts and pick read or click its rows, and row returns a list row's
 * view, laying out the root first if that row has no holder yet.
 */
package cn.belreren.etao.ui.activity.message;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import cn.belreren.etao.R;
import cn.belreren.etao.bean.login.LoginRequest;
import cn.belreren.etao.bean.login.LoginResponse;
import cn.belreren.etao.data.RetrofitManager;
import cn.belreren.etao.network.common.AccountService;
import cn.belreren.etao.sys.StorageKeys;
import cn.belreren.etao.testing.AppSdks;
import cn.belreren.etao.testing.StubBackend;
import cn.belreren.etao.utils.EncryptUtils;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** For the message and complaint screens' tests: picking from the drop-down popups. */
public final class Sessions {
    /**
     * Not meant to be instantiated; all members are static.
     */
    private Sessions() {
    }

    /** Lays out a view tree that no window lays out (a popup's content). */
    public static void layOut(View view) {
        // Fixes the width at 480 px and caps the height at 1600 px. Rows beyond that height are
        // never created and so cannot be picked.
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    }

    /** The texts of the open popup's rows (item_simple_text). */
    public static List<String> popupTexts() {
        List<String> texts = new ArrayList<>();
        for (View row : popupRows()) {
            texts.add(((TextView) row.findViewById(R.id.tv_text)).getText().toString());
        }
        return texts;
    }

    /** Clicks the open popup's row that shows the text. */
    public static void pick(String text) {
        for (View row : popupRows()) {
            if (text.equals(((TextView) row.findViewById(R.id.tv_text)).getText().toString())) {
                row.performClick();
                return;
            }
        }
        // Lists the texts that were found so a failed pick shows what the popup offered.
        throw new AssertionError("no row " + text + " in " + popupTexts());
    }

    private static List<View> popupRows() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Fails the assertion if no popup was ever shown or if the latest one is already closed.
        assertTrue("popup showing", popup != null && popup.isShowing());
        // Laid out on every call, because a pick can change the content and a freshly shown popup
        // has no rows until it is measured.
        layOut(popup.getContentView());
        RecyclerView list = popup.getContentView().findViewById(R.id.rv_list);
        List<View> rows = new ArrayList<>();
        // Only the children the RecyclerView has attached are collected, which after layout are
        // the rows that fit the height limit.
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    /** The laid-out row of adapter position i (the list's window lays it out when the looper idles). */
    public static View row(RecyclerView list, int i) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
        if (holder == null) {
            // Lays out the whole root so the RecyclerView binds its rows. If the position still
            // has no holder afterwards, reading itemView throws.
            layOut((ViewGroup) list.getRootView());
            holder = list.findViewHolderForAdapterPosition(i);
        }
        return holder.itemView;
    }
}
