/*
 * Robolectric tests for filing an after-sale complaint through ComplaintSelectActivity. The first
 * test reaches the form from ComplaintMainActivity for order o7001. It fills the form in turn: a
 * product from ComplaintProductActivity, a type from a ComplaintTextDialog, the explanation and
 * phone, and a photo taken from the device pictures through the gallery. A submit without a reason
 * must be refused with a toast. A submit with a reason must open ComplaintDetailsActivity, finish
 * the form with RESULT_OK, and make the new complaint the first entry the server lists for base
 * type 1, move type 1. The second test checks that select-all on an empty product list leaves it
 * empty.
 */
package cn.belreren.etao.ui.activity.complaint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import cn.belreren.etao.testing.DevicePictures;
import cn.belreren.etao.testing.SignedIn;
import cn.belreren.etao.R;
import cn.belreren.etao.api.complaint.ComplaintService;
import cn.belreren.etao.bean.message.ComplaintNoticeBean;
import cn.belreren.etao.data.RetrofitManager;
import cn.belreren.etao.testing.Ui;
import cn.belreren.etao.ui.adapter.complaint.ComplaintImageAdapter;
import cn.belreren.etao.ui.activity.message.Sessions;
import cn.belreren.etao.view.dialog.complaint.ComplaintTextDialog;
import cn.finalteam.galleryfinal.PhotoSelectActivity;

@RunWith(RobolectricTestRunner.class)
public class ComplaintSelectActivityTest {
    @Before
    public void logIn() throws Exception {
        // Runs before each test so the form, the dialogs and the direct ComplaintService call act
        // as a signed-in user.
        SignedIn.logIn("13800000001", "etao1234");
    }

    /** Picks the option of the open ComplaintTextDialog that shows the text. */
    private static void pickOption(ComplaintSelectActivity activity, String text) throws Exception {
        // The dialog is found by the tag equal to its class name; it is committed asynchronously,
        // so the lookup is polled.
        Ui.waitFor("option dialog", () -> activity.getSupportFragmentManager()
                .findFragmentByTag(ComplaintTextDialog.class.getName()) != null);
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(ComplaintTextDialog.class.getName());
        View root = dialog.getDialog().getWindow().getDecorView();
        // The dialog's views are laid out here, because until then the RecyclerView has no child
        // rows to scan.
        Sessions.layOut(root);
        RecyclerView options = root.findViewById(R.id.rv_list);
        // Only rows that were laid out are scanned, so an option outside the laid-out area is not
        // found.
        for (int i = 0; i < options.getChildCount(); i++) {
            View row = options.getChildAt(i);
            if (text.equals(((TextView) row.findViewById(R.id.tv_text)).getText().toString())) {
                row.performClick();
                return;
            }
        }
        // Fails the test rather than leaving the dialog open with nothing chosen.
        throw new AssertionError("no option " + text);
    }

    @Test
    public void filesAComplaintWithProductsAddressAndPhotoAndRefusesOneWithoutReason() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent start = new Intent(app, ComplaintMainActivity.class);
        start.putExtra("key_order_id", "o7001");
        start.putExtra("key_order_code", "EO202612010001");
        ComplaintMainActivity main = Robolectric.buildActivity(ComplaintMainActivity.class, start).setup().get();
        RecyclerView types = main.findViewById(R.id.rv_list);
        Ui.waitFor("types", () -> types.getAdapter().getItemCount() == 3);
        Sessions.row(types, 0).performClick();
        Intent form = shadowOf(main).getNextStartedActivity();
        ComplaintSelectActivity select = Robolectric.buildActivity(ComplaintSelectActivity.class, form).setup().get();
        TextView baseType = select.findViewById(R.id.tv_base_type);
        // The form has loaded once the base type label shows its after-sale text.
        Ui.waitFor("form", () -> "售后".equals(baseType.getText().toString()));
        assertEquals("上海市浦东新区世纪大道100号", ((TextView) select.findViewById(R.id.tv_address)).getText().toString());

        // products: picked on their own screen, handed back as a result
        select.findViewById(R.id.ll_product_head_bnt).performClick();
        Intent pick = shadowOf(select).getNextStartedActivity();
        ComplaintProductActivity products = Robolectric.buildActivity(ComplaintProductActivity.class, pick).setup().get();
        RecyclerView lines = products.findViewById(R.id.rv_list_product);
        // Order o7001 has two order lines; the first one is chosen.
        Ui.waitFor("order lines", () -> lines.getAdapter().getItemCount() == 2);
        Sessions.row(lines, 0).performClick();
        products.findViewById(R.id.tv_submit).performClick();
        assertTrue(products.isFinishing());
        // Results are not carried between separately built activities, so the product picker's
        // result is passed to the form by hand.
        shadowOf(select).receiveResult(pick, shadowOf(products).getResultCode(), shadowOf(products).getResultIntent());

