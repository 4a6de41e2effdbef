// Stand-in for com.taobao.sophix.listener.PatchLoadStatusListener (Alibaba Sophix hot-fix SDK, not served on
// Maven Central): the callback SophixManager reports patch loading to.
package com.taobao.sophix.listener;

public interface PatchLoadStatusListener {
    void onLoad(int mode, int code, String info, int handlePatchVersion);
}
