/*
 * Tests the main screen's tab fragments. shown finds the one tab fragment that is added and
 * visible, and fails unless exactly one is. start opens the screen with or without a requested tab
 * type. The test checks that the screen opens on the home tab with its goods rows. It then clicks
 * each tab button in turn, ending back on home, and waits for the tabs' replies, including 404s
 * from the stub server. Finally it checks that a requested tab type opens the screen on that tab.
 */
package cn.belreren.etao.ui.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.belreren.etao.testing.SignedIn;
import cn.belreren.etao.R;
import cn.belreren.etao.bean.home.HomeBean;
import cn.belreren.etao.bean.login.LoginRequest;
import cn.belreren.etao.bean.login.LoginResponse;
import cn.belreren.etao.data.RetrofitManager;
import cn.belreren.etao.network.common.AccountService;
import cn.belreren.etao.sys.StorageKeys;
import cn.belreren.etao.testing.AppSdks;
import cn.belreren.etao.testing.StubBackend;
import cn.belreren.etao.testing.Ui;
import cn.belreren.etao.ui.adapter.home.HomeAdapter;
import cn.belreren.etao.ui.fragment.ClassifyFragment;
import cn.belreren.etao.ui.fragment.FindFragment;
import cn.belreren.etao.ui.fragment.HomeFragment;
import cn.belreren.etao.ui.fragment.MessageMainFragment;
import cn.belreren.etao.ui.fragment.MineFragment;
import cn.belreren.etao.ui.fragment.PurchaseOrderFragment;
import cn.belreren.etao.utils.EncryptUtils;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    /**
     * The tags the tab fragments are added under, used to tell them apart from other fragments
     * such as dialogs.
     */
    private static final List<String> TABS = Arrays.asList(HomeActivity.HOME_FRAGMENT, HomeActivity.CLASSIFY_FRAGMENT,
            HomeActivity.FIND_FRAGMENT, HomeActivity.MESSAGE_FRAGMENT, HomeActivity.PURCHASE_FRAGMENT,
            HomeActivity.MINE_FRAGMENT);

    /** Logs in through the app's AccountService and stores the session as LoginActivity.saveLoginInfo does. */
    @Before
    public void logIn() throws Exception {
        // SignedIn.seedUser is the only step run before each test.
        SignedIn.seedUser();
    }

    /** The one tab fragment that is added and not hidden (other fragments, e.g. dialogs, are left aside). */
    private static Fragment shown(HomeActivity activity) {
        List<Fragment> visible = new ArrayList<>();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // A tab counts as shown only if it is added and not hidden; hidden tabs stay in the
            // fragment manager.
            if (TABS.contains(f.getTag()) && f.isAdded() && !f.isHidden()) {
                visible.add(f);
            }
        }
        // Fails if no tab or more than one tab shows, so a switch that forgot to hide the previous
        // tab is caught here.
        assertEquals(1, visible.size());
        return visible.get(0);
    }

    private static HomeActivity start(String type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class);
        // With a null type the extra is left out, and the screen opens on the home tab, as the
        // test below expects.
        if (type != null) {
            intent.putExtra(HomeActivity.SHOW_FRAGMENT_TYPE, type);
        }
        return Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
    }

    @Test
    public void opensOnHomeTabWithItsContentAndSwitchesToEachTab() throws Exception {
        HomeActivity activity = start(null);
        assertTrue(shown(activity) instanceof HomeFragment);
        // the home page's goods group: the first page (4) of the catalogue's products on sale, most sold first
        RecyclerView list = activity.findViewById(R.id.rv_home);
        Ui.waitFor("home content", () -> list.getAdapter() != null);
        List<String> goods = new ArrayList<>();
        // Only rows that carry a product count; headers, banners and other rows are skipped.
        for (HomeBean row : ((HomeAdapter) list.getAdapter()).getData()) {
            if (row.getGoods() != null) {
                goods.add(row.getGoods().getProductId());
            }
        }
        // Four products on the first page, most sold first: p2004 leads.
        assertEquals(Arrays.asList("p2004", "p2001", "p2002", "p2003"), goods);

        String[] types = {HomeActivity.CLASSIFY_FRAGMENT, HomeActivity.FIND_FRAGMENT, HomeActivity.MESSAGE_FRAGMENT,
                HomeActivity.PURCHASE_FRAGMENT, HomeActivity.MINE_FRAGMENT, HomeActivity.HOME_FRAGMENT};
        Class<?>[] fragments = {ClassifyFragment.class, FindFragment.class, MessageMainFragment.class,
                PurchaseOrderFragment.class, MineFragment.class, HomeFragment.class};
        // types and fragments are parallel arrays, and the last entry brings the screen back to
        // home.
        for (int i = 0; i < types.length; i++) {
            // Each tab button is found by a view tag equal to its fragment tag.
            activity.getWindow().getDecorView().findViewWithTag(types[i]).performClick();
            // Idling the main looper runs the fragment transaction the click queued, so shown sees
            // the new tab.
            shadowOf(Looper.getMainLooper()).idle();
            // The tab type is the assertion message, so a failure names the tab that did not show.
            assertTrue(types[i], fragments[i].isInstance(shown(activity)));
        }
        // the tabs' requests (most still unknown to the stub server: 404) come back and are handled
        long settled = System.currentTimeMillis() + 1500;
        Ui.waitFor("replies", () -> System.currentTimeMillis() > settled);
        // Having handled every reply, 404s included, the screen is still not finishing.
        assertFalse(activity.isFinishing());

        // other screens open the main screen on a given tab
        assertTrue(shown(start(HomeActivity.MESSAGE_FRAGMENT)) instanceof MessageMainFragment);
    }
}
