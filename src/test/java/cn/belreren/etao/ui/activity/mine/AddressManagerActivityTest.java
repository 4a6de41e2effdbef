/*
 * Walks a new user through address management against the stub backend. It adds two addresses, the
 * first refused once for a missing receiver name, then edits one, moves the default, deletes one
 * after confirming, and finally picks the survivor in checkout mode. The screen's adapter and the
 * stub server's stored "addresses" list are checked side by side, matched by receiver name. The
 * add and edit forms are followed from the intents the manager starts, and the manager is paused
 * and resumed after each save, as when it is shown again.
 */
package cn.belreren.etao.ui.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import cn.belreren.etao.R;
import cn.belreren.etao.bean.mine.ReceiverAddress;
import cn.belreren.etao.sys.StorageKeys;
import cn.belreren.etao.testing.SignedIn;
import cn.belreren.etao.testing.StubBackend;
import cn.belreren.etao.testing.Ui;
import cn.belreren.etao.ui.adapter.mine.ReceiverAddressAdapter;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class AddressManagerActivityTest {
    private static List<ReceiverAddress> rows(RecyclerView list) {
        return ((ReceiverAddressAdapter) list.getAdapter()).getItems();
    }

    /**
     * Holds the store's monitor while it scans the list. It returns the first address with that
     * receiver, or null when there is none; the delete check relies on that null.
     */
    private static JsonObject stored(StubServer server, String receiver) {
        synchronized (server.store()) {
            for (JsonElement e : server.store().list("addresses")) {
                if (receiver.equals(e.getAsJsonObject().get("receiver").getAsString())) {
                    return e.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /**
     * The form finishing is taken as the sign that the save completed.
     */
    private static void save(NewShippingAddressActivity form, String receiver) throws Exception {
        ((EditText) form.findViewById(R.id.et_new_address_consignee)).setText(receiver);
        form.findViewById(R.id.tv_new_address_save).performClick();
        Ui.waitFor("saved", form::isFinishing);
    }

    @Test
    public void addRefusesMissingFieldThenEditSetDefaultDeleteAndPickOneForCheckout() throws Exception {
        SignedIn.logIn("13650100002", "minea5502"); // no addresses yet
        StubServer server = StubBackend.get();
        Context app = RuntimeEnvironment.getApplication();
        ActivityController<AddressManagerActivity> controller = Robolectric.buildActivity(AddressManagerActivity.class,
                new Intent(app, AddressManagerActivity.class)
                        .putExtra(StorageKeys.getAddressTypeKey(), StorageKeys.getShoppingAddressKey())).setup();
        AddressManagerActivity manager = controller.get();
        RecyclerView list = manager.findViewById(R.id.rl_address);
        // The adapter is set only after the first load, so an empty list is waited for through the
        // adapter itself.
        Ui.waitFor("empty list", () -> list.getAdapter() != null);

        // add two; the first lacks the receiver's name and the screen refuses it without asking the server
        for (String receiver : new String[]{"吴芳", "吴刚"}) {
            manager.findViewById(R.id.btn_new_shopping_address).performClick();
            NewShippingAddressActivity form = MineScreens.follow(manager, NewShippingAddressActivity.class);
            ((EditText) form.findViewById(R.id.et_new_address_phone_num)).setText("13650100002");
            form.findViewById(R.id.tv_new_address_city).performClick();
            MineScreens.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
            ((EditText) form.findViewById(R.id.et_new_address)).setText("建国路88号");
            // Only the first address is submitted once without a receiver name. That refusal
            // happens on the device, so its toast is read with no wait.
            if (receiver.equals("吴芳")) {
                form.findViewById(R.id.tv_new_address_save).performClick();
                assertEquals(form.getString(R.string.please_input_consignee_name), MineScreens.toast());
                assertFalse(form.isFinishing());
            }
            save(form, receiver);
            // Pausing and resuming puts the manager through the same path as coming back from the
            // form.
            controller.pause().resume();
        }
        Ui.waitFor("two addresses", () -> rows(list).size() == 2);
        assertEquals("吴芳", rows(list).get(0).getReceiver()); // the first one became the default
        assertEquals(Integer.valueOf(1), rows(list).get(0).isDefault());
        assertTrue(stored(server, "吴刚").get("areaName").getAsString().length() > 0);

        // edit the second
        MineScreens.row(list, 1).findViewById(R.id.tv_address_edit).performClick();
        NewShippingAddressActivity edit = MineScreens.follow(manager, NewShippingAddressActivity.class);
        assertEquals("吴刚", ((EditText) edit.findViewById(R.id.et_new_address_consignee)).getText().toString());
        save(edit, "吴刚强");
        controller.pause().resume();
        Ui.waitFor("edited", () -> rows(list).size() == 2 && "吴刚强".equals(rows(list).get(1).getReceiver()));

        // make it the default: the screen and the server agree
        MineScreens.row(list, 1).findViewById(R.id.tv_set_default).performClick();
        Ui.waitFor("default moved", () -> Integer.valueOf(1).equals(rows(list).get(1).isDefault()));
        assertEquals(Integer.valueOf(0), rows(list).get(0).isDefault());
        assertEquals(1, stored(server, "吴刚强").get("isDefault").getAsInt());
        assertEquals(0, stored(server, "吴芳").get("isDefault").getAsInt());

        // delete the other one after confirming
        MineScreens.row(list, 0).findViewById(R.id.tv_address_delete).performClick();
        Ui.waitFor("confirm dialog", () -> manager.getSupportFragmentManager().findFragmentByTag("tips") != null);
        DialogFragment tips = (DialogFragment) manager.getSupportFragmentManager().findFragmentByTag("tips");
        tips.getDialog().findViewById(R.id.tv_tips_confirm).performClick();
        Ui.waitFor("deleted", () -> rows(list).size() == 1);
        assertEquals(null, stored(server, "吴芳"));

        // checkout picks one: the address goes back to the caller as JSON under result code 102
        AddressManagerActivity picker = Robolectric.buildActivity(AddressManagerActivity.class,
                new Intent(app, AddressManagerActivity.class).putExtra("isGetData", true)).setup().get();
        RecyclerView pickList = picker.findViewById(R.id.rl_address);
        Ui.waitFor("picker list", () -> pickList.getAdapter() != null && rows(pickList).size() == 1);
        MineScreens.row(pickList, 0).performClick();
        assertTrue(picker.isFinishing());
        assertEquals(102, shadowOf(picker).getResultCode());
        ReceiverAddress picked = new Gson().fromJson(shadowOf(picker).getResultIntent().getStringExtra("receiverAddress"),
                ReceiverAddress.class);
        // The returned JSON is decoded back into a ReceiverAddress, and its ID must match the
        // stored record of the remaining address.
        assertEquals(stored(server, "吴刚强").get("addressId").getAsString(), picked.getAddressId());
    }
}
