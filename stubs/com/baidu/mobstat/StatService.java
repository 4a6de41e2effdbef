// Stand-in for com.baidu.mobstat.StatService (Baidu Mobile Statistics SDK, not served on Maven Central; obfuscated in
// the app as com.baidu.mobstat.r, r.a(context) = StatService.start(context)). There is no statistics service here:
// start only counts the starts of this process, nothing is sent anywhere.
package com.baidu.mobstat;

import android.content.Context;
import android.util.Log;

public class StatService {
    private static int starts;

    public static synchronized void start(Context context) {
        if (context == null) {
            return;
        }
        starts++;
        if (Log.isLoggable("StatService", Log.DEBUG)) {
            Log.d("StatService", "start #" + starts + " from " + context.getClass().getName());
        }
    }
}
