/*
 * Stand-in for the JPush SDK (cn.jpush), which is not served: there is no push service here, so
 * alias and tags calls answer their callback at once with code 0 and the alias or tags given.
 * filterValidTags keeps the tags the push service accepts.
 */
package cn.jpush.android.api;

import android.content.Context;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.regex.Pattern;

public class JPushInterface {

    /** Letters, digits, Chinese characters, "_" and "!@#$&*+=.|"; at most 40 bytes. */
    private static final Pattern VALID_TAG = Pattern.compile("[\\w\\u4e00-\\u9fa5!@#$&*+=.|]+");

    public static void setAlias(Context context, String alias, TagAliasCallback callback) {
        if (callback != null) {
            callback.gotResult(0, alias, null);
        }
    }

    public static void setTags(Context context, Set<String> tags, TagAliasCallback callback) {
        if (callback != null) {
            callback.gotResult(0, null, tags);
        }
    }

    public static Set<String> filterValidTags(Set<String> tags) {
        Set<String> valid = new LinkedHashSet<>();
        if (tags == null) {
            return valid;
        }
        for (String tag : tags) {
            if (tag != null && VALID_TAG.matcher(tag).matches()
                    && tag.getBytes(StandardCharsets.UTF_8).length <= 40) {
                valid.add(tag);
            }
        }
        return valid;
    }
}
