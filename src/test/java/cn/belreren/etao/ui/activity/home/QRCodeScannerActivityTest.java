package cn.belreren.etao.ui.activity.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import cn.belreren.etao.R;
import cn.belreren.etao.testing.SignedIn;
import cn.belreren.etao.testing.Ui;
import cn.belreren.etao.ui.activity.message.Sessions;
import cn.belreren.etao.ui.activity.product.ProductDetailActivity;
import cn.finalteam.galleryfinal.CoreConfig;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.PhotoSelectActivity;

@RunWith(RobolectricTestRunner.class)
public class QRCodeScannerActivityTest {

    @Before
    public void logIn() throws Exception {
        SignedIn.logIn("13670100001", "find5701");
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(Pictures.class, MediaStore.AUTHORITY);
        // GalleryFinal keeps the application of the JVM's first test (AppSdks sets it up once): give it this one
        java.lang.reflect.Field core = GalleryFinal.class.getDeclaredField("coreConfig");
        core.setAccessible(true);
        CoreConfig config = (CoreConfig) core.get(null);
        GalleryFinal.init(new CoreConfig.Builder(app, config.getImageLoader(), config.getThemeConfig())
                .setFunctionConfig(config.getFunctionConfig()).build());
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** The device's pictures: the one the test made. */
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
            return "image/png";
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

    /** A picture of the QR code of the text, made with ZXing's encoder. */
    private static String qrPicture(String text) throws Exception {
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        BufferedImage image = new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 300; y++) {
            for (int x = 0; x < 300; x++) {
                image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
        }
        File file = File.createTempFile("qrcode", ".png");
        ImageIO.write(image, "png", file);
        return file.getAbsolutePath();
    }

    private static GridView grid(View view) {
        if (view instanceof GridView) {
            return (GridView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            GridView found = grid(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Scans the QR code of the text from the album, as the user does, and gives the screen the scanner opened. */
    private static Intent scan(String text) throws Exception {
        Pictures.path = qrPicture(text);
        QRCodeScannerActivity scanner = Robolectric.buildActivity(QRCodeScannerActivity.class).setup().get();
        scanner.findViewById(R.id.tv_album).performClick();
        Intent album = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        PhotoSelectActivity picker = Robolectric.buildActivity(PhotoSelectActivity.class, album).setup().get();
        GridView pictures = grid(picker.findViewById(android.R.id.content));
        Sessions.layOut(pictures);
        pictures.getChildAt(0).performClick();
        Ui.waitFor("scan dispatched", scanner::isFinishing);
        return shadowOf(scanner).getNextStartedActivity();
    }

    @Test
    public void aProductCodeOpensTheProductAndALinkTheWebPage() throws Exception {
        Intent product = scan("YJ-T06");
        assertEquals(ProductDetailActivity.class.getName(), product.getComponent().getClassName());
        assertEquals("p2003", product.getStringExtra("productId"));

        Intent web = scan("https://www.shop.example/activity/1212.html");
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://www.shop.example/activity/1212.html", web.getStringExtra("uri"));
    }
}
