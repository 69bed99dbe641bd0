/*
 * Stand-in for the JShare SDK (cn.jiguang.share), which is not served: there is no share service
 * here, so setting up needs nothing.
 */
package cn.jiguang.share.android.api;

import android.content.Context;

public class JShareInterface {

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
    }
}
