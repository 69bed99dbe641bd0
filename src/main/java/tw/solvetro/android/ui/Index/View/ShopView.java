/*
 * Shop web view: set it up with a user agent, then load a URL.
 */
package tw.solvetro.android.ui.Index.View;

public interface ShopView {
    void initWebView(String userAgent);

    void loadUrl(String url);
}
