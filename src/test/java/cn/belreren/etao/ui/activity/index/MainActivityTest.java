/*
 * Robolectric tests of the startup flow from MainActivity, started with the launcher intent, each
 * following one path from screen to screen. Shared preferences are written directly to set the
 * starting state: an accepted agreement, and a token with a logged-in marker for a signed-in user.
 * next() is the shared step: it waits for the current screen to start another, checks the class
 * and that the current screen is finishing, destroys its controller and returns the intent used to
 * build the next screen. The paths are a first launch through the agreement, a later launch
 * without login through the banner and guide, and a stored token that is refreshed and, once
 * stale, rejected.
 */
package cn.belreren.etao.ui.activity.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import cn.belreren.etao.R;
import cn.belreren.etao.bean.login.LoginRequest;
import cn.belreren.etao.data.RetrofitManager;
import cn.belreren.etao.network.common.AccountService;
import cn.belreren.etao.sys.StorageKeys;
import cn.belreren.etao.testing.StubBackend;
import cn.belreren.etao.testing.Ui;
import cn.belreren.etao.ui.activity.home.HomeActivity;
import cn.belreren.etao.ui.activity.home.UserAgreementActivity;
import cn.belreren.etao.ui.activity.login.LoginActivity;
import cn.belreren.etao.utils.EncryptUtils;

