/*
 * Covers the full refund request flow for the first line of a paid order. The test opens the
 * line's "apply for refund" link and builds RequestRefundActivity from it. It then picks a reason
 * from the popup, sends the request, and follows the started intent to RefundDetailsActivity. Next
 * it reopens the order to check that the line now links to those details. Finally it withdraws the
 * request through the "tips" dialog and reads the order back through OrderApi to confirm the
 * line's refund info is gone.
 */
package cn.belreren.etao.ui.activity.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.belreren.etao.R;
import cn.belreren.etao.data.RetrofitManager;
import cn.belreren.etao.network.order.OrderApi;
import cn.belreren.etao.testing.SignedIn;
import cn.belreren.etao.testing.Ui;

@RunWith(RobolectricTestRunner.class)
public class RequestRefundActivityTest {

    @Before
    public void logIn() throws Exception {
        SignedIn.logIn("13640100002", "order2234");
    }

    /** The first item's refund label on the order's detail, clicked: the screen it starts. */
    private static Intent refundLink(String orderId, String label) throws Exception {
        // Unlike the helper of the same name in RefundScreensTest, this one does not check the
        // started class, so callers check it where it matters.
        OrderDetailActivity detail = OrderDetailActivityTest.open(orderId);
        ListView items = detail.findViewById(R.id.nlv_buy_order_product);
        TextView status = items.getAdapter().getView(0, null, items).findViewById(R.id.refund_staus);
        assertEquals(label, status.getText().toString());
        status.performClick();
        return shadowOf(detail).getNextStartedActivity();
    }

    @Test
    public void aRefundIsRequestedWithAReasonShownAsProcessingAndWithdrawn() throws Exception {
        Intent request = refundLink("o540201", "申请退款");
        RequestRefundActivity refund = Robolectric.buildActivity(RequestRefundActivity.class, request).setup().get();
        TextView money = refund.findViewById(R.id.money_sum_tv);
        // The line's quantity times its price gives the amount: 2 × 2799 = 5498.
        Ui.waitFor("refund goods", () -> "5498.0".equals(money.getText().toString()));
        refund.findViewById(R.id.refund_reason_tv).performClick();
        // The reason popup's view is reached through the activity's own accessor.
        refund.getPopupWindowView().findViewById(R.id.not_want).performClick();
        assertEquals("不想要了", ((TextView) refund.findViewById(R.id.refund_detail_tv)).getText().toString());
        refund.findViewById(R.id.request_refund_btn).performClick();
        // The request screen finishing marks that the request was sent. Its last started intent is
        // the details screen.
        Ui.waitFor("refund sent", refund::isFinishing);
        Intent detailsIntent = shadowOf(refund).getNextStartedActivity();
        assertEquals(RefundDetailsActivity.class.getName(), detailsIntent.getComponent().getClassName());

        RefundDetailsActivity details = Robolectric.buildActivity(RefundDetailsActivity.class, detailsIntent).setup().get();
        assertEquals("不想要了", ((TextView) details.findViewById(R.id.refund_reason_tv)).getText().toString());
        // The details repeat the reason and the amount just sent.
        assertEquals("5498.0", ((TextView) details.findViewById(R.id.refund_price_tv)).getText().toString());

        // the order now shows the item's refund as processing, leading to the same details
        Intent processing = refundLink("o540201", "退款中");
        assertEquals(RefundDetailsActivity.class.getName(), processing.getComponent().getClassName());

        // Withdrawal asks for confirmation in a dialog tagged "tips" before the details screen
        // finishes.
        details.findViewById(R.id.withdraw_application).performClick();
        Ui.waitFor("dialog", () -> details.getSupportFragmentManager().findFragmentByTag("tips") != null);
        ((DialogFragment) details.getSupportFragmentManager().findFragmentByTag("tips")).getDialog()
                .findViewById(R.id.tv_tips_confirm).performClick();
        Ui.waitFor("withdrawn", details::isFinishing);
        // The order is read straight from OrderApi, blocking for the first emission. The first
        // line must carry no refund info once the refund is withdrawn.
        assertNull(RetrofitManager.Companion.getInstance().createService(OrderApi.class).getOrderDetail("o540201")
                .blockingFirst().getOrderDetails().get(0).getRefundInfo());
    }
}
