/*
 * Stand-in for the Tencent X5 WebChromeClient (X5 is not served): progress, title and file-chooser
 * callbacks that com.tencent.smtt.sdk.WebView hands on from the platform WebView.
 * openFileChooser and onReachedMaxAppCacheSize are never called by today's platform WebView.
 */
package com.tencent.smtt.sdk;

import android.net.Uri;

public class WebChromeClient {

    /** Returns true when the app will answer filePathCallback; false cancels the file input. */
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                     FileChooserParams fileChooserParams) {
        return false;
    }

    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        uploadMsg.onReceiveValue(null);
    }

    public void onProgressChanged(WebView view, int newProgress) {
    }

    public void onReachedMaxAppCacheSize(long requiredStorage, long quota, WebStorage.QuotaUpdater quotaUpdater) {
        quotaUpdater.updateQuota(quota);
    }

    public void onReceivedTitle(WebView view, String title) {
    }

    /** What the page's file input asks for. */
    public static class FileChooserParams {

        FileChooserParams() {
        }
    }
}