/** The start: launcher, agreement, guide, token refresh and startup ad, against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The application context is where tests write the preferences that MainActivity reads on
     * launch.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // The returned server is not kept, and no test here signs in, so the app starts logged out
        // unless a test stores a token.
        StubBackend.get();
    }

    private static ActivityController<MainActivity> launch() {
        // ACTION_MAIN with CATEGORY_LAUNCHER is the intent the system launcher sends, so
        // MainActivity sees the same intent as on a real start.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        return Robolectric.buildActivity(MainActivity.class, launcher).setup();
    }

    /** Waits until the screen starts another one, checks which, closes the screen and hands back the intent. */
    private static Intent next(ActivityController<? extends Activity> screen, Class<?> expected) throws Exception {
        Activity activity = screen.get();
        // The poll uses peek so the intent stays queued; getNextStartedActivity then takes it, so
        // a later check on the same activity sees only screens started after this one.
        Ui.waitFor(expected.getSimpleName(), () -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        // Each step must close the screen it leaves; this fails if a screen starts the next one
        // but stays open.
        assertTrue(activity.isFinishing());
        // The rest of the lifecycle is driven as the system would after finish(), before the test
        // moves to the next screen.
        screen.pause().stop().destroy();
        return intent;
    }

    private void agreementStored() {
        // IS_FIRST false in the AGREEMENT file is the stored form of an accepted agreement; the
        // agree test below checks that the screen writes this same value.
        app.getSharedPreferences("AGREEMENT", 0).edit().putBoolean("IS_FIRST", false).commit();
    }

    private void signedIn(String token) {
        // A signed-in start needs both entries: the token and the marker of a completed first
        // login.
        app.getSharedPreferences(StorageKeys.getUserTokenKey(), 0).edit().putString("token", token).commit();
        app.getSharedPreferences(StorageKeys.getFirstLoginKey(), 0).edit().putString("isFirstLogin", "Logged_In").commit();
    }

    @Test
    public void firstLaunchShowsAgreementAgreeLeadsToLoginRefuseEndsApp() throws Exception {
        // Nothing is stored yet, so the launch goes straight to the agreement screen.
        Intent agreement = next(launch(), UserAgreementActivity.class);

        // The same agreement intent builds two screens in turn, one to accept and one to refuse.
        ActivityController<UserAgreementActivity> agree = Robolectric.buildActivity(UserAgreementActivity.class, agreement).setup();
        agree.get().findViewById(R.id.tv_agree).performClick();
        next(agree, LoginActivity.class);
        assertFalse(app.getSharedPreferences("AGREEMENT", 0).getBoolean("IS_FIRST", true));

        UserAgreementActivity refuse = Robolectric.buildActivity(UserAgreementActivity.class, agreement).setup().get();
        refuse.findViewById(R.id.tv_disagree).performClick();
        // Refusing opens a confirmation dialog; its positive button closes the screen without
        // starting another one.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_delectdialog_positive).performClick();
        assertTrue(refuse.isFinishing());
        assertNull(shadowOf(refuse).getNextStartedActivity());
    }

    @Test
    public void laterLaunchNeverLoggedInShowsBannerThenGuideWhoseLastPageLeadsToLogin() throws Exception {
        agreementStored();
        ActivityController<MainActivity> main = launch();
        // the server's version is not newer than the app's, so the launch banner comes next
        Ui.waitFor("launch banner", () -> main.get().findViewById(R.id.iv_launch_banner).getVisibility() == View.VISIBLE);
        main.pause().resume(); // as on the way back from a permission prompt: no second banner, no second guide
        Intent guide = next(main, WelcomeActivity.class);
        // 1.5 s of wall-clock time is allowed to pass after the guide started; if pause and resume
        // had queued a second banner, its end would start a screen, and the null check below would
        // catch it.
        long settled = System.currentTimeMillis() + 1500;
        Ui.waitFor("a second banner's end", () -> System.currentTimeMillis() > settled);
        assertNull(shadowOf(main.get()).getNextStartedActivity());

        ActivityController<WelcomeActivity> welcome = Robolectric.buildActivity(WelcomeActivity.class, guide).setup();
        // The guide's ViewPager is the first child of the cb_welcome container.
        ViewPager pager = (ViewPager) ((ViewGroup) welcome.get().findViewById(R.id.cb_welcome)).getChildAt(0);
        page(pager, R.drawable.welcome_pic_1).performClick();
        assertNull(shadowOf(welcome.get()).getNextStartedActivity());
        // Jumps to the third page (index 2) without animation, then idles the looper so the pager
        // lays that page out before page() searches its children.
        pager.setCurrentItem(2, false);
        shadowOf(Looper.getMainLooper()).idle();
        page(pager, R.drawable.welcome_pic_3).performClick();
        next(welcome, LoginActivity.class);
    }

    /**
     * A ViewPager holds only the pages near the current one as children, in an order that need not
     * match page order, so a page is found by the resource its image was created from.
     */
    private static ImageView page(ViewPager pager, int drawable) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            ImageView image = pager.getChildAt(i).findViewById(R.id.iv_welcome);
            if (shadowOf(image.getDrawable()).getCreatedFromResId() == drawable) {
                return image;
            }
        }
        // Raised when the wanted page is not among the pager's current children, for example
        // before it has been laid out.
        throw new AssertionError("no guide page of drawable " + drawable);
    }

    @Test
    public void storedTokenIsRefreshedThenStartupAdSkipsToHomeRejectedTokenLeadsToLogin() throws Exception {
        // A real login through the app's own Retrofit service, so the stored token is one the stub
        // server knows.
        AccountService service = RetrofitManager.Companion.getInstance().createService(AccountService.class);
        LoginRequest login = new LoginRequest();
        login.setAccount("13800000001");
        // The password goes through EncryptUtils, in the form the app's login sends.
        login.setPassword(EncryptUtils.encrypt("etao1234"));
        String token = service.loginByPassword(login).blockingFirst().getToken();
        agreementStored();
        signedIn(token);

        ActivityController<MainActivity> main = launch();
        // The default equals the login token, so a missing entry does not count as refreshed; only
        // a different stored value ends the wait.
        Ui.waitFor("refreshed token", () -> !token.equals(
                app.getSharedPreferences(StorageKeys.getUserTokenKey(), 0).getString("token", token)));
        // Advances the main looper's clock by one second, so delayed work posted after the refresh
        // can run before next() polls.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent ad = next(main, ActivitesActivity.class);

        ActivityController<ActivitesActivity> startupAd = Robolectric.buildActivity(ActivitesActivity.class, ad).setup();
        TextView skip = startupAd.get().findViewById(R.id.tv_skip);
        // The skip label counts down; waiting for the 4-second value shows the timer is running
        // before skip is pressed.
        Ui.waitFor("countdown", () -> skip.getText().toString().equals("跳过4秒"));
        skip.performClick();
        next(startupAd, HomeActivity.class);

        signedIn(token); // refreshed above, so the server no longer knows it
        // No agreement step this time: the preference stored at the start of the test is still
        // set.
        next(launch(), LoginActivity.class);
    }
}
