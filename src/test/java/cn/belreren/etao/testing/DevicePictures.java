/*
 * A test-only content provider that answers every MediaStore query with a single row, the file
 * named through offer. offer registers the provider under the media authority, rebinds
 * GalleryFinal to the current application and grants storage permissions; grid then finds the
 * album's picture grid in a screen. path is static, so every query sees it until the next offer.
 */
package cn.belreren.etao.testing;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import cn.finalteam.galleryfinal.CoreConfig;
import cn.finalteam.galleryfinal.GalleryFinal;

/** The device's pictures as MediaStore answers them (the one picture a test offers), for the GalleryFinal album. */
public class DevicePictures extends ContentProvider {
    /**
     * Null until offer runs, so a query made before that gets one row with a null path.
     */
    private static String path;

    /**
     * Makes the file the device's only picture, grants the storage permissions and points GalleryFinal (which AppSdks
     * sets up once per JVM, with the first test's application) at this test's application, keeping its configuration.
     */
    public static void offer(String file) throws Exception {
        path = file;
        Application app = RuntimeEnvironment.getApplication();
        // Registered under MediaStore's authority, so the album's media queries resolve to this
        // provider.
        Robolectric.setupContentProvider(DevicePictures.class, MediaStore.AUTHORITY);
        // coreConfig is read by reflection. It is set during the AppSdks setup, which must have
        // run first; otherwise config is null and the next call throws.
        Field core = GalleryFinal.class.getDeclaredField("coreConfig");
        core.setAccessible(true);
        CoreConfig config = (CoreConfig) core.get(null);
        // The image loader, theme and function config are carried over; only the application
        // changes.
        GalleryFinal.init(new CoreConfig.Builder(app, config.getImageLoader(), config.getThemeConfig())
                .setFunctionConfig(config.getFunctionConfig()).build());
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** The album's picture grid within the view. */
    public static GridView grid(View view) {
        if (view instanceof GridView) {
            return (GridView) view;
        }
        // Depth-first search: the first GridView in child order wins, and a leaf that is not a
        // GridView gives null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            GridView found = grid(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        // The uri, projection, selection and order are all ignored. For example, after
        // offer("/sdcard/a.jpg") every query answers that one DATA path.
        MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
        cursor.addRow(new Object[]{path});
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        // Every uri reports a JPEG type, whatever it names.
        return "image/jpeg";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Writes change nothing: insert returns no uri, and delete and update report zero rows.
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