        select.findViewById(R.id.ll_type).performClick();
        // The type dialog opens on ll_type's click; pickOption waits for it.
        pickOption(select, "退货");
        ((EditText) select.findViewById(R.id.et_explain)).setText("沙发扶手有划痕");
        ((EditText) select.findViewById(R.id.ed_phone)).setText("13800000001");

        // a photo from the device's pictures
        File photo = File.createTempFile("voucher", ".jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A few bytes are written so the picture file exists on disk.
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9});
        }
        // The file's path is offered to the gallery screen as a device picture.
        DevicePictures.offer(photo.getAbsolutePath());
        RecyclerView images = select.findViewById(R.id.rv_list_img);
        // The first image slot opens ConvertDialog.
        Sessions.row(images, 0).performClick();
        // Idling the main looper runs the dialog's pending commit, so the lookup below finds the
        // dialog.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        DialogFragment photoDialog = (DialogFragment) select.getSupportFragmentManager()
                .findFragmentByTag(cn.belreren.etao.view.ConvertDialog.class.getName());
        photoDialog.getDialog().getWindow().getDecorView().findViewById(R.id.tv_photo).performClick();
        // The gallery is started through the application, so its intent is read from the
        // application's shadow, not the form's.
        Intent gallery = shadowOf(app).getNextStartedActivity();
        assertEquals(PhotoSelectActivity.class.getName(), gallery.getComponent().getClassName());
        PhotoSelectActivity picker = Robolectric.buildActivity(PhotoSelectActivity.class, gallery).setup().get();
        GridView grid = DevicePictures.grid(picker.findViewById(android.R.id.content));
        // The grid is laid out by hand so that it has a child cell to click.
        Sessions.layOut(grid);
        grid.getChildAt(0).performClick();
        ComplaintImageAdapter slots = (ComplaintImageAdapter) images.getAdapter();
        // The slot's local path must equal the temp file's path.
        Ui.waitFor("photo added", () -> photo.getAbsolutePath().equals(slots.getItems().get(0).getLocalImageUrl()));

        // without a reason the form is refused
        select.findViewById(R.id.tv_submit).performClick();
        // The refusal toast is the prompt text followed by the reason field's hint.
        assertEquals("请选择" + ((TextView) select.findViewById(R.id.tv_reason_hint)).getText(), ShadowToast.getTextOfLatestToast());
        // peek leaves the queue untouched, and the queue must be empty: nothing was started.
        assertNull(shadowOf(select).peekNextStartedActivity());

        select.findViewById(R.id.ll_reason).performClick();
        pickOption(select, "商品破损");
        select.findViewById(R.id.tv_submit).performClick();
        // Submitting sends the form to the server first, so the details screen starts later and is
        // polled for.
        Ui.waitFor("details opened", () -> shadowOf(select).peekNextStartedActivity() != null);
        assertEquals(ComplaintDetailsActivity.class.getName(),
                shadowOf(select).getNextStartedActivity().getComponent().getClassName());
        assertTrue(select.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());

        // the new complaint is in progress among the user's after-sale complaints
        ComplaintNoticeBean.RequestBean query = new ComplaintNoticeBean.RequestBean();
        query.setBaseType(1);
        query.setMoveType(1);
        List<ComplaintNoticeBean.NoticeBean> filed = RetrofitManager.Companion.getInstance()
                .createService(ComplaintService.class).listReasons(query).blockingFirst().getData();
        // The first complaint the query returns must carry this form's explanation.
        assertEquals("沙发扶手有划痕", filed.get(0).getContent());
    }

    @Test
    public void selectAllOnAnEmptyProductListSelectsNothing() {
        // the form hands on an empty list once its products were cleared
        Intent pick = new Intent(RuntimeEnvironment.getApplication(), ComplaintProductActivity.class)
                .putExtra("key_list_str", "[]");
        ComplaintProductActivity products = Robolectric.buildActivity(ComplaintProductActivity.class, pick).setup().get();
        // Select-all on zero rows must not throw and must add no rows.
        products.findViewById(R.id.ll_select_product).performClick();
        assertEquals(0, ((RecyclerView) products.findViewById(R.id.rv_list_product)).getAdapter().getItemCount());
    }
}
