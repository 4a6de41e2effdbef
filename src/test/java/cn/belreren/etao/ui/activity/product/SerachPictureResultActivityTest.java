/*
 * Tests the screen that shows the results of a picture search, with the tests always signed in.
 * The open helpers build the screen from an intent holding a picture's file path and a
 * Gson-serialized SearchPicture answer that has two categories and two products. The first test
 * checks the tabs and the picture's height. It then checks that tapping a product passes its id
 * on, and that a keyword search from the panel starts the product filter, finishes the screen and
 * is listed first in the history of a freshly opened screen. The second test opens the screen on a
 * file that does not exist and checks that tapping the picture starts nothing.
 */
package cn.belreren.etao.ui.activity.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashMap;

import cn.belreren.etao.R;
import cn.belreren.etao.bean.product.SearchData;
import cn.belreren.etao.bean.product.SearchPicture;
import cn.belreren.etao.testing.SignedIn;
import cn.belreren.etao.testing.Ui;
import cn.belreren.etao.ui.activity.goods.ProductFilterActivity;
import cn.belreren.etao.ui.activity.message.Sessions;

@RunWith(RobolectricTestRunner.class)
public class SerachPictureResultActivityTest {

    @Before
    public void logIn() throws Exception {
        // Runs before each test, so every screen opens with a signed-in user.
        SignedIn.logIn("13670100001", "find5701");
    }

    /**
     * The product id is stored as the seqid, and that value is what a tapped row hands on as
     * productId.
     */
    private static SearchPicture.ResultBean.ProductPicsBean pic(String productId, String name) {
        SearchPicture.ResultBean.ProductPicsBean pic = new SearchPicture.ResultBean.ProductPicsBean();
        pic.setSeqid(productId);
        pic.setProductName(name);
        return pic;
    }

    /**
     * Writes a real 300 by 100 PNG, so the screen has a bitmap to decode; the first test relies on
     * its 100-pixel height.
     */
    private static SerachPictureResultActivity open() throws Exception {
        File picture = File.createTempFile("searched", ".png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(300, 100, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return open(picture);
    }

    /**
     * Category type strings become the tab titles in the order given. The answer is serialized
     * under search_Picture next to the picture's absolute path under path.
     */
    private static SerachPictureResultActivity open(File picture) throws Exception {
        SearchPicture.CatsBean sofas = new SearchPicture.CatsBean();
        sofas.setCat("sofa");
        sofas.setType("沙发");
        SearchPicture.CatsBean tables = new SearchPicture.CatsBean();
        tables.setCat("table");
        tables.setType("餐桌");
        SearchPicture.ResultBean result = new SearchPicture.ResultBean();
        result.setFid("f5701");
        result.setSuccess(true);
        result.setProductPics(Arrays.asList(pic("p2001", "北欧布艺沙发"), pic("p2005", "皮质单人椅")));
        SearchPicture search = new SearchPicture();
        search.setCats(Arrays.asList(sofas, tables));
        search.setResult(result);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SerachPictureResultActivity.class)
                .putExtra("path", picture.getAbsolutePath()).putExtra("search_Picture", new Gson().toJson(search));
        // setup() drives the activity through create, start, resume and visible, so its views
        // exist before any lookup.
        return Robolectric.buildActivity(SerachPictureResultActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheResultTabsAndProductsAndKeepsTheKeywordsSearched() throws Exception {
        SerachPictureResultActivity screen = open();
        TabLayout tabs = screen.findViewById(R.id.tl_search_result);
        // There is one tab per category, the first one selected.
        assertEquals(2, tabs.getTabCount());
        assertEquals("沙发", tabs.getTabAt(0).getText().toString());
        assertEquals(0, tabs.getSelectedTabPosition());
        // the searched picture, narrower than the screen, is shown at its own height
        View picture = screen.findViewById(R.id.iv_search_picture);
        // The picture is loaded asynchronously, so each check first advances the main looper by 20
        // ms. It passes once the view takes the bitmap's own 100-pixel height.
        Ui.waitFor("picture's height", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return picture.getHeight() == 100;
        });
        RecyclerView products = screen.findViewById(R.id.rv_search_result);
        // Row 1 is the second product, so p2005 is the id expected in the started intent.
        Sessions.row(products, 1).performClick();
        assertEquals("p2005", shadowOf(screen).getNextStartedActivity().getStringExtra("productId"));

        // a keyword search from the panel opens the product list and is kept
        screen.findViewById(R.id.iv_search_result_more).performClick();
        // Lets the panel opened by the more icon finish showing before its search field is filled.
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) screen.findViewById(R.id.et_search)).setText("沙发");
        // With text entered, this button starts the product list with the keyword under input in
        // the parms map, and then finishes this screen.
        screen.findViewById(R.id.tv_search_cancel).performClick();
        Intent list = shadowOf(screen).getNextStartedActivity();
        assertEquals(ProductFilterActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("沙发", ((HashMap<?, ?>) list.getSerializableExtra("parms")).get("input"));
        assertTrue(screen.isFinishing());

        // A second, fresh screen shows the history list with the keyword just searched as its
        // first entry, so the keyword outlives the finished screen.
        ListView history = open().findViewById(R.id.lv_history);
        assertEquals(View.VISIBLE, history.getVisibility());
        assertEquals("沙发", ((SearchData) history.getAdapter().getItem(0)).getContent());
    }

    @Test
    public void aTapOnThePictureBeforeItIsShownCutsNothing() throws Exception {
        // The path names a file that does not exist, so no picture is ever shown.
        SerachPictureResultActivity screen = open(new File("/nowhere/searched.png"));
        View picture = screen.findViewById(R.id.iv_search_picture);
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point 50 ms apart make a tap, not a drag.
        picture.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        picture.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idle();
        // Nothing was started, so a tap on a picture that was never shown leads nowhere.
        assertEquals(null, shadowOf(screen).getNextStartedActivity());
    }
}
