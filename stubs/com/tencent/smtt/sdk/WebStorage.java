/*
 * Stand-in for the Tencent X5 WebStorage (X5 is not served): only its QuotaUpdater, which
 * WebChromeClient.onReachedMaxAppCacheSize receives.
 */
package com.tencent.smtt.sdk;

public class WebStorage {

    public interface QuotaUpdater {
        void updateQuota(long newQuota);
    }
}
