package cn.belreren.etao.testing;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import cn.belreren.etao.utils.InitializeService;

/**
 * Runs the InitializeService that EtaoApplication starts (toasts, gallery, push), as the device would run it: once per
 * process, as what it sets up (ToastHelper, LeakCanary) is held in statics, which outlive a test's application.
 */
public final class StartupService {
    private static boolean ran;

    private StartupService() {
    }

    public static void run() {
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            if (!ran && InitializeService.class.getName().equals(intent.getComponent().getClassName())) {
                ran = true;
                Robolectric.buildIntentService(InitializeService.class, intent).create().handleIntent().destroy();
            }
        }
    }
}
