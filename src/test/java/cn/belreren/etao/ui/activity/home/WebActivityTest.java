/*
 * Checks that WebActivity loads the page named by its uri extra. It also checks that its
 * WebViewClient turns a link of the app's own scheme into an intent for the screen that link
 * names, here a product detail with the productId query value as an extra.
 */
package cn.belreren.etao.ui.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.belreren.etao.R;
import cn.belreren.etao.data.RetrofitManager;
import cn.belreren.etao.testing.SignedIn;
import cn.belreren.etao.ui.activity.product.ProductDetailActivity;

@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

    @Before
    public void logIn() throws Exception {
        SignedIn.logIn("13670100001", "find5701");
    }

    @Test
    public void anEtaoLinkOfThePageOpensTheScreenItNames() {
        // The page is built under the app's API base URL, the same address the network layer uses.
        String page = RetrofitManager.Companion.getBASE_URL() + "activity/1212.html";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class).putExtra("uri", page);
        WebActivity activity = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        WebView web = activity.findViewById(R.id.share_web);
        // Robolectric records the last address passed to the web view; no page is rendered.
        assertEquals(page, shadowOf(web).getLastLoadedUrl());

        // the page follows a link of the app's scheme: the web view hands it to the screen it names
        WebViewClient client = shadowOf(web).getWebViewClient();
        // A true result means the web view does not load the link itself.
        assertTrue(client.shouldOverrideUrlLoading(web, "etao://app.shop.example/product/detail?productId=p2003"));
        // The intent is read right after the call, so the hand-over happens inside
        // shouldOverrideUrlLoading.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("p2003", next.getStringExtra("productId"));
    }
}
