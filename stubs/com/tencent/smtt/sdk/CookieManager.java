/*
 * Stand-in for the Tencent X5 CookieManager (X5 is not served): hands on to the platform
 * android.webkit.CookieManager, whose cookies the platform WebView behind
 * com.tencent.smtt.sdk.WebView sends.
 */
package com.tencent.smtt.sdk;

public class CookieManager {

    private static CookieManager instance;

    public static synchronized CookieManager getInstance() {
        if (instance == null) {
            instance = new CookieManager();
        }
        return instance;
    }

    public void setAcceptCookie(boolean accept) {
        android.webkit.CookieManager.getInstance().setAcceptCookie(accept);
    }

    public void setCookie(String url, String value) {
        android.webkit.CookieManager.getInstance().setCookie(url, value);
    }
}
