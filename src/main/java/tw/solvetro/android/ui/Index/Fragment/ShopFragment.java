/*
 * Shows the shop page in a web view that the presenter created in initData drives through the
 * ShopView methods this class implements, such as initWebView and loadUrl. Navigation to URLs
 * starting with "http" stays in the web view and goes through loadurl. loadurl first copies the
 * app's stored HTTP cookies for the service web URL into the web view's cookie store. Other
 * schemes are handed to the system as a VIEW intent. When the page asks for a file, a
 * gallery-or-camera chooser is opened and the stored callback is answered in onActivityResult.
 * Load progress drives a local progress bar and the hosting activity's indicator.
 */
package tw.solvetro.android.ui.Index.Fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebStorage;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.File;
import java.net.HttpCookie;
import java.net.URI;
import java.util.List;

import mj.cust.android.R;

import org.xutils.http.cookie.DbCookieStore;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import tw.solvetro.android.app.AppConfig;
import tw.solvetro.android.ui.Index.MainActivity;
import tw.solvetro.android.ui.Index.Presenter.Impl.ShopPresenterImpl;
import tw.solvetro.android.ui.Index.Presenter.ShopPresenter;
import tw.solvetro.android.ui.Index.View.ShopView;
import tw.solvetro.android.utils.BaseUtils;
import tw.solvetro.android.view.BaseFragment;

/**
 * 商城 页面
 */
@ContentView(R.layout.fragment_shop)
public class ShopFragment extends BaseFragment implements ShopView {

    /**
     * Assigned only in initData, so initUiData must not be called before it.
     */
    private ShopPresenter mPresenter;

