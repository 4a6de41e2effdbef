// Stand-in for Tencent Bugly's com.tencent.bugly.crashreport.CrashReport (a crash-reporting service). The served
// SDK uploads to its own servers and installs a process-wide crash handler; here nothing is uploaded: the stand-in
// keeps the settings it is given.
package com.tencent.bugly.crashreport;

import android.content.Context;

public final class CrashReport {
    private static String appId;
    private static UserStrategy strategy;

    private CrashReport() {
    }

    /**
     * The context and isDebug are ignored here; the library uses isDebug to turn on its debug log
     * output.
     */
    public static void initCrashReport(Context context, String appId, boolean isDebug, UserStrategy strategy) {
        CrashReport.appId = appId;
        CrashReport.strategy = strategy;
    }

    public static class UserStrategy {
        private final Context context;
        private boolean uploadProcess = true;

        public UserStrategy(Context context) {
            this.context = context;
        }

        public UserStrategy setUploadProcess(boolean uploadProcess) {
            this.uploadProcess = uploadProcess;
            return this;
        }
    }
}
