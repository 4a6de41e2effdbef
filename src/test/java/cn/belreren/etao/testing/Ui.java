/*
 * waitFor alternates between running every due main-looper task and a short real-time sleep, so
 * replies from other threads are posted and then handled. After ten seconds it gives up with an
 * AssertionError that names what it waited for.
 */
package cn.belreren.etao.testing;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.concurrent.Callable;

/** Runs the main looper until a condition holds: network replies reach the screens through it. */
public final class Ui {
    private Ui() {
    }

    public static void waitFor(String what, Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            // idle runs only what is already due and does not move the clock, so delayed posts do
            // not fire here.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            Thread.sleep(20);
        }
    }
}
