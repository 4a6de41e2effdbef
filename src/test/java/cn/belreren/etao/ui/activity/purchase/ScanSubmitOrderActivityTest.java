/*
 * Tests the screen where a scanned payment code becomes an offline order, as well as the pages
 * that follow it. Each test signs in, gets the scanner's intent for a code from
 * QRCodeScannerActivityTest.scan and builds the submit screen from it; its scene extra says
 * whether the code carries an amount. The first test enters an amount and uploads a voucher picked
 * through the photo dialog and gallery picker. After submitting, the unpaid answer opens the
 * pay-fail page, whose scan-again button needs the camera permission. The stored order is then
 * checked and found in the scanned-orders list and detail. The second test submits a code with a
 * fixed amount and picture and checks the order stored for it.
 */
package cn.belreren.etao.ui.activity.purchase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import cn.belreren.etao.R;
import cn.belreren.etao.testing.DevicePictures;
import cn.belreren.etao.testing.Rows;
import cn.belreren.etao.testing.SignedIn;
import cn.belreren.etao.testing.Ui;
import cn.belreren.etao.ui.activity.home.QRCodeScannerActivityTest;
import cn.belreren.etao.ui.activity.order.PayFailActivity;
import cn.belreren.etao.ui.activity.order.ScanOrderDetailActivity;
import cn.belreren.etao.ui.activity.order.ScanOrderListActivity;
import cn.finalteam.galleryfinal.PhotoSelectActivity;
import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class ScanSubmitOrderActivityTest {

    /**
     * Measures the view at 480 px wide and at most 1600 px high, then lays it out. A GridView
     * built off screen only creates its cells on layout, so getChildAt(0) would otherwise return
     * null.
     */
    private static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    }

    @Test
    public void aBrandsPaymentCodeCreatesTheOfflineOrderWithAVoucherShownInTheScannedOrdersAndUnpaidAlipayOpensPayFail()
            throws Exception {
        SignedIn.logIn("13630100004", "cart4444");
        Application app = RuntimeEnvironment.getApplication();
        // The scene extra marks a code without an amount, so the user must type one in.
        Intent intent = QRCodeScannerActivityTest.scan("ETAO-PAY-B302");
        assertEquals("OfflineOrderWithoutMoney", intent.getStringExtra("scene"));
        ScanSubmitOrderActivity scan = Robolectric.buildActivity(ScanSubmitOrderActivity.class, intent).setup().get();
        // The default logistics entry loads asynchronously, so the test waits for it before going
        // on.
        Ui.waitFor("default logistics", () -> "安能物流".equals(
                ((TextView) scan.findViewById(R.id.submit_head_logistics_address)).getText().toString()));
        assertEquals("林木", ((TextView) scan.findViewById(R.id.tv_brand_name)).getText().toString());
        ((EditText) scan.findViewById(R.id.edit_order_money)).setText("2500");

        // the voucher: a picture on the device, picked in the gallery
        File photo = File.createTempFile("voucher", ".jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Puts the file among the device pictures, so the gallery picker lists it.
        DevicePictures.offer(photo.getAbsolutePath());

        FlexboxLayout pictures = scan.findViewById(R.id.fl_order_pic);
        // The last child of the picture row is the add button. With no picture yet it is the only
        // child; after the upload the row holds the voucher plus the button, hence the wait for 2.
        pictures.getChildAt(pictures.getChildCount() - 1).performClick();
        // The dialog fragment is added asynchronously under the avatarDialog tag, so it is awaited
        // before its view is used.
        Ui.waitFor("photo dialog", () -> scan.getSupportFragmentManager().findFragmentByTag("avatarDialog") != null);
        Fragment dialog = scan.getSupportFragmentManager().findFragmentByTag("avatarDialog");
        ((DialogFragment) dialog).getDialog().getWindow().getDecorView().findViewById(R.id.tv_photo).performClick();
        // The gallery intent is started from outside the activity, so it is read from the
        // application's shadow, not the activity's.
        Intent gallery = shadowOf(app).getNextStartedActivity();
        assertEquals(PhotoSelectActivity.class.getName(), gallery.getComponent().getClassName());
        // Robolectric records started activities but does not launch them, so the picker is built
        // by hand from the recorded intent.
        PhotoSelectActivity picker = Robolectric.buildActivity(PhotoSelectActivity.class, gallery).setup().get();
        GridView grid = DevicePictures.grid(picker.findViewById(android.R.id.content));
        layOut(grid);
        grid.getChildAt(0).performClick();
        Ui.waitFor("voucher uploaded", () -> pictures.getChildCount() == 2);

        // the order is created with the voucher; Alipay answers unpaid and the failure page follows
        scan.findViewById(R.id.tv_order_submit).performClick();
        // peek leaves the intent in the queue, so the next line can still take it.
        Ui.waitFor("pay result", () -> shadowOf(scan).peekNextStartedActivity() != null);
        Intent fail = shadowOf(scan).getNextStartedActivity();
        assertEquals(PayFailActivity.class.getName(), fail.getComponent().getClassName());
        // The submit screen finishes itself once it hands over to the failure page.
        assertTrue(scan.isFinishing());
        PayFailActivity failed = Robolectric.buildActivity(PayFailActivity.class, fail).setup().get();
        // "scan again" without the camera asks for it and stays; once it is given, the scanner opens
        shadowOf(app).denyPermissions(android.Manifest.permission.CAMERA);
        failed.findViewById(R.id.tv_scan_again).performClick();
        assertFalse(failed.isFinishing());
        assertEquals(android.Manifest.permission.CAMERA, shadowOf(failed).getLastRequestedPermission().requestedPermissions[0]);
        // Takes the prompt's intent off the queue, so the later check sees the scanner's intent
        // instead.
        shadowOf(failed).getNextStartedActivity(); // the permission prompt
        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA);
        shadowOf(android.os.Looper.getMainLooper()).idle(); // the tap's debounce ends
        failed.findViewById(R.id.tv_scan_again).performClick();
        assertEquals(cn.belreren.etao.ui.activity.home.QRCodeScannerActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(failed.isFinishing());

        // Reads back the latest offline payment order stored for u5304. It holds the amount typed
        // in, payStatus 0 matching the unpaid answer, one voucher image saved under the user's
        // voucher path, and the address.
        JsonObject order = SaleSubmitOrderActivityTest.latestOrder("offlinePayOrders", "u5304");
        assertEquals(2500.0, order.get("orderMoney").getAsDouble(), 0.001);
        assertEquals(0, order.get("payStatus").getAsInt());
        assertEquals(1, order.getAsJsonArray("imgs").size());
        assertTrue(order.getAsJsonArray("imgs").get(0).getAsString().startsWith("/store/data/image/voucher/u5304-"));
        assertEquals("浙江省杭州市西湖区文三路4号", Store.string(order, "address"));

        // the voucher shows in the order's row of the scanned orders and in its detail
        ScanOrderListActivity list = Robolectric.buildActivity(ScanOrderListActivity.class, new Intent(app,
                ScanOrderListActivity.class).putExtra("status", -1).putExtra("select", 0)).setup().get();
        // The list opens with status -1 and select 0. Rows load asynchronously and are found by
        // the brand name they show.
        ViewGroup rows = list.findViewById(R.id.rv_offline_order);
        Ui.waitFor("scanned orders", () -> Rows.row(rows, "林木") != null);
        View row = Rows.row(rows, "林木");
        // In the list row the picture area holds only the uploaded voucher, with no add button.
        assertEquals(1, ((ViewGroup) row.findViewById(R.id.fl_order_pic)).getChildCount());
        row.performClick();
        // The detail is built from the intent the row tap recorded on the list's shadow.
        ScanOrderDetailActivity detail = Robolectric.buildActivity(ScanOrderDetailActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        Ui.waitFor("detail pictures", () -> ((ViewGroup) detail.findViewById(R.id.fl_order_pic)).getChildCount() == 1);
    }

    @Test
    public void aSellersOrderCodeOrdersItsAmountWithItsPicture() throws Exception {
        SignedIn.logIn("13630100004", "cart4444");
        Intent intent = QRCodeScannerActivityTest.scan("ETAO-PAY-T0701");
        // This code carries an amount, so the money field comes prefilled with 1280.0 and cannot
        // be edited.
        assertEquals("OfflineOrderWithMoney", intent.getStringExtra("scene"));
        ScanSubmitOrderActivity scan = Robolectric.buildActivity(ScanSubmitOrderActivity.class, intent).setup().get();
        EditText money = scan.findViewById(R.id.edit_order_money);
        assertEquals("1280.0", money.getText().toString());
        assertFalse(money.isEnabled());
        // the seller's picture and the button to add more
        assertEquals(2, ((FlexboxLayout) scan.findViewById(R.id.fl_order_pic)).getChildCount());
        Ui.waitFor("default logistics", () -> "安能物流".equals(
                ((TextView) scan.findViewById(R.id.submit_head_logistics_address)).getText().toString()));

        // No voucher is added, so the order should keep only the seller's picture.
        scan.findViewById(R.id.tv_order_submit).performClick();
        Ui.waitFor("pay result", () -> shadowOf(scan).peekNextStartedActivity() != null);
        assertEquals(PayFailActivity.class.getName(), shadowOf(scan).getNextStartedActivity().getComponent().getClassName());
        JsonObject order = SaleSubmitOrderActivityTest.latestOrder("offlinePayOrders", "u5304");
        assertEquals(1280.0, order.get("orderMoney").getAsDouble(), 0.001);
        assertEquals("b301", Store.string(order, "brandId"));
        // The imgs array holds just the seller's picture path, with no upload of its own.
        assertEquals("[\"/store/data/image/voucher/tpl0701.jpg\"]", order.getAsJsonArray("imgs").toString());
    }
}
