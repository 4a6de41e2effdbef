// Stand-in for cn.jpush.android.api.JPushInterface (JPush Android SDK, not served on Maven Central).
// There is no push service here: init marks the SDK started, setAliasAndTags keeps the alias and tags for this
// process and reports the result to the callback on the main thread, as the real SDK does (0 = success; a call
// before init is refused with a non-zero code).
package cn.jpush.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public class JPushInterface {
    private static final String TAG = "JPush";
    private static final int RESULT_OK = 0;
    private static final int RESULT_NOT_INITIALIZED = 6001;

    private static volatile boolean debugMode;
    private static volatile boolean initialized;
    private static volatile String alias;
    private static volatile Set<String> tags = Collections.emptySet();

    public static void setDebugMode(boolean enable) {
        debugMode = enable;
    }

    public static void init(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("JPushInterface.init: context is null");
        }
        initialized = true;
        if (debugMode) {
            Log.d(TAG, "init " + context.getPackageName());
        }
    }

    /** A null alias or null tags leave the current value unchanged, as in the real SDK. */
    public static void setAliasAndTags(Context context, final String newAlias, final Set<String> newTags,
                                       final TagAliasCallback callback) {
        final int code;
        if (!initialized) {
            code = RESULT_NOT_INITIALIZED;
        } else {
            code = RESULT_OK;
            if (newAlias != null) {
                alias = newAlias;
            }
            if (newTags != null) {
                tags = Collections.unmodifiableSet(new LinkedHashSet<>(newTags));
            }
        }
        if (debugMode) {
            Log.d(TAG, "setAliasAndTags alias=" + newAlias + " tags=" + newTags + " -> " + code);
        }
        if (callback != null) {
            final String reportedAlias = code == RESULT_OK ? alias : newAlias;
            final Set<String> reportedTags = code == RESULT_OK ? tags : newTags;
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.gotResult(code, reportedAlias, reportedTags);
                }
            });
        }
    }
}
