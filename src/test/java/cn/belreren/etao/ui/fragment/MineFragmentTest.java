/*
 * Robolectric tests of the mine tab. HomeActivity is built with an extra that selects the mine
 * fragment, and each test first logs in to a fixture account whose server data is noted beside it.
 * The tests poll until server-filled texts appear, then check the remaining fields. They also wait
 * for pictures to become decoded bitmaps and check which activity each tap starts. mineTab builds
 * the screen, view reaches the fragment's view through its tag, and pictureShown runs frames until
 * an image view holds a loaded bitmap.
 */
package cn.belreren.etao.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.belreren.etao.R;
import cn.belreren.etao.data.RetrofitManager;
import cn.belreren.etao.testing.SignedIn;
import cn.belreren.etao.testing.Ui;
import cn.belreren.etao.ui.activity.home.HomeActivity;
import cn.belreren.etao.ui.activity.home.WebActivity;
import cn.belreren.etao.ui.activity.mine.FindMainActivity;
import cn.belreren.etao.ui.activity.mine.UserInfoActivity;

@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {
    /**
     * setup() takes the activity through create, start and resume, so the fragment's view exists
     * when this returns.
     */
    private static HomeActivity mineTab() {
        return Robolectric.buildActivity(HomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)
                        .putExtra(HomeActivity.SHOW_FRAGMENT_TYPE, HomeActivity.MINE_FRAGMENT)).setup().get();
    }

    private static View view(HomeActivity home) {
        // The fragment is looked up with the same constant used as the show-type extra. If that
        // tab was not added, the lookup gives null and getView throws.
        return home.getSupportFragmentManager().findFragmentByTag(HomeActivity.MINE_FRAGMENT).getView();
    }

    /** Waits, running frames, until the image view shows a picture it loaded (not a placeholder colour). */
    private static void pictureShown(ImageView image) throws Exception {
        // Each poll idles the main looper 20 ms, so the image loader's posted work can put the
        // decoded bitmap in place.
        Ui.waitFor("picture", () -> {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            return image.getDrawable() instanceof BitmapDrawable;
        });
    }

    @Test
    public void showsNameLevelAndOrderCountersFromTheServer() throws Exception {
        SignedIn.logIn("13650100001", "minea5501"); // minea.json: vipType 1, orders 2 unpaid, 1 paid, 1 shipped, 1 done
        HomeActivity home = mineTab();
        View view = view(home);
        TextView account = view.findViewById(R.id.tv_account);
        TextView level = view.findViewById(R.id.tv_vip_time);
        TextView unpaid = view.findViewById(R.id.sum1);
        // Both texts come from separate server answers, so the wait covers the profile and the
        // order counts before the other fields are asserted.
        Ui.waitFor("profile and counters", () -> "minea5501".equals(account.getText().toString())
                && "2".equals(unpaid.getText().toString()));
        assertEquals(View.VISIBLE, level.getVisibility());
        // The level text joins the VIP name for vipType 1 with the expiry date.
        assertEquals("白金会员 2027-06-30到期", level.getText().toString());
        assertEquals("1", ((TextView) view.findViewById(R.id.sum2)).getText().toString());
        assertEquals("1", ((TextView) view.findViewById(R.id.sum3)).getText().toString());
        // The balance is shown with two decimals.
        assertEquals("320.50", ((TextView) view.findViewById(R.id.tv_balance_money)).getText().toString());
        pictureShown(view.findViewById(R.id.iv_memberMark)); // the mark of its club (vipClubs)
    }

    @Test
    public void loadsWithoutAnErrorAndTheMemberBadgeOpensTheClubPage() throws Exception {
        SignedIn.logIn("13650100002", "minea5502"); // minea.json: vipType 0, no club fields of its own
        HomeActivity home = mineTab();
        View view = view(home);
        // the server's banners: the activity banner shows
        pictureShown(view.findViewById(R.id.btn_coupon));
        TextView account = view.findViewById(R.id.tv_account);
        Ui.waitFor("profile", () -> "minea5502".contentEquals(account.getText())); // the badge reads the profile
        assertEquals(View.VISIBLE, view.findViewById(R.id.iv_activity_banner).getVisibility());
        // No toast at all was raised while the tab loaded, so no request reported an error.
        assertNull(ShadowToast.getLatestToast());

        view.findViewById(R.id.iv_memberMark).performClick();
        Intent club = shadowOf(home).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), club.getComponent().getClassName());
        // The club page address is BASE_URL followed by vip/club.html, passed as the "uri" extra.
        assertEquals(RetrofitManager.Companion.getBASE_URL() + "vip/club.html", club.getStringExtra("uri"));
        // Builds the WebActivity from the very intent the badge started, to check that its share
        // button is shown for this page.
        assertTrue(Robolectric.buildActivity(WebActivity.class, club).setup().get().findViewById(R.id.share_web).isShown());
    }

    @Test
    public void aPlatinumMembersAvatarOpensThePlatinumTabs() throws Exception {
        SignedIn.logIn("13650100001", "minea5501"); // minea.json: a platinum mark and one platinum card
        HomeActivity home = mineTab();
        View view = view(home);
        // the platinum icon is settled once the user's record has come
        Ui.waitFor("user", () -> view.findViewById(R.id.iv_platinum_icon).getVisibility() == View.GONE);
        view.findViewById(R.id.iv_user_icon_home).performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        // The avatar's intent carries isPlatinumCard true for this account, which opens
        // UserInfoActivity on its platinum tabs.
        assertTrue(open.getBooleanExtra("isPlatinumCard", false));
        UserInfoActivity profile = Robolectric.buildActivity(UserInfoActivity.class, open).setup().get();

        TextView dealer = profile.findViewById(R.id.tv_dealer_name);
        Ui.waitFor("platinum card", () -> dealer != null && "周明".contentEquals(dealer.getText()));
        ViewPager cards = profile.findViewById(R.id.cardList_vp);
        assertEquals(1, cards.getAdapter().getCount());
        // The account has one card, and the pager's first child is its TextView, with number and
        // validity separated by a blank line.
        assertEquals("卡号：PT2026063001\n\n有效期：2026-07-01至2027-06-30", ((TextView) cards.getChildAt(0)).getText().toString());
        ViewGroup balances = profile.findViewById(R.id.members_ll);
        assertEquals(1, balances.getChildCount());
        // One balance row per card, with the amount written as 5000.00 followed by its label.
        assertEquals("5000.00元白金卡余额", ((TextView) balances.getChildAt(0)).getText().toString());
        // the new-VIP tab shows the card's rights picture
        pictureShown(profile.findViewById(R.id.newVip_cardType_im));
    }

    @Test
    public void countsTheOfflineOrdersByState() throws Exception {
        SignedIn.logIn("13640100003", "order3234"); // orders.json: offline orders of540301 to ship, of540302 done
        View view = view(mineTab());
        TextView toShip = view.findViewById(R.id.sum2_offline);
        // Waits for the to-ship counter because all the counters are filled together once the
        // orders arrive.
        Ui.waitFor("offline counts", () -> "1".contentEquals(toShip.getText()));
        assertEquals("0", ((TextView) view.findViewById(R.id.sum1_offline)).getText().toString());
        // The done order is counted in none of the three offline counters shown.
        assertEquals("0", ((TextView) view.findViewById(R.id.sum3_offline)).getText().toString());
    }

    @Test
    public void findOpensTheFindPage() throws Exception {
        SignedIn.logIn("13650100001", "minea5501");
        HomeActivity home = mineTab();
        TextView find = view(home).findViewById(R.id.tv_find);
        assertEquals("发现", find.getText().toString());
        Ui.waitFor("bound", find::hasOnClickListeners); // the binding attaches MineClickListener on its first frame
        find.performClick();
        // The find entry starts FindMainActivity.
        assertEquals(FindMainActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
