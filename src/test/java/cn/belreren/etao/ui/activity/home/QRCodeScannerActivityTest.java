/*
 * Drives the QR scanner through its album path and checks where each kind of decoded text leads.
 * qrPicture encodes text with ZXing into a temporary PNG, and scanning offers that picture as a
 * device picture. scanning then clicks the album button, builds the picker from the intent it
 * started and taps its first picture. scan also waits for the scanner to finish and hands back the
 * intent it started. The tests feed a product code, a web link, an order code, a device code that
 * is bound and then used for login, and a device code scanned by a user without an e-mall. Bound
 * devices are checked in the StubBackend store, which is read under its own lock.
 */
package cn.belreren.etao.ui.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.JsonElement;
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
import cn.belreren.etao.testing.StubBackend;
import cn.belreren.etao.testing.Ui;
import cn.belreren.etao.ui.activity.balance.PayMethodActivity;
import cn.belreren.etao.ui.activity.message.Sessions;
import cn.belreren.etao.ui.activity.product.ProductDetailActivity;
import cn.belreren.etao.ui.activity.purchase.SubmitOrderActivity;
import cn.finalteam.galleryfinal.PhotoSelectActivity;
import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class QRCodeScannerActivityTest {

    @Before
    public void logIn() throws Exception {
        // Runs before every test so the scanner's lookups happen for a signed-in user; the last
        // test replaces this login with another account.
        SignedIn.logIn("13670100001", "find5701");
    }

    /** A picture of the QR code of the text, made with ZXing's encoder. */
    private static String qrPicture(String text) throws Exception {
        // The matrix is requested at 300 by 300, the same size as the image below, so each cell
        // maps onto exactly one pixel; get takes the column first, then the row.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        BufferedImage image = new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 300; y++) {
            for (int x = 0; x < 300; x++) {
                // Set cells become black and clear cells white, giving a plain two-tone picture
                // for the scanner to decode.
                image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
        }
        // Each call writes a new temporary file, so the two scans in the first test each get their
        // own picture path.
        File file = File.createTempFile("qrcode", ".png");
        ImageIO.write(image, "png", file);
        return file.getAbsolutePath();
    }

    /** Scans the QR code of the text from the album, as the user does, and gives the screen the scanner opened. */
    public static Intent scan(String text) throws Exception {
        QRCodeScannerActivity scanner = scanning(text);
        // The scanner finishes itself once it has dispatched the decoded text, so its started
        // intent is read only after isFinishing turns true; reading earlier could give null.
        Ui.waitFor("scan dispatched", scanner::isFinishing);
        // getNextStartedActivity removes the intent from the shadow's queue, so each scanner's
        // dispatch can be read only once.
        return shadowOf(scanner).getNextStartedActivity();
    }

    /** The scanner, once it has decoded the QR code of the text picked from the album. */
    private static QRCodeScannerActivity scanning(String text) throws Exception {
        // Offering the picture before the picker is built puts it at the first position of the
        // picker's grid, which is the position tapped below.
        DevicePictures.offer(qrPicture(text));
        QRCodeScannerActivity scanner = Robolectric.buildActivity(QRCodeScannerActivity.class).setup().get();
        scanner.findViewById(R.id.tv_album).performClick();
        // The picker's intent is taken from the application's shadow rather than the scanner's.
        Intent album = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Building the picker from the captured intent gives it the extras the scanner set.
        PhotoSelectActivity picker = Robolectric.buildActivity(PhotoSelectActivity.class, album).setup().get();
        GridView pictures = DevicePictures.grid(picker.findViewById(android.R.id.content));
        // The grid is laid out first, because an adapter view creates its child rows only in a
        // layout pass and getChildAt(0) would be null before one.
        Sessions.layOut(pictures);
        // Tapping the picture hands it back to the scanner to decode; the scanner is returned
        // without waiting, because some codes open a dialog instead of finishing it.
        pictures.getChildAt(0).performClick();
        return scanner;
    }

    @Test
    public void aProductCodeOpensTheProductAndALinkTheWebPage() throws Exception {
        // A product code leads to the product's detail screen, with the product id the backend
        // holds for that code as an extra.
        Intent product = scan("YJ-T06");
        assertEquals(ProductDetailActivity.class.getName(), product.getComponent().getClassName());
        assertEquals("p2003", product.getStringExtra("productId"));

        // A full web address is passed on unchanged in WebActivity's uri extra.
        Intent web = scan("https://www.shop.example/activity/1212.html");
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://www.shop.example/activity/1212.html", web.getStringExtra("uri"));
    }

    @Test
    public void anOrderCodeChecksOutItsGoodsToTheDefaultAddress() throws Exception {
        Intent checkout = scan("ETAO-ORDER-0701");
        assertEquals(SubmitOrderActivity.class.getName(), checkout.getComponent().getClassName());
        // Running the checkout from the scanned intent loads the order's goods; the expected total
        // is 1819 + 4 × 909 = 1819 + 3636 = 5455 over 1 + 4 = 5 pieces.
        SubmitOrderActivity submit = Robolectric.buildActivity(SubmitOrderActivity.class, checkout).setup().get();
        // the code's goods at dealer prices: 1 x 1819 and 4 x 909
        Ui.waitFor("scanned goods", () -> "合计：¥5455.0（共5件）".equals(
                ((TextView) submit.findViewById(R.id.submit_order_total_price)).getText().toString()));
        // The logistics text is awaited because it is filled asynchronously; the address is then
        // read directly once it is there.
        Ui.waitFor("default logistics", () -> "顺心物流".equals(
                ((TextView) submit.findViewById(R.id.submit_head_logistics_address)).getText().toString()));
        assertEquals("浙江省杭州市西湖区文三路90号",
                ((TextView) submit.findViewById(R.id.tv_submit_head_shopping_address)).getText().toString());
        // Submitting sends the order, and the payment screen only starts after that answer, hence
        // the peek-based wait before reading the intent.
        submit.findViewById(R.id.submit_now_get_orders).performClick();
        Ui.waitFor("pay method", () -> shadowOf(submit).peekNextStartedActivity() != null);
        assertEquals(PayMethodActivity.class.getName(), shadowOf(submit).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aFreeDevicesCodeBindsItAndThenLogsInOnIt() throws Exception {
        // A code for a device that nobody has bound opens the binding form instead of a login.
        Intent bind = scan("ETB0701");
        assertEquals(ModifyEtaoInfoActivity.class.getName(), bind.getComponent().getClassName());
        ModifyEtaoInfoActivity device = Robolectric.buildActivity(ModifyEtaoInfoActivity.class, bind).setup().get();
        // After the store is picked, its mall address fills the field asynchronously, so that
        // field is awaited before the name is typed.
        MyEtaoActivityTest.pickStore(device, R.id.iv_etao_shop, "周发现家居店");
        Ui.waitFor("the store's mall", () -> "zhoufaxian.etao.cn".equals(
                ((TextView) device.findViewById(R.id.til_relate_shop)).getText().toString()));
        ((EditText) device.findViewById(R.id.et_etao_name)).setText("展厅大屏");
        device.findViewById(R.id.modify_etao_commit).performClick();
        // The commit asks for confirmation in the dialog tagged commitTips, and the device is
        // bound only once that is confirmed.
        MyEtaoActivityTest.answer(device, "commitTips", R.id.tv_tips_confirm);
        // The device list is awaited under the typed name, which shows that the binding reached
        // the backend.
        Ui.waitFor("bound", () -> MyEtaoActivityTest.devices().contains("展厅大屏"));

        // now the user's own device: its code logs in on it
        QRCodeScannerActivity scanner = scanning("ETB0701");
        // Now that the device belongs to this user, the same code opens the login dialog rather
        // than the binding form.
        MyEtaoActivityTest.answer(scanner, "scanLoginDialog", R.id.scan_login);
        Ui.waitFor("logged in", scanner::isFinishing);
        Store store = StubBackend.get().store();
        // The store is read while holding its monitor, the same lock taken wherever these tests
        // change it.
        synchronized (store) {
            for (JsonElement e : store.list("etaoDevices")) {
                // Only the record with the scanned code is checked, and a login leaves a loginDate
                // on it.
                if ("ETB0701".equals(Store.string(e.getAsJsonObject(), "etbCode"))) {
                    assertTrue(e.getAsJsonObject().has("loginDate"));
                }
            }
        }
    }

    @Test
    public void aDeviceCodeScannedWithoutAnEMallOffersToOpenOne() throws Exception {
        // A second account replaces the login made before each test.
        SignedIn.logIn("13670100002", "scan5702");
        QRCodeScannerActivity scanner = scanning("ETB0702");
        // Confirming the offer starts BindEtaoActivity; its intent is read straight after the
        // click, so the start happens within the click.
        MyEtaoActivityTest.answer(scanner, "scanDialog", R.id.tv_tips_confirm);
        Intent mall = shadowOf(scanner).getNextStartedActivity();
        assertEquals(BindEtaoActivity.class.getName(), mall.getComponent().getClassName());
        // The scanned code is handed on in etbCode so the new e-mall can be opened for that
        // device.
        assertEquals("ETB0702", mall.getStringExtra("etbCode"));
    }
}
