/*
 * Opens product p2001's detail through ProductDetailActivityTest.open and clicks its second
 * picture page. The test then checks that the full-screen viewer receives that picture's URL, asks
 * for the storage permission instead of starting a save, and closes on back.
 */
package cn.belreren.etao.ui.activity.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.belreren.etao.R;
import cn.belreren.etao.data.RetrofitManager;
import cn.belreren.etao.testing.SignedIn;
import cn.belreren.etao.testing.Ui;

@RunWith(RobolectricTestRunner.class)
public class ProductBigImageActivityTest {

    @Before
    public void logIn() throws Exception {
        SignedIn.logIn("13620100001", "chen5201");
    }

    @Test
    public void aDetailPictureOpensFullScreenAndBackCloses() throws Exception {
        ProductDetailActivity detail = ProductDetailActivityTest.open("p2001");
        ViewPager pager = detail.findViewById(R.id.vp_product_iv);
        // p2001 has two pictures, one page each.
        Ui.waitFor("pictures", () -> pager.getAdapter().getCount() == 2);

        // the second page is the picture sorted second
        View page = (View) pager.getAdapter().instantiateItem(pager, 1);
        page.performClick();
        Intent intent = shadowOf(detail).getNextStartedActivity();
        assertEquals(ProductBigImageActivity.class.getName(), intent.getComponent().getClassName());
        // The extra holds the base URL followed by the picture's store path.
        assertEquals(RetrofitManager.Companion.getBASE_URL() + "store/data/image/product/p2001-2.jpg", intent.getStringExtra("imgaePath"));

        ProductBigImageActivity big = Robolectric.buildActivity(ProductBigImageActivity.class, intent).setup().get();
        assertEquals(intent.getStringExtra("imgaePath"), big.getImagePath());
        // saving without the storage grant asks for it and starts no save
        big.findViewById(R.id.save).performClick();
        // Without the storage grant the click only requests it, so the download toast never
        // appears.
        assertEquals(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(big).getLastRequestedPermission().requestedPermissions[0]);
        assertNotEquals("开始下载图片，请稍后", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        big.findViewById(R.id.back).performClick();
        assertTrue(big.isFinishing());
    }
}
