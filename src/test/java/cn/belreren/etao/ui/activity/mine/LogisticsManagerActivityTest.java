/*
 * Exercises the logistics entry list: adding an entry through the form and its region dialog,
 * making the new entry the default, and deleting the other one after confirmation. The entries
 * helper turns the activity's list into company/area/default strings, so the assertions cover
 * order and flags together. Rows are reached by creating and binding a ViewHolder through the
 * adapter, with no layout. After the save, a fresh list screen is built so it loads from the
 * backend again. Each change is awaited by polling until the summary matches.
 */
package cn.belreren.etao.ui.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import cn.belreren.etao.R;
import cn.belreren.etao.bean.mine.LogisticsBean;
import cn.belreren.etao.testing.SignedIn;
import cn.belreren.etao.testing.Ui;

@RunWith(RobolectricTestRunner.class)
public class LogisticsManagerActivityTest {

    @Before
    public void logIn() throws Exception {
        // Signs in before each test so the list holds this user's entries.
        SignedIn.logIn("13640100004", "order4234");
    }

    private static List<String> entries(LogisticsManagerActivity activity) {
        List<String> names = new ArrayList<>();
        // While the activity's list is still null the result is empty, so waits keep polling.
        if (activity.getLogisticsBeanList() != null) {
            for (LogisticsBean bean : activity.getLogisticsBeanList()) {
                // The default flag is printed as stored: 1 for the default entry, 0 for the
                // others.
                names.add(bean.getCompanyName() + "/" + bean.getAreaName() + "/" + bean.isDefault());
            }
        }
        return names;
    }

    /** The list row at the position, bound as the RecyclerView binds it. */
    private static View row(LogisticsManagerActivity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        RecyclerView.Adapter adapter = list.getAdapter();
        // A ViewHolder that is never attached: clicks on its views run the listeners the adapter
        // bound, although it is not shown in the list.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    /** The first TextView under the view whose text is the given one. */
    private static TextView findText(View view, String text) {
        // Searches depth-first and returns the first match in child order, or null if none.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void anEntryIsAddedWithACitySetAsDefaultAndDeleted() throws Exception {
        LogisticsManagerActivity manager = Robolectric.buildActivity(LogisticsManagerActivity.class).setup().get();
        // At the start there is exactly one entry, already the default.
        Ui.waitFor("entries", () -> entries(manager).size() == 1);
        assertEquals("[德邦物流/广东省广州市天河区/1]", entries(manager).toString());

        manager.findViewById(R.id.btn_new_shopping_address).performClick();
        Intent add = shadowOf(manager).getNextStartedActivity();
        AddLogisticsInfoActivity form = Robolectric.buildActivity(AddLogisticsInfoActivity.class, add).setup().get();
        ((EditText) form.findViewById(R.id.edittext1)).setText("顺丰速运");
        ((EditText) form.findViewById(R.id.edittext3)).setText("建国路1号");
        // Clicking the area field opens a region dialog. Confirming it without changing the wheels
        // fills the field with 北京市北京市朝阳区, which is province, city and district joined.
        form.findViewById(R.id.textview).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        // The dialog's button is found by its text.
        findText(picker.getWindow().getDecorView(), "确定").performClick();
        assertEquals("北京市北京市朝阳区", ((TextView) form.findViewById(R.id.textview)).getText().toString());
        form.findViewById(R.id.save_btn).performClick();
        Ui.waitFor("saved", form::isFinishing);

        // A new list screen is built instead of reusing the first one, so the list is fetched
        // again with the saved entry.
        LogisticsManagerActivity list = Robolectric.buildActivity(LogisticsManagerActivity.class).setup().get();
        Ui.waitFor("two entries", () -> entries(list).size() == 2);
        assertEquals("[德邦物流/广东省广州市天河区/1, 顺丰速运/北京市北京市朝阳区/0]", entries(list).toString());

        // Row 1 is the new entry; making it the default moves it to the top and clears the other
        // entry's flag.
        row(list, 1).findViewById(R.id.tv_set_default).performClick();
        Ui.waitFor("new default", () -> entries(list).toString()
                .equals("[顺丰速运/北京市北京市朝阳区/1, 德邦物流/广东省广州市天河区/0]"));

        // After the reorder, row 1 is the older entry, so that is the one deleted.
        row(list, 1).findViewById(R.id.tv_address_delete).performClick();
        // The confirmation dialog is a fragment tagged LogisticsManagerActivity; its commit may
        // not have run yet, hence the wait.
        Ui.waitFor("dialog", () -> list.getSupportFragmentManager().findFragmentByTag("LogisticsManagerActivity") != null);
        ((DialogFragment) list.getSupportFragmentManager().findFragmentByTag("LogisticsManagerActivity")).getDialog()
                .findViewById(R.id.tv_tips_confirm).performClick();
        Ui.waitFor("deleted", () -> entries(list).toString().equals("[顺丰速运/北京市北京市朝阳区/1]"));
    }
}
