/*
 * Stand-in for the JPush SDK's TagAliasCallback (JPush is not served): told the result of an alias
 * or tags call; code 0 means success.
 */
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {

    void gotResult(int responseCode, String alias, Set<String> tags);
}
