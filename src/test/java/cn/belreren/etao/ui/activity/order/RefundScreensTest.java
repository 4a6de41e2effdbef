/*
 * The screens reached by the refund label on each line of one shipped order. refundLink opens the
 * order detail, checks row N's label, clicks it, and checks which activity was started before
 * returning the intent. Each test builds the target screen from that intent and compares its
 * fields with the server's refund record. Times are turned into expected strings by time, from
 * epoch seconds.
 */
package cn.belreren.etao.ui.activity.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;

import cn.belreren.etao.R;
import cn.belreren.etao.testing.SignedIn;
import cn.belreren.etao.testing.Ui;

/** The refund screens an order's item leads to (shipped order o580101 of u5801, one item per refund state). */
@RunWith(RobolectricTestRunner.class)
public class RefundScreensTest {

    @Before
    public void logIn() throws Exception {
        // The account that owns o580101.
        SignedIn.logIn("13680100001", "refund1234");
    }

    /** The item's refund label on the order's detail, clicked: the screen it starts. */
    private static Intent refundLink(int row, String label, Class<?> screen) throws Exception {
        // A new detail activity is built on every call, so one test can follow several rows.
        OrderDetailActivity detail = OrderDetailActivityTest.open("o580101");
        ListView items = detail.findViewById(R.id.nlv_buy_order_product);
        TextView status = items.getAdapter().getView(row, null, items).findViewById(R.id.refund_staus);
        assertEquals(label, status.getText().toString());
        status.performClick();
        Intent intent = shadowOf(detail).getNextStartedActivity();
        // A label leading to the wrong screen fails here, before the screen is built.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String time(long seconds) {
        // Seconds are multiplied by 1000 to get milliseconds, so 1765500000 becomes 1765500000000.
        // Formatting uses the default time zone, so the expected string follows the zone the test
        // runs in.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(seconds * 1000));
    }

    @Test
    public void aRefundInProcessShowsTheServersRefundAndAnItemWithoutOneLeadsToAfterSales() throws Exception {
        RefundDetailsActivity details = Robolectric.buildActivity(RefundDetailsActivity.class,
                refundLink(0, "退款中", RefundDetailsActivity.class)).setup().get();
        assertEquals("不想要了", text(details, R.id.refund_reason_tv));
        // This screen prints one decimal, while the closed screen below prints two.
        assertEquals("2799.0", text(details, R.id.refund_price_tv));
        assertEquals("退款编号R20261201", text(details, R.id.refund_number));
        assertEquals(time(1765500000L), text(details, R.id.time1_tv));

        RefundProcessingActivity processing = Robolectric.buildActivity(RefundProcessingActivity.class,
                refundLink(1, "申请售后", RefundProcessingActivity.class)).setup().get();
        processing.findViewById(R.id.call_seller).performClick();
        Intent seller = shadowOf(processing).getNextStartedActivity();
        assertEquals(ContactsSellActivity.class.getName(), seller.getComponent().getClassName());
        // The brand of the order's item is passed on to the seller contacts screen.
        assertEquals("b301", seller.getStringExtra("brandId"));
    }

    @Test
    public void aRefundedAndAClosedRefundShowTheServersRecord() throws Exception {
        RefundSuccessActivity success = Robolectric.buildActivity(RefundSuccessActivity.class,
                refundLink(2, "退款成功", RefundSuccessActivity.class)).setup().get();
        assertEquals("1329.00元", text(success, R.id.refund_price));
        assertEquals("退款编号：R20261203", text(success, R.id.refund_code));
        // The same amount appears again in the refund message.
        assertEquals("退款给买家：1329.00元。", text(success, R.id.tips_tv3));
        assertEquals(time(1765600000L), text(success, R.id.time3_tv));

        RefundCloseActivity closed = Robolectric.buildActivity(RefundCloseActivity.class,
                refundLink(3, "退款关闭", RefundCloseActivity.class)).setup().get();
        assertEquals("买家撤销申请", text(closed, R.id.close_reason_content));
        assertEquals(time(1765700000L), text(closed, R.id.close_time_content));
        assertEquals("宜居家居旗舰店", text(closed, R.id.shop_name_content));
        assertEquals("2799.00元", text(closed, R.id.product_price_content));
        assertEquals("拍错了", text(closed, R.id.refund_reasons_content));
        assertEquals("R20261204", text(closed, R.id.refund_code_content));
        // The closed refund's request time matches the in-process refund's first time.
        assertEquals(time(1765500000L), text(closed, R.id.request_date_content));
    }

    @Test
    public void platformInterventionOnAClosedRefundShowsThePlatformsCustomerService() throws Exception {
        RefundCloseActivity closed = Robolectric.buildActivity(RefundCloseActivity.class,
                refundLink(3, "退款关闭", RefundCloseActivity.class)).setup().get();
        closed.findViewById(R.id.platform_intervention).performClick();
        Intent intervention = shadowOf(closed).getNextStartedActivity();
        assertEquals(ServiceInterventionActivity.class.getName(), intervention.getComponent().getClassName());
        ServiceInterventionActivity service = Robolectric.buildActivity(ServiceInterventionActivity.class, intervention)
                .setup().get();
        ImageView picture = service.findViewById(R.id.tips_iv);
        // The picture is set asynchronously, so the drawable is waited for.
        Ui.waitFor("customer service picture", () -> picture.getDrawable() != null);
        // The screen must stay open after loading.
        assertFalse(service.isFinishing());
    }
}
