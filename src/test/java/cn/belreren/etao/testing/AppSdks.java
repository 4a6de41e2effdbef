/*
 * init is called before any screen is built. It tears Glide down on every call but runs the
 * recorded service start only the first time, and it waits until the service has stopped itself.
 */
package cn.belreren.etao.testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.bumptech.glide.Glide;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import cn.belreren.etao.utils.InitializeService;

/**
 * EtaoApplication starts InitializeService (ToastHelper, GalleryFinal, JPush, LeakCanary); Robolectric only records
 * the start, so this runs it. Once per process, as on a device: LeakCanary refuses a second install. Glide, process-wide
 * too, starts afresh for each test: the main looper drops the deliveries a former test's loads still had queued, and
 * Glide would hold a later load of the same picture to those.
 */
public final class AppSdks {
    private static boolean done;

    private AppSdks() {
    }

    public static synchronized void init() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The recorded start is taken on every call, so it does not stay in each test
        // application's list; only the first call actually uses it.
        Intent started = shadowOf(app).getNextStartedService();
        Glide.tearDown();
        if (done) {
            return;
        }
        ServiceController<InitializeService> service =
                Robolectric.buildService(InitializeService.class, started).create().startCommand(0, 1);
        Ui.waitFor("SDK setup", () -> shadowOf(service.get()).isStoppedBySelf());
        // This is set only after the service stopped itself. A timeout throws before this line, so
        // a later call runs the service again.
        done = true;
    }
}
