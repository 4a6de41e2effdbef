// Stand-in for com.taobao.sophix.SophixManager (Alibaba Sophix hot-fix SDK, not served on Maven Central).
// There is no patch server here: the manager keeps its configuration, initialize() and queryAndLoadNewPatch()
// find no patch to load (so no patch is ever applied and the listener is not called), killProcessSafely()
// ends the process as the real one does.
package com.taobao.sophix;

import android.app.Application;
import android.util.Log;

import com.taobao.sophix.listener.PatchLoadStatusListener;

public final class SophixManager {
    private static final String TAG = "Sophix";
    private static final SophixManager INSTANCE = new SophixManager();

    private Application context;
    private String appVersion;
    private String idSecret;
    private String appSecret;
    private String rsaSecret;
    private boolean enableDebug;
    private boolean enableFullLog;
    private PatchLoadStatusListener patchLoadStatusListener;
    private boolean initialized;

    private SophixManager() {
    }

    public static SophixManager getInstance() {
        return INSTANCE;
    }

    public SophixManager setContext(Application context) {
        this.context = context;
        return this;
    }

    public SophixManager setAppVersion(String appVersion) {
        this.appVersion = appVersion;
        return this;
    }

    public SophixManager setSecretMetaData(String idSecret, String appSecret, String rsaSecret) {
        this.idSecret = idSecret;
        this.appSecret = appSecret;
        this.rsaSecret = rsaSecret;
        return this;
    }

    public SophixManager setEnableDebug(boolean enableDebug) {
        this.enableDebug = enableDebug;
        return this;
    }

    public SophixManager setEnableFullLog() {
        this.enableFullLog = true;
        return this;
    }

    public SophixManager setPatchLoadStatusStub(PatchLoadStatusListener listener) {
        this.patchLoadStatusListener = listener;
        return this;
    }

    /** Must follow setContext; loads the locally stored patch, of which the stand-in never has one. */
    public void initialize() {
        if (context == null) {
            throw new IllegalStateException("SophixManager: setContext must be called before initialize");
        }
        initialized = true;
        log("initialize: app version " + appVersion + ", no local patch");
    }

    /** Asks the patch server for a newer patch; the stand-in has no server, so there is never one. */
    public void queryAndLoadNewPatch() {
        if (!initialized) {
            Log.w(TAG, "queryAndLoadNewPatch before initialize");
            return;
        }
        log("queryAndLoadNewPatch: no patch server, no new patch");
    }

    /** Ends the process so that a patch that needs a relaunch takes effect on the next start. */
    public void killProcessSafely() {
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    private void log(String msg) {
        if (enableDebug || enableFullLog) {
            Log.d(TAG, msg);
        }
    }
}
