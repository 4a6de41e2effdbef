// Stand-in for cn.jpush.android.api.TagAliasCallback (JPush Android SDK, not served on Maven Central):
// the result of JPushInterface.setAliasAndTags.
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
    void gotResult(int responseCode, String alias, Set<String> tags);
}
