package cn.belreren.etao.ui.activity.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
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
import cn.belreren.etao.testing.DevicePictures;
import cn.belreren.etao.testing.SignedIn;
import cn.belreren.etao.testing.Ui;
import cn.belreren.etao.ui.activity.message.Sessions;
import cn.belreren.etao.ui.activity.product.ProductDetailActivity;
import cn.finalteam.galleryfinal.PhotoSelectActivity;

@RunWith(RobolectricTestRunner.class)
public class QRCodeScannerActivityTest {

    @Before
    public void logIn() throws Exception {
        SignedIn.logIn("13670100001", "find5701");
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

    /** Scans the QR code of the text from the album, as the user does, and gives the screen the scanner opened. */
    private static Intent scan(String text) throws Exception {
        DevicePictures.offer(qrPicture(text));
        QRCodeScannerActivity scanner = Robolectric.buildActivity(QRCodeScannerActivity.class).setup().get();
        scanner.findViewById(R.id.tv_album).performClick();
        Intent album = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        PhotoSelectActivity picker = Robolectric.buildActivity(PhotoSelectActivity.class, album).setup().get();
        GridView pictures = DevicePictures.grid(picker.findViewById(android.R.id.content));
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
