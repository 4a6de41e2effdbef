// Stand-in for GalleryFinal's logger cn.finalteam.galleryfinal.utils.ILogger (GalleryFinal, not served on Maven
// Central). The app calls it (obfuscated as cn.finalteam.galleryfinal.c.b) with a tag and a message and switches
// it on or off; those call shapes are what this stand-in offers. Off by default; d logs at debug level, e at error.
package cn.finalteam.galleryfinal.utils;

import android.util.Log;

public final class ILogger {
    public static final String DEFAULT_TAG = "GalleryFinal";

    private static volatile boolean debug;

    private ILogger() {
    }

    public static void setDebug(boolean enable) {
        debug = enable;
    }

    public static void d(String tag, String message) {
        if (debug) {
            Log.d(tag, String.valueOf(message));
        }
    }

    public static void e(String tag, String message) {
        if (debug) {
            Log.e(tag, String.valueOf(message));
        }
    }
}
