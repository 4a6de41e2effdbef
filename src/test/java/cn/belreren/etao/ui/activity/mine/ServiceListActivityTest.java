package cn.belreren.etao.ui.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.PopupWindow;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import cn.belreren.etao.R;
import cn.belreren.etao.bean.mine.ServiceBean;
import cn.belreren.etao.testing.SignedIn;
import cn.belreren.etao.testing.StubBackend;
import cn.belreren.etao.testing.Ui;
import cn.belreren.etao.ui.activity.message.Sessions;
import cn.belreren.etao.ui.adapter.mine.ServiceAdapter;
import cn.finalteam.galleryfinal.CoreConfig;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.PhotoSelectActivity;

@RunWith(RobolectricTestRunner.class)
public class ServiceListActivityTest {
    /** The device's pictures: the one file of the test. */
    public static class Pictures extends ContentProvider {
        static String path;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[]{path});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void logIn() throws Exception {
        SignedIn.logIn("13660100001", "lei13579");
    }

    private static List<String> names(List<ServiceBean> staff) {
        List<String> names = new ArrayList<>();
        for (ServiceBean s : staff) {
            names.add(s.getServiceName());
        }
        return names;
    }

    private static GridView grid(View view) {
        if (view instanceof GridView) {
            return (GridView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                GridView found = grid(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void theNewEntrysAvatarIsAPictureFromTheGalleryUploadedToTheServer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ServiceListActivity list = Robolectric.buildActivity(ServiceListActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.recyclerview);
        Ui.waitFor("staff listed", () -> rows.getAdapter() != null);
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
        Pictures.path = photo.getAbsolutePath();
        Robolectric.setupContentProvider(Pictures.class, MediaStore.AUTHORITY);
        // GalleryFinal keeps the application of the JVM's first test (AppSdks sets it up once): point it at this one
        java.lang.reflect.Field core = GalleryFinal.class.getDeclaredField("coreConfig");
        core.setAccessible(true);
        CoreConfig config = (CoreConfig) core.get(null);
        GalleryFinal.init(new CoreConfig.Builder(app, config.getImageLoader(), config.getThemeConfig())
                .setFunctionConfig(config.getFunctionConfig()).build());
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        form.findViewById(R.id.photo_iv).performClick();
        PopupWindow choice = shadowOf(app).getLatestPopupWindow();
        choice.getContentView().findViewById(R.id.tv_info_2).performClick();
        Intent gallery = shadowOf(app).getNextStartedActivity();
        assertEquals(PhotoSelectActivity.class.getName(), gallery.getComponent().getClassName());
        PhotoSelectActivity picker = Robolectric.buildActivity(PhotoSelectActivity.class, gallery).setup().get();
        GridView pictures = grid(picker.findViewById(android.R.id.content));
        Sessions.layOut(pictures);
        pictures.getChildAt(0).performClick();
        Ui.waitFor("avatar uploaded", () -> form.getAvatarUrl() != null);
        assertTrue(form.getAvatarUrl(), form.getAvatarUrl().contains("/store/data/image/cservice/u56011/avatar-"));

        // the server keeps the picture at the address the form will save with the entry
        String path = form.getAvatarUrl().substring(form.getAvatarUrl().indexOf("/store/"));
        boolean kept = false;
        for (com.google.gson.JsonElement e : StubBackend.get().store().list("uploads")) {
            kept |= path.equals(e.getAsJsonObject().get("path").getAsString());
        }
        assertTrue(kept);
        // saving is left out: AppUtils.isMobileNumber's pattern is a blanked string, so the form refuses every phone
    }
}
