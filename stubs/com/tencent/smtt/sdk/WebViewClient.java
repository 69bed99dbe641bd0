/*
 * Stand-in for the Tencent X5 WebViewClient (X5 is not served): the page callbacks that
 * com.tencent.smtt.sdk.WebView hands on from the platform WebView.
 */
package com.tencent.smtt.sdk;

import com.tencent.smtt.export.external.interfaces.WebResourceResponse;

public class WebViewClient {

    /** Returns true when the app loads the url itself; false lets the WebView load it. */
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }

    /** Returns a response for the request, or null to let the WebView fetch it. */
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        return null;
    }

    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
    }

    public void onPageFinished(WebView view, String url) {
    }
}
