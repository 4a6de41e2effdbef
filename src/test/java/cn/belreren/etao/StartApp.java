/*
 * The start method prepares the stored state and then walks the screens one at a time. Each screen
 * is built through Robolectric, given time in awaitNext until it opens another, and described
 * through describe and texts. say prints every line with one shared prefix. Only one
 * ActivityController, the current screen, is held at a time, and the walk ends when a screen stays
 * quiet or throws.
 */
package cn.belreren.etao;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import cn.belreren.etao.bean.login.LoginRequest;
import cn.belreren.etao.bean.login.LoginResponse;
import cn.belreren.etao.data.RetrofitManager;
import cn.belreren.etao.network.common.AccountService;
import cn.belreren.etao.sys.StorageKeys;
import cn.belreren.etao.testing.StubBackend;
import cn.belreren.etao.ui.activity.index.MainActivity;
import cn.belreren.etao.utils.EncryptUtils;

/**
 * Runs the app's start by hand (not part of the test suite: the name does not end in Test). Starts the stub server,
 * launches MainActivity as the launcher does, follows every screen the start opens and prints each one's class and
 * visible texts, ending at the screen that waits for the user.
 * <p>
 * {@code -Dstart.state=} first (default: fresh install), guest (agreement accepted, never logged in), user (logged
 * in as the seed user 13800000001), expired (logged in, but with a token the server no longer knows).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    /** How long a screen may stay without opening another before it counts as the one reached. */
    private static final long QUIET_MS = 8_000;

    /**
     * The application of this run; prepare writes its shared preferences, and the screens started
     * afterwards read them.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void start() throws Exception {
        StubBackend.get();
        // Without the system property, the run starts as a fresh install; prepare refuses unknown
        // values.
        String state = System.getProperty("start.state", "first");
        prepare(state);
        say("state " + state + ", server " + RetrofitManager.Companion.getBASE_URL());

        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(app, MainActivity.class.getName());
        ActivityController<? extends Activity> current = null;
        // A null intent from awaitNext means the last screen stayed quiet, and that ends the walk.
        while (intent != null) {
            // Only intents that carry a component get here, because awaitNext reports the others
            // and keeps waiting.
            Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> next;
            try {
                // The old screen is paused before the new one is created, started and resumed, and
                // it is stopped only afterwards, the order a device follows. A screen that called
                // finish is also destroyed; any other stays stopped underneath.
                if (current != null) {
                    current.pause();
                }
                next = Robolectric.buildActivity(screen, intent).setup();
                if (current != null) {
                    current.stop();
                    if (current.get().isFinishing()) {
                        current.destroy();
                    }
                }
            } catch (Throwable t) {
                // A screen that throws while starting ends the run with a printed line instead of
                // a failed test.
                say("-> " + screen.getSimpleName() + " failed to start: " + t);
                return;
            }
            current = next;
            say("-> " + screen.getSimpleName() + describe(current.get()));
            try {
                intent = awaitNext(current.get());
            } catch (Throwable t) {
                say("   " + screen.getSimpleName() + " failed: " + t);
                return;
            }
        }
        // current is always set here, because the first pass either assigns it or returns.
        Activity reached = current.get();
        say("reached " + reached.getClass().getName() + (reached.isFinishing() ? " (finishing: the app ended)" : ""));
        say("   texts:" + describe(reached));
    }

    private void prepare(String state) throws Exception {
        // A fresh install: nothing is written, so the app finds neither an agreement flag nor a
        // session.
        if (state.equals("first")) {
            return;
        }
        // Mode 0 is MODE_PRIVATE. Every state past first marks the agreement as seen, and commit
        // writes synchronously, so the first screen already reads it.
        app.getSharedPreferences("AGREEMENT", 0).edit().putBoolean("IS_FIRST", false).commit();
        if (state.equals("guest")) {
            return;
        }
        // An unknown state throws only after the agreement flag has been written.
        if (!state.equals("user") && !state.equals("expired")) {
            throw new IllegalArgumentException("start.state: first, guest, user or expired, not " + state);
        }
        // logged in as LoginActivity leaves it
        LoginRequest request = new LoginRequest();
        request.setAccount("13800000001");
        request.setPassword(EncryptUtils.encrypt("etao1234"));
        AccountService service = RetrofitManager.Companion.getInstance().createService(AccountService.class);
        // blockingFirst waits on the test thread for the stub server's login answer.
        LoginResponse login = service.loginByPassword(request).blockingFirst();
        String token = login.getToken();
        // For expired, the refresh happens straight after login, so the token stored below is the
        // one from before the refresh.
        if (state.equals("expired")) {
            service.refreshToken(token).blockingFirst(); // the server ends the old token
        }
        // These three stores match SignedIn.logIn key for key.
        app.getSharedPreferences(StorageKeys.getUserTokenKey(), 0).edit().putString("token", token).commit();
        app.getSharedPreferences(StorageKeys.getUserLevelKey(), 0).edit().putBoolean("isParent", login.getUser().isParent())
                .putString("userLevel", new Gson().toJson(login.getUser())).commit();
        app.getSharedPreferences(StorageKeys.getFirstLoginKey(), 0).edit().putString("isFirstLogin", "Logged_In").commit();
    }

    /** Runs the main looper in step with the clock until the screen opens another one or stays quiet. */
    private static Intent awaitNext(Activity activity) throws InterruptedException {
        // The quiet window is real time. Each round moves the looper's clock 50 ms so delayed
        // posts come due, and also sleeps 50 ms so replies from other threads can arrive.
        long end = System.currentTimeMillis() + QUIET_MS;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // getNextStartedActivity removes the intent it returns, so each started screen is seen
            // only once.
            Intent next = shadowOf(activity).getNextStartedActivity();
            // An intent without a component names no screen of the app. It is reported and the
            // wait goes on, and the quiet window is not restarted.
            if (next != null && next.getComponent() == null) {
                say("   asks the system: " + next.getAction()); // e.g. for permissions; no answer comes
            } else if (next != null) {
                return next;
            }
            Thread.sleep(50);
        }
        // Eight seconds without a component intent: this screen is the one reached.
        return null;
    }

    private static String describe(Activity activity) {
        // Texts are collected in order: the window's tree first, then each shown dialog, then the
        // latest toast.
        List<String> texts = new ArrayList<>();
        texts(activity.getWindow().getDecorView(), texts);
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                texts.add("[dialog]");
                texts(dialog.getWindow().getDecorView(), texts);
            }
        }
        // This is the latest toast of the whole run so far, not only one from this screen.
        String toast = ShadowToast.getTextOfLatestToast();
        if (toast != null) {
            texts.add("[toast] " + toast);
        }
        // For example, texts A and B give " | A | B", and none gives " (no text)". Both start with
        // a space so they follow the screen name.
        return texts.isEmpty() ? " (no text)" : " | " + String.join(" | ", texts);
    }

    private static void texts(View view, List<String> out) {
        // isShown is false when the view or any parent is hidden or detached, so a hidden subtree
        // is skipped entirely.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            CharSequence hint = ((TextView) view).getHint();
            // Text that is only spaces falls back to the hint, shown in brackets. Multi-line text
            // is joined onto one line.
            if (text != null && text.toString().trim().length() > 0) {
                out.add(text.toString().trim().replace('\n', ' '));
            } else if (hint != null && hint.length() > 0) {
                out.add("[" + hint + "]");
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                texts(group.getChildAt(i), out);
            }
        }
    }

    private static void say(String line) {
        System.out.println("[start] " + line);
    }
}
