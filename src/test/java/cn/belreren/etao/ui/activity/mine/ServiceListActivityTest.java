/*
 * Robolectric tests for the customer-service staff list and its add or edit form. A list row opens
 * AddServiceInfoActivity with the row's id. The form's avatar comes from the gallery picker and is
 * uploaded to the stub backend, and its QR code comes from the camera once the camera permission
 * is granted. Tests that go through PhotoSelectActivity first put a picture path on the device
 * through DevicePictures.offer. Started activities are not launched, so each test reads the
 * recorded intent from a shadow and builds the target activity with it.
 */
package cn.belreren.etao.ui.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.widget.GridView;
import android.widget.PopupWindow;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.belreren.etao.R;
import cn.belreren.etao.bean.mine.ServiceBean;
import cn.belreren.etao.testing.DevicePictures;
import cn.belreren.etao.testing.Rows;
import cn.belreren.etao.testing.SignedIn;
import cn.belreren.etao.testing.StubBackend;
import cn.belreren.etao.testing.Ui;
import cn.belreren.etao.ui.activity.message.Sessions;
import cn.belreren.etao.ui.adapter.mine.ServiceAdapter;
import cn.finalteam.galleryfinal.PhotoSelectActivity;

@RunWith(RobolectricTestRunner.class)
public class ServiceListActivityTest {
    /**
     * Runs before each test, so all three tests are signed in as the same account.
     */
    @Before
    public void logIn() throws Exception {
        SignedIn.logIn("13660100001", "lei13579");
    }

    /**
     * Keeps adapter order; used to check the exact staff list before an entry is added.
     */
    private static List<String> names(List<ServiceBean> staff) {
        List<String> names = new ArrayList<>();
        for (ServiceBean s : staff) {
            names.add(s.getServiceName());
        }
        return names;
    }

    @Test
    public void aStaffRowOpensItsEditScreen() throws Exception {
        ServiceListActivity list = Robolectric.buildActivity(ServiceListActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.recyclerview);
        // Waits only for an adapter to be set, not for a given count. Rows.row below finds the row
        // by its text.
        Ui.waitFor("staff listed", () -> rows.getAdapter() != null);
        Rows.row(rows, "阿玲").performClick();
        Intent edit = shadowOf(list).getNextStartedActivity();
        assertEquals(AddServiceInfoActivity.class.getName(), edit.getComponent().getClassName());
        // The id extra is passed as the assertion message, so a failure shows what the row sent.
        assertTrue(edit.getStringExtra("id"), edit.getStringExtra("id").contains("阿玲"));
    }

    @Test
    public void theNewEntrysAvatarIsAPictureFromTheGalleryUploadedToTheServer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ServiceListActivity list = Robolectric.buildActivity(ServiceListActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.recyclerview);
        Ui.waitFor("staff listed", () -> rows.getAdapter() != null);
        // Exactly one staff entry is listed before the new one is added.
        assertEquals(java.util.Arrays.asList("阿玲"), names(((ServiceAdapter) rows.getAdapter()).getItems()));

        list.findViewById(R.id.tv_next).performClick();
        Intent add = shadowOf(list).getNextStartedActivity();
        assertEquals(AddServiceInfoActivity.class.getName(), add.getComponent().getClassName());
        AddServiceInfoActivity form = Robolectric.buildActivity(AddServiceInfoActivity.class, add).setup().get();

        // a picture on the device, chosen from the gallery as the avatar
        File photo = File.createTempFile("staff", ".jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The offered path is what the picker's grid shows as its first cell, which is clicked
        // below.
        DevicePictures.offer(photo.getAbsolutePath());

        form.findViewById(R.id.photo_iv).performClick();
        // The avatar click shows a popup of choices. tv_info_2 is the gallery option, and its
        // start is read from the application's shadow.
        PopupWindow choice = shadowOf(app).getLatestPopupWindow();
        choice.getContentView().findViewById(R.id.tv_info_2).performClick();
        Intent gallery = shadowOf(app).getNextStartedActivity();
        assertEquals(PhotoSelectActivity.class.getName(), gallery.getComponent().getClassName());
        PhotoSelectActivity picker = Robolectric.buildActivity(PhotoSelectActivity.class, gallery).setup().get();
        GridView pictures = DevicePictures.grid(picker.findViewById(android.R.id.content));
        // The grid is laid out so getChildAt(0) returns a cell instead of null.
        Sessions.layOut(pictures);
        pictures.getChildAt(0).performClick();
        // The upload finishes asynchronously; the form's avatar URL stays null until then.
        Ui.waitFor("avatar uploaded", () -> form.getAvatarUrl() != null);
        assertTrue(form.getAvatarUrl(), form.getAvatarUrl().contains("/store/data/image/cservice/u56011/avatar-"));

        // the server keeps the picture at the address the form will save with the entry
        String path = form.getAvatarUrl().substring(form.getAvatarUrl().indexOf("/store/"));
        boolean kept = false;
        for (com.google.gson.JsonElement e : StubBackend.get().store().list("uploads")) {
            // The flag ORs over every upload record, so it is true if any one record has the path.
            kept |= path.equals(e.getAsJsonObject().get("path").getAsString());
        }
        assertTrue(kept);
        // saving is left out: AppUtils.isMobileNumber's pattern is a blanked string, so the form refuses every phone
    }

    @Test
    public void aPhotoTakenOnceTheCameraIsAllowedBecomesTheWechatQrCode() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        DevicePictures.offer(File.createTempFile("none", ".jpg").getAbsolutePath()); // GalleryFinal on this test's application
        // The camera is denied first, so choosing the camera option has to request it.
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA);
        AddServiceInfoActivity form = Robolectric.buildActivity(AddServiceInfoActivity.class).setup().get();
        form.findViewById(R.id.service_wechat_qrcode_tv).performClick();
        // tv_info_1 is the camera option of the popup.
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tv_info_1).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(form).getLastRequestedPermission();
        assertEquals(Arrays.asList(Manifest.permission.CAMERA), Arrays.asList(asked.requestedPermissions));

        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // Plays the user's answer: the grant is set on the shadow, and the callback is invoked
        // with the request code and permissions the form asked for.
        form.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[] {PackageManager.PERMISSION_GRANTED});
        // An implicit start resolves only to activities whose filter has the default category, so
        // the camera activity gets both the capture action and that category.
        ComponentName camera = new ComponentName(app.getPackageName(), "Camera"); // the device's camera app
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(camera);
        IntentFilter takesPictures = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        takesPictures.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(camera, takesPictures);
        // The form's start leads to PhotoSelectActivity, whose own next start is the capture
        // intent. The result hands back a bitmap in the data extra, the form a capture result
        // takes when no output file is given.
        PhotoSelectActivity picker = Robolectric.buildActivity(PhotoSelectActivity.class, shadowOf(app).getNextStartedActivity())
                .setup().get();
        shadowOf(picker).receiveResult(shadowOf(picker).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
        // The picture goes to the QR code only, so the avatar URL stays null.
        Ui.waitFor("QR code uploaded", () -> form.getWechatQrUrl() != null);
        assertEquals(null, form.getAvatarUrl());
    }
}
