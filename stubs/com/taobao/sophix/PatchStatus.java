// Stand-in for com.taobao.sophix.PatchStatus (Alibaba Sophix hot-fix SDK, not served on Maven Central):
// the patch load codes the app compares against.
package com.taobao.sophix;

public final class PatchStatus {
    /** A patch was loaded and is in effect. */
    public static final int CODE_LOAD_SUCCESS = 1;
    /** A new patch was loaded that takes effect only after the process restarts. */
    public static final int CODE_LOAD_RELAUNCH = 12;

    private PatchStatus() {
    }
}