    @ViewInject(R.id.wv_myweb)
    public WebView wvMyWeb;
    @ViewInject(R.id.progressbar)
    private ProgressBar progressbar;

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        // Binds the @ViewInject fields from the layout named in @ContentView, so wvMyWeb and
        // progressbar are only usable after this returns.
        return x.view().inject(this, inflater, container);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The presenter is given this fragment as its ShopView, so it can call back initWebView
        // and loadUrl.
        mPresenter = new ShopPresenterImpl(this);
        mPresenter.init();
    }

    @Override
    public void initWebView(String userAgent) {
        // A null or empty agent leaves the web view's default user agent in place.
        if (!BaseUtils.isEmpty(userAgent))
            wvMyWeb.getSettings().setUserAgent(userAgent);
        wvMyWeb.getSettings().setJavaScriptEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // The cache mode is only changed on API 19 and above; older devices keep the web view
            // default.
            wvMyWeb.getSettings().setCacheMode(0);
        }
        wvMyWeb.getSettings().setAllowFileAccess(true);
        wvMyWeb.getSettings().setDatabaseEnabled(true); //开启数据库存储
        wvMyWeb.getSettings().setDomStorageEnabled(true);
        // 1024 * 1024 * 8 = 8,388,608 bytes (8 MiB) is the starting cap; onReachedMaxAppCacheSize
        // can raise it later.
        wvMyWeb.getSettings().setAppCacheMaxSize(1024 * 1024 * 8);
        wvMyWeb.getSettings().setAppCachePath(getContext().getCacheDir().getAbsolutePath());
        wvMyWeb.getSettings().setAllowFileAccess(true);
        wvMyWeb.getSettings().setAppCacheEnabled(true);
        wvMyWeb.getSettings().setGeolocationEnabled(true);
        wvMyWeb.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        wvMyWeb.requestFocus(View.FOCUS_DOWN);
        // Both clients are instance fields built when the fragment is constructed, so they already
        // exist when this runs.
        wvMyWeb.setWebViewClient(webViewClient);
        wvMyWeb.setWebChromeClient(webChromeClient);
    }

    /**
     * Callback for the openFileChooser path. While it is non-null, a chooser is open and further
     * requests on this path are ignored. onActivityResult answers it and sets it back to null.
     */
    private ValueCallback<Uri> mUploadMessage;

    /**
     * Same role as mUploadMessage, but for the onShowFileChooser path, which expects an array of
     * URIs.
     */
    public ValueCallback<Uri[]> mUploadMessageForAndroid5;

    /**
     * The request code tells onActivityResult which of the two callbacks to answer.
     */
    private final static int FILECHOOSER_RESULTCODE = 1;

    private final static int FILECHOOSER_RESULTCODE_FOR_ANDROID_5 = 2;
    /**
     * Path of the file the camera intent will write. It is replaced each time a chooser intent is
     * built and is read in onActivityResult when the result has no data URI.
     */
    private String mCameraFilePath;
    WebChromeClient webChromeClient = new WebChromeClient() {

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
            // While a chooser is pending, returning true claims the new request without opening a
            // second chooser. The earlier callback stays the one that onActivityResult answers.
            if (mUploadMessageForAndroid5 != null) {
                return true;
            }
            mUploadMessageForAndroid5 = filePathCallback;
            startActivityForResult(createDefaultOpenableIntent(), FILECHOOSER_RESULTCODE_FOR_ANDROID_5);
            return true;
        }

        // The one-argument form delegates with an empty accept type, so it behaves like the
        // two-argument form.
        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            openFileChooser(uploadMsg, "");
        }

        // acceptType is not used; the intent always asks for images.
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
            if (mUploadMessage != null) {
                return;
            }

            mUploadMessage = uploadMsg;
            startActivityForResult(createDefaultOpenableIntent(),
                    FILECHOOSER_RESULTCODE);
        }

        @Override
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            // Both acceptType and capture are ignored and the request goes to the shared
            // two-argument path.
            openFileChooser(uploadMsg, "");
        }

        private Intent createDefaultOpenableIntent() {
            // Create and return a chooser with the default OPENABLE
            // actions including the camera option.
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            // CATEGORY_OPENABLE restricts the picker to content that can be opened as a stream.
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("image/*");
            // Building the camera intent also sets mCameraFilePath as a side effect, before the
            // activity is started.
            Intent chooser = createChooserIntent(createCameraIntent());
            // EXTRA_INTENT is the chooser's main target (image picker); the camera intent is added
            // through EXTRA_INITIAL_INTENTS, so both appear in one dialog.
            chooser.putExtra(Intent.EXTRA_INTENT, intent);
            return chooser;
        }

        // 创建Intent
        private Intent createChooserIntent(Intent... intents) {
            Intent chooser = new Intent(Intent.ACTION_CHOOSER);
            chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, intents);
            chooser.putExtra(Intent.EXTRA_TITLE, "请选择");
            return chooser;
        }

        // 创建Intent
        private Intent createCameraIntent() {
            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // Appending System.currentTimeMillis() gives each chooser its own file name ending in
            // .jpg.
            mCameraFilePath = AppConfig.getImageDir() + System.currentTimeMillis() + ".jpg";
            // With EXTRA_OUTPUT the camera app writes the full image to this file, usually with no
            // data URI in the result. That is why onActivityResult falls back to this path.
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(mCameraFilePath)));
            return cameraIntent;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // At 100 both the local bar and the activity indicator that loadurl turned on are
            // hidden.
            if (newProgress == 100) {
                progressbar.setVisibility(View.GONE);//加载完网页进度条消失
                ((MainActivity) getActivity()).setProgressVisible(false);
            } else {
                // This re-shows the bar when a new load starts after an earlier one reached 100.
                if (progressbar.getVisibility() == View.GONE) {
                    progressbar.setVisibility(View.VISIBLE);
                }
                progressbar.setProgress(newProgress);//设置进度值
            }
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReachedMaxAppCacheSize(long requiredStorage, long quota, WebStorage.QuotaUpdater quotaUpdater) {
            // The new quota is twice the space requested, whatever the current quota is. For
            // example, a request of 10,000,000 bytes sets a quota of 20,000,000.
            quotaUpdater.updateQuota(requiredStorage * 2);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }
    };

    /**
     * shoudOverideUrl:回调方法用于拦截url并执行相应操作
     **/
    WebViewClient webViewClient = new WebViewClient() {
        @Override
        /**
         * 当加载的网页需要重定向的时候就会回调这个函数告知我们应用程序是否需要接管控制网页加载，如果应用程序接管，
         * 则返回true，不接管则返回false
         */
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Web URLs are reloaded through loadurl, so cookies are copied again before every
            // navigation.
            if (url.startsWith("http") || url.startsWith("https")) {
                loadurl(view, url);
            } else {
                try {
                    // Non-web schemes go to whatever app handles them. With setComponent(null) the
                    // system resolves the target, and any exception (for example no matching
                    // activity) is swallowed so the page stays as it is.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setComponent(null);
                    startActivity(intent);
                } catch (Exception e) {
                }
            }
            // Both branches return true, so the web view never loads a navigated URL on its own;
            // loadurl does it.
            return true;
        }

        /**
         * 拦截所有的请求
         *
         * @param view
         * @param url
         * @return
         */
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            // Every request passes through unchanged.
            return super.shouldInterceptRequest(view, url);
        }

        @Override
        /**
         * 接收错误请求
         * view
         */
        public void onReceivedError(WebView view, int errorCode,
                                    String description, String failingUrl) {
            // 当加载网页失败的时候会回调，可以在这个函数中进行处理，例如加载一个本地错误提示页面
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        @Override
        /**
         * 网页加载完成的时候会回调这个函数，告诉应用程序网页已经加载完成，
         * 这里可以处理应用程序想要在网页加载完成所做的事
         */
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }
    };

    /**
     * Copies cookies, shows the activity's progress indicator, then starts the load.
     */
    public void loadurl(final WebView webview, final String url) {
        if ((webview == null) && (BaseUtils.isEmpty(url)))
            new Throwable("url is null");
        else {
            //region 同步cookie，在每次请求前都要调用以确保cookie是同步的
            Log.e("生活模块", url);
            // createInstance must run before the getInstance().sync() call below.
            CookieSyncManager.createInstance(getContext());
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            // Cookies are read from the app's HTTP cookie database for SERVICE_WEB_URL only,
            // whatever URL is being loaded. This lets the page share the session from the app's
            // own requests.
            List<HttpCookie> cookies = DbCookieStore.INSTANCE.get(URI.create(getString(R.string.SERVICE_WEB_URL)));
            for (HttpCookie cookie : cookies) {
                // HttpCookie.toString gives a header form such as name=value, which setCookie
                // accepts.
                cookieManager.setCookie(getString(R.string.SERVICE_WEB_URL), cookie.toString());
            }
            // Flushes the copied cookies to the web view's store before loadUrl below.
            CookieSyncManager.getInstance().sync();
            //endregion
            x.task().post(new Runnable() {
                // Shown through a posted runnable; onProgressChanged hides it again at 100. The
                // cast assumes the host activity is MainActivity.
                @Override
                public void run() {
                    ((MainActivity) getActivity()).setProgressVisible(true);
                }
            });
            webview.loadUrl(url);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    public void initUiData() {
        // Delegates to the presenter, which exists only after initData.
        mPresenter.initUiData();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 选择文件的结果交回网页（取消时交回空值，网页才能再次选择）
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // result stays null on cancel, and also when there is neither a data URI nor a camera
        // file.
        Uri result = null;
        if (resultCode == android.app.Activity.RESULT_OK) {
            // A gallery pick returns its URI in data; otherwise the camera file is used if it was
            // written.
            if (data != null && data.getData() != null) {
                result = data.getData();
            } else if (mCameraFilePath != null && new File(mCameraFilePath).exists()) {
                result = Uri.fromFile(new File(mCameraFilePath));
            }
        }
        if (requestCode == FILECHOOSER_RESULTCODE_FOR_ANDROID_5 && mUploadMessageForAndroid5 != null) {
            // Clearing the field after answering lets the next onShowFileChooser open a new
            // chooser.
            mUploadMessageForAndroid5.onReceiveValue(result == null ? null : new Uri[]{result});
            mUploadMessageForAndroid5 = null;
        } else if (requestCode == FILECHOOSER_RESULTCODE && mUploadMessage != null) {
            mUploadMessage.onReceiveValue(result);
            // The older path receives a single URI, not an array.
            mUploadMessage = null;
        }
    }

    @Override
    public void loadUrl(String url) {
        // The ShopView entry point, always loading into this fragment's own web view.
        loadurl(wvMyWeb,url);
    }
}
