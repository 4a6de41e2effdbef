/*
 * Walks a scanned device through binding. BindEtaoActivity, opened with an "etbCode" extra, first
 * opens an E-mall for a store and then starts ModifyEtaoInfoActivity. That screen binds the device
 * in the store's new mall and then starts MyEtaoActivity. MyEtaoActivity lists the bound device
 * and unbinds it. pickStore, answer and devices are package-level helpers shared across these
 * screens: pick a store from the drop-down, confirm a tips dialog by tag, and read the device
 * names straight from the server. Each step waits for its reply before the next one.
 */
package cn.belreren.etao.ui.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import cn.belreren.etao.R;
import cn.belreren.etao.bean.mine.EtaoDevice;
import cn.belreren.etao.data.RetrofitManager;
import cn.belreren.etao.mine.api.EtaoDeviceApi;
import cn.belreren.etao.testing.SignedIn;
import cn.belreren.etao.testing.Ui;
import cn.belreren.etao.ui.activity.message.Sessions;
import cn.belreren.etao.ui.adapter.mine.EtaoDeviceAdapter;

@RunWith(RobolectricTestRunner.class)
public class MyEtaoActivityTest {
    @Before
    public void logIn() throws Exception {
        SignedIn.logIn("13660100001", "lei13579");
    }

    /** Opens the store drop-down of the screen (once its stores arrived) and picks the row showing the text. */
    static void pickStore(AppCompatActivity screen, int opener, String text) throws Exception {
        // Reads the private storeList field by reflection; getDeclaredField only finds fields
        // declared on the screen's own class, not inherited ones.
        java.lang.reflect.Field stores = screen.getClass().getDeclaredField("storeList");
        stores.setAccessible(true);
        // Clicking before the stores have loaded would open a drop-down with no rows.
        Ui.waitFor("stores loaded", () -> stores.get(screen) != null);
        screen.findViewById(opener).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The popup's content is laid out first, because a ListView creates its row views only
        // during layout.
        Sessions.layOut(popup.getContentView());
        ListView rows = popup.getContentView().findViewById(R.id.rl_remember_account);
        // Compares each row's text and clicks the first match, returning at once.
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (text.equals(((TextView) rows.getChildAt(i)).getText().toString())) {
                rows.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no store " + text);
    }

    /** Clicks a button of the tips dialog shown under the tag, once it shows. */
    static void answer(AppCompatActivity screen, String tag, int button) throws Exception {
        Ui.waitFor("dialog " + tag, () -> {
            DialogFragment d = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag(tag);
            // The fragment can be present before its dialog exists or shows, so all three
            // conditions must hold.
            return d != null && d.getDialog() != null && d.getDialog().isShowing();
        });
        DialogFragment d = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag(tag);
        // The button is looked up in the dialog window's decor view, so it works whatever layout
        // the tips dialog uses.
        d.getDialog().getWindow().getDecorView().findViewById(button).performClick();
        // Idles the looper so the click's follow-up work, such as starting the next screen, has
        // run on return.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static List<String> devices() {
        List<String> names = new ArrayList<>();
        // Calls the device API directly and blocks on its first emission, so the names come from
        // the server and not from any screen.
        for (EtaoDevice d : RetrofitManager.Companion.getInstance().createService(EtaoDeviceApi.class)
                .listEtaoDevices().blockingFirst()) {
            names.add(d.getEtaobaoName());
        }
        return names;
    }

    @Test
    public void aScannedDeviceIsBoundToANewMallThenListedAndUnbound() throws Exception {
        // the scanner's answer for a device whose store has no E-mall yet: open one first
        BindEtaoActivity mall = Robolectric.buildActivity(BindEtaoActivity.class,
                new Intent().putExtra("etbCode", "ETB0420")).setup().get();
        pickStore(mall, R.id.iv_etao_shop, "赵磊家电滨江店");
        assertEquals("赵磊家电滨江店", ((TextView) mall.findViewById(R.id.til_binding_shops)).getText().toString());
        ((EditText) mall.findViewById(R.id.et_etao_mall_url)).setText("binjiang.etao.cn");
        ((EditText) mall.findViewById(R.id.et_etao_name)).setText("滨江E淘商城");
        mall.findViewById(R.id.modify_etao_commit).performClick();
        // Confirming bindDialog starts the device screen and finishes the mall screen.
        answer(mall, "bindDialog", R.id.tv_tips_confirm);
        Intent bind = shadowOf(mall).getNextStartedActivity();
        assertEquals(ModifyEtaoInfoActivity.class.getName(), bind.getComponent().getClassName());
        assertTrue(mall.isFinishing());

        // then the device itself, in the new mall of that store
        ModifyEtaoInfoActivity device = Robolectric.buildActivity(ModifyEtaoInfoActivity.class, bind).setup().get();
        pickStore(device, R.id.iv_etao_shop, "赵磊家电滨江店");
        // Picking the store fills the related mall field with the URL of the mall just opened for
        // it.
        Ui.waitFor("the store's mall", () -> "binjiang.etao.cn".equals(
                ((TextView) device.findViewById(R.id.til_relate_shop)).getText().toString()));
        ((EditText) device.findViewById(R.id.et_etao_name)).setText("收银台屏");
        device.findViewById(R.id.modify_etao_commit).performClick();
        // The first commitTips confirmation submits the binding.
        answer(device, "commitTips", R.id.tv_tips_confirm);
        Ui.waitFor("bound", () -> devices().contains("收银台屏"));
        // A second commitTips dialog follows once the device is bound; confirming it starts the
        // device list screen.
        answer(device, "commitTips", R.id.tv_tips_confirm);
        Intent mine = shadowOf(device).getNextStartedActivity();
        assertEquals(MyEtaoActivity.class.getName(), mine.getComponent().getClassName());

        MyEtaoActivity list = Robolectric.buildActivity(MyEtaoActivity.class, mine).setup().get();
        RecyclerView rows = list.findViewById(R.id.rl_device_list);
        // Waits for at least two rows: the new device and 门口展示屏.
        Ui.waitFor("devices listed", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() >= 2);
        List<EtaoDevice> shown = ((EtaoDeviceAdapter) rows.getAdapter()).getItems();
        int at = -1;
        // Keeps the index of the last row named 收银台屏.
        for (int i = 0; i < shown.size(); i++) {
            if ("收银台屏".equals(shown.get(i).getEtaobaoName())) {
                at = i;
            }
        }
        View row = Sessions.row(rows, at);
        assertEquals("赵磊家电滨江店", shown.get(at).getStoreName());
        // The row's mall text contains the URL of the store's new mall.
        assertTrue(((TextView) row.findViewById(R.id.tv_associated_mall)).getText().toString().contains("binjiang.etao.cn"));

        row.findViewById(R.id.tv_device_action).performClick();
        // Confirming tipsDialog sends the unbind request.
        answer(list, "tipsDialog", R.id.tv_tips_confirm);
        Ui.waitFor("unbound", () -> !devices().contains("收银台屏"));
        // Polls the list the adapter returned above until only 门口展示屏 is left.
        Ui.waitFor("row removed", () -> shown.size() == 1 && "门口展示屏".equals(shown.get(0).getEtaobaoName()));
    }
}
