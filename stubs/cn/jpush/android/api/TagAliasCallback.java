// Stand-in for the JPush push SDK (cn.jpush.android.api.TagAliasCallback): told how setting an
// alias went; 0 is success.
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
    void gotResult(int responseCode, String alias, Set<String> tags);
}
