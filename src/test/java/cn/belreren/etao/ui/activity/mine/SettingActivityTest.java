/*
 * Tests the settings screen without signing in. Logout clears the saved token and moves to login.
 * Clearing the cache empties the cache directory after a confirm dialog. Each entry starts its
 * expected screen. follow clicks an entry, checks the started intent's class and builds that
 * activity from the intent, so the new screen gets the extras the entry set.
 */
package cn.belreren.etao.ui.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import cn.belreren.etao.R;
import cn.belreren.etao.sys.StorageKeys;
import cn.belreren.etao.testing.Ui;
import cn.belreren.etao.ui.activity.home.PreAgreementActivity;
import cn.belreren.etao.ui.activity.home.UserAgreementActivity;
import cn.belreren.etao.ui.activity.login.LoginActivity;
import cn.belreren.etao.utils.CacheUtils;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    private static SettingActivity open() {
        return Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    /** Clicks the entry and starts the screen it asks for. */
    private static <T extends android.app.Activity> T follow(android.app.Activity from, int entry, Class<T> expected) {
        // Only the next queued intent is read, so each click must start exactly one screen; an
        // intent left over from earlier would be taken instead.
        from.findViewById(entry).performClick();
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    @Test
    public void logoutForgetsTheTokenAndOpensLogin() {
        SettingActivity settings = open();
        // The token goes into the same preferences file the app uses for tokens, so logout has a
        // value to remove.
        SharedPreferences tokens = settings.getSharedPreferences(StorageKeys.getUserTokenKey(), Context.MODE_PRIVATE);
        // commit writes synchronously, so the token is in place before the logout click.
        tokens.edit().putString("token", "abc").commit();
        settings.findViewById(R.id.login_out_btn).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        // Logout also finishes the settings screen, not only starts login.
        assertTrue(settings.isFinishing());
        assertNull(tokens.getString("token", null));
    }

    @Test
    public void clearCacheEmptiesTheCacheAndShowsTheNewSize() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Writes 3 × 1024 = 3072 bytes into the cache dir before the screen opens; the screen
        // reads the size on creation, and 3072 / 1024 shows as 3.00KB.
        try (FileOutputStream out = new FileOutputStream(new File(app.getCacheDir(), "page.html"))) {
            out.write(new byte[3 * 1024]);
        }
        SettingActivity settings = open();
        TextView size = settings.findViewById(R.id.cache_sum_tv);
        assertEquals("3.00KB", size.getText().toString());
        settings.findViewById(R.id.clear_cache_tv).performClick();
        // The confirm dialog is a DialogFragment added asynchronously under the tag tips, so the
        // test polls for it before casting.
        Ui.waitFor("dialog", () -> settings.getSupportFragmentManager().findFragmentByTag("tips") != null);
        DialogFragment tips = (DialogFragment) settings.getSupportFragmentManager().findFragmentByTag("tips");
        tips.getDialog().findViewById(R.id.tv_tips_confirm).performClick();
        // The screen shows 0MB once cleared, while CacheUtils formats the same empty cache as
        // 0.00KB.
        Ui.waitFor("cleared", () -> size.getText().toString().equals("0MB"));
        assertEquals("0.00KB", CacheUtils.getCacheSize(app));
    }

    @Test
    public void entriesOpenTheirPages() {
        SettingActivity settings = open();
        AboutActivity about = follow(settings, R.id.about_tv, AboutActivity.class);
        // The about screen's version text begins with the app's name.
        assertTrue(((TextView) about.findViewById(R.id.version)).getText().toString().startsWith("E淘"));
        // a permission not yet given offers the system settings; a given one shows as authorised
        SysSettingActivity permissions = follow(settings, R.id.sys_setting_tv, SysSettingActivity.class);
        // Without the camera permission, the button shows the set label and stays enabled so the
        // user can open system settings.
        assertEquals(settings.getString(R.string.set), ((TextView) permissions.findViewById(R.id.camera_btn)).getText().toString());
        assertTrue(permissions.findViewById(R.id.camera_btn).isEnabled());
        // Permissions are granted on the application, and then a fresh permission screen is opened
        // to read the new state.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION);
        permissions = follow(settings, R.id.sys_setting_tv, SysSettingActivity.class);
        assertEquals(settings.getString(R.string.authorized), ((TextView) permissions.findViewById(R.id.camera_btn)).getText().toString());
        assertEquals(settings.getString(R.string.authorized), ((TextView) permissions.findViewById(R.id.location_btn)).getText().toString());
        // The privacy entry opens the agreement screen with its title set and the policy page
        // loaded in its WebView.
        PreAgreementActivity privacy = follow(settings, R.id.tv_privacy, PreAgreementActivity.class);
        assertEquals("隐私政策", ((TextView) privacy.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("https://static.shop.example/resource/policy.html",
                shadowOf((WebView) privacy.findViewById(R.id.wv_detail)).getLastLoadedUrl());
        // The transaction-guide entry uses the same activity class with a different title.
        PreAgreementActivity rules = follow(settings, R.id.iv_transaction, PreAgreementActivity.class);
        assertEquals("交易指引", ((TextView) rules.findViewById(R.id.tv_title)).getText().toString());

        // the agreement as the login screen opens it: read-only
        UserAgreementActivity agreement = Robolectric.buildActivity(UserAgreementActivity.class,
                new Intent(settings, UserAgreementActivity.class).putExtra("type", UserAgreementActivity.Companion.getAgreementFlag()))
                .setup().get();
        // Opened with the agreement flag, as the login screen opens it, the agree button and
        // action bar are hidden and the screen does not finish itself.
        assertEquals(View.GONE, agreement.findViewById(R.id.tv_agree).getVisibility());
        assertEquals(View.GONE, agreement.findViewById(R.id.ll_action).getVisibility());
        assertFalse(agreement.isFinishing());
    }
}
