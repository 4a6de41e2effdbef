/*
 * Robolectric tests for the user's profile screen. open() builds UserInfoActivity and waits until
 * the name field shows the signed-in user's name, so every check runs on a loaded profile. Fields
 * are edited in ModifyAddressActivity, reached through MineScreens.follow. After a save, each test
 * waits for the editor to finish and reopens the profile to read what the stub backend now
 * returns. Each test logs in itself; the test that nulls the stored remark restores the user in
 * finally.
 */
package cn.belreren.etao.ui.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import cn.belreren.etao.R;
import cn.belreren.etao.testing.DevicePictures;
import cn.belreren.etao.testing.SignedIn;
import cn.belreren.etao.testing.StubBackend;
import cn.belreren.etao.testing.Ui;
import cn.belreren.etao.ui.activity.message.Sessions;
import cn.finalteam.galleryfinal.PhotoSelectActivity;

@RunWith(RobolectricTestRunner.class)
public class UserInfoActivityTest {
    /**
     * findViewById returns null for an id not in the layout, which would throw here.
     */
    private static String text(UserInfoActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static UserInfoActivity open() throws Exception {
        UserInfoActivity screen = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        // The null check comes first so text() is not called before the profile layout is in
        // place; the name check shows that the profile data has loaded.
        Ui.waitFor("profile", () -> screen.findViewById(R.id.tv_just_show) != null && "刘洋".equals(text(screen, R.id.tv_just_show)));
        return screen;
    }

    @Test
    public void showsTheProfileAndSavesTheRemarkAndAddress() throws Exception {
        SignedIn.logIn("13650100005", "minea5505");
        UserInfoActivity profile = open();
        assertEquals("13650100005", text(profile, R.id.tv_linkman_phone));
        // Compared against the string resource, so the check follows whatever text the resource
        // holds.
        assertEquals(profile.getString(R.string.is_binding), text(profile, R.id.tv_show_and_modify));
        assertEquals("老客户", text(profile, R.id.et_agency_remark));

        // The two arrays are paired by index: each field is edited with the value at the same
        // position.
        int[] fields = {R.id.et_agency_remark, R.id.et_agency_address};
        String[] values = {"每周三送货", "成都市锦江区春熙路5号"};
        for (int i = 0; i < fields.length; i++) {
            profile.findViewById(fields[i]).performClick();
            ModifyAddressActivity modify = MineScreens.follow(profile, ModifyAddressActivity.class);
            ((EditText) modify.findViewById(R.id.et_user_modify)).setText(values[i]);
            modify.findViewById(R.id.tv_modify_address_save).performClick();
            Ui.waitFor("saved", modify::isFinishing);
            // The profile is opened anew after each save, so the next click and the final checks
            // use a screen that loaded the saved values.
            profile = open();
        }
        assertEquals("每周三送货", text(profile, R.id.et_agency_remark));
        assertEquals("成都市锦江区春熙路5号", text(profile, R.id.et_agency_address));
    }

    @Test
    public void withoutARemarkTheAddressIsEditedAndSavedAndOnlyBackClosesTheEditor() throws Exception {
        SignedIn.logIn("13650100005", "minea5505");
        // The remark is set to JSON null on the stored user so the profile opens without one.
        // finally puts back the remark and the address the test overwrites.
        JsonObject user = StubBackend.get().store().userByAccount("13650100005");
        synchronized (StubBackend.get().store()) {
            user.add("remark", JsonNull.INSTANCE);
        }
        try {
            UserInfoActivity profile = open();
            profile.findViewById(R.id.et_agency_address).performClick();
            ModifyAddressActivity modify = MineScreens.follow(profile, ModifyAddressActivity.class);
            for (int i = 0; i < 2; i++) { // layouts with no keyboard shown close nothing
                // Each round requests a layout and runs the main looper's pending work; the editor
                // must still be open after both rounds.
                modify.getWindow().getDecorView().requestLayout();
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertFalse(modify.isFinishing());
            ((EditText) modify.findViewById(R.id.et_user_modify)).setText("成都市锦江区红星路8号");
            modify.findViewById(R.id.tv_modify_address_save).performClick();
            Ui.waitFor("saved", modify::isFinishing);
            // A fresh profile reads the address from the backend, not from the editor.
            assertEquals("成都市锦江区红星路8号", text(open(), R.id.et_agency_address));
        } finally {
            synchronized (StubBackend.get().store()) {
                user.addProperty("remark", "老客户");
                user.addProperty("userAddress", "成都市武侯区人民南路4号");
            }
        }
    }

    @Test
    public void aPickedAvatarIsKeptAndShownWhenTheProfileOpensAgain() throws Exception {
        SignedIn.logIn("13650100005", "minea5505");
        UserInfoActivity profile = open();
        File photo = File.createTempFile("avatar", ".jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        DevicePictures.offer(photo.getAbsolutePath());

        // the avatar, then "from the album" in the choice, then the album's picture
        profile.findViewById(R.id.iv_avatar_icon).performClick();
        // The choice dialog is added as a fragment tagged avatarDialog, which may not be in place
        // right after the click.
        Ui.waitFor("choice", () -> profile.getSupportFragmentManager().findFragmentByTag("avatarDialog") != null);
        ((DialogFragment) profile.getSupportFragmentManager().findFragmentByTag("avatarDialog")).getDialog()
                .findViewById(R.id.tv_photo).performClick();
        // tv_photo is the album option; the picker's start is recorded on the application.
        Intent gallery = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        PhotoSelectActivity picker = Robolectric.buildActivity(PhotoSelectActivity.class, gallery).setup().get();
        GridView pictures = DevicePictures.grid(picker.findViewById(android.R.id.content));
        Sessions.layOut(pictures);
        pictures.getChildAt(0).performClick();
        // The stored user's avatarUrl becoming a primitive value shows the upload was saved to the
        // profile on the backend.
        Ui.waitFor("avatar kept", () -> StubBackend.get().store().userByAccount("13650100005").get("avatarUrl").isJsonPrimitive());

        ImageView avatar = open().findViewById(R.id.iv_avatar_icon);
        // Each try advances the main looper by 20 ms so queued image work can run; the avatar
        // counts as shown once its drawable is a BitmapDrawable.
        Ui.waitFor("avatar shown", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return avatar.getDrawable() instanceof BitmapDrawable;
        });
    }
}
