/*
 * Hosts a web page in an in-app browser and adds a native shop bar, an option-picker popup, a
 * store-call dialog, file upload and WeChat sharing around it. The presenter drives the flow: it
 * receives the launch intent, then calls back into this class through the MyWebView interface to
 * set up the WebView, load pages, show or hide the shop bar, and run server requests. Bar clicks
 * and popup clicks go to the presenter, which decides the next step and calls back here with the
 * resulting UI change. Before each load, the app's stored HTTP cookies are copied into the
 * WebView, so pages share the app's session. File-chooser callbacks from the page are held in
 * fields until onActivityResult answers them.
 */
package tw.solvetro.android.ui.Web;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.jiguang.share.android.api.JShareInterface;
import cn.jiguang.share.android.api.PlatActionListener;
import cn.jiguang.share.android.api.Platform;

import com.chainstrong.httpmodel.base.BaseObserver;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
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
import java.util.HashMap;
import java.util.List;

import app.jsapi.ServiceApi;

import mj.cust.android.R;

import org.xutils.http.cookie.DbCookieStore;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import tw.solvetro.android.app.AppConfig;
import tw.solvetro.android.bean.BaseResponse;
import tw.solvetro.android.bean.PropertyBean;
import tw.solvetro.android.bean.PropertyDetailBean;
import tw.solvetro.android.bean.ShopGoodsDetailBean;
import tw.solvetro.android.ui.Shop.ShopCartActivity;
import tw.solvetro.android.ui.Shop.StoreHomeActivity;
import tw.solvetro.android.ui.User.LoginActivity;
import tw.solvetro.android.ui.Web.Presenter.Impl.MyWebViewPresenterImpl;
import tw.solvetro.android.ui.Web.Presenter.MyWebViewPresenter;
import tw.solvetro.android.ui.Web.View.MyWebView;
import tw.solvetro.android.utils.BaseUtils;
import tw.solvetro.android.utils.ScreenUtils;
import tw.solvetro.android.utils.ToastUtils;
import tw.solvetro.android.view.BaseActivity;
import tw.solvetro.android.view.ShopTypeView;

@ContentView(R.layout.layout_webview)
public class MyWebViewActivity extends BaseActivity implements View.OnClickListener,MyWebView {

    /**
     * Created in init and used by every click handler and callback, so it must be set before any
     * page or bar event arrives.
     */
    private MyWebViewPresenter mPresenter;
    @ViewInject(R.id.wv_myweb)
    private WebView wvMyWeb;
    @ViewInject(R.id.tv_title)
    private TextView tvTitle;
    @ViewInject(R.id.progressbar)
    private ProgressBar progressbar;
    private AlertDialog dialog;
    /**
     * A pending upload callback from the single-Uri openFileChooser path; non-null means a picker
     * is outstanding, and onActivityResult clears it.
     */
    private ValueCallback<Uri> mUploadMessage;
    /**
     * The pending callback from onShowFileChooser, which expects a Uri array; it is cleared in
     * onActivityResult once answered.
     */
    public ValueCallback<Uri[]> mUploadMessageForAndroid5;
    /**
     * Rewritten each time a chooser is built; onActivityResult reads it when the picker returns no
     * data Uri.
     */
    private String mCameraFilePath; // 拍照-路径
    /**
     * Read from the "currType" intent extra, defaulting to 0 when absent.
     */
    private int currType;
    /**
     * Holds the last title reported by the page in onReceivedTitle.
     */
    private String shareTitle;
    /**
     * Request codes that tell onActivityResult which pending callback the result belongs to.
     */
    private final static int FILECHOOSER_RESULTCODE = 1;
    private final static int FILECHOOSER_RESULTCODE_FOR_ANDROID_5 = 2;
    @ViewInject(R.id.ll_shop_bar)
    private LinearLayoutCompat llShopBar;
    @ViewInject(R.id.ll_contact)
    private LinearLayoutCompat llContact;
    @ViewInject(R.id.ll_store_home)
    private LinearLayoutCompat llStoreHome;

    private AppCompatTextView tvProperty;
    private AppCompatTextView tvInventory;
    private AppCompatTextView tvAmount;
    /**
     * Created lazily on the first showPop and reused afterwards; it wraps shopPopView, which
     * initShopPopView inflates.
     */
    private PopupWindow shopPopupWindow;
    private View shopPopView;
    private AppCompatButton btnOk;
    private AppCompatImageView ivImg;
    private AppCompatImageView ivClose;
    private LinearLayoutCompat llPropertys;
    /**
     * Set by shareDialog from the presenter.
     */
    private String urlOrData;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The share SDK is set up before init so that it is ready when the presenter starts.
        JShareInterface.setDebugMode(true);
        JShareInterface.init(this);
        init();
    }

    /**
     * currType is read before the presenter is created, and the presenter then parses the launch
     * intent and calls back into this view.
     */
    private void init() {
            currType = getIntent().getIntExtra("currType",0);
            mPresenter=new MyWebViewPresenterImpl(this);
            mPresenter.init(getIntent());
    }

    /**
     * When the activity is brought back with a new intent, the presenter is re-initialised with
     * that intent rather than with getIntent(), which still holds the old one.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        mPresenter.init(intent);
    }

    /**
     * xUtils binds this one handler to all listed ids; each case only forwards to the presenter,
     * apart from back, which closes the activity.
     */
    @Event(value = {R.id.iv_back,R.id.tv_retry,R.id.ll_contact,R.id.ll_store_home,R.id.ll_store_up,R.id.btn_shop_cart_add,R.id.btn_shop_cart_go})
    private void click(View view)
    {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_shop_cart_go:
                mPresenter.toShopCart();
                break;
            // The bar button passes false, whereas the popup's OK button passes true, so the
            // presenter can tell the two entry points apart.
            case R.id.btn_shop_cart_add:
                mPresenter.addToShopCart(false);
                break;
            case R.id.ll_store_up:
                mPresenter.getStoreUp();
                break;
            case R.id.ll_store_home:
                mPresenter.toStoreHome();
                break;
            case R.id.ll_contact:
                mPresenter.toCallStore();
                break;
            // The retry view is routed to the presenter's shareDialog.
            case R.id.tv_retry:
                mPresenter.shareDialog();
                break;
            default:break;
        }
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Only stores the value handed over by the presenter.
     */
    @Override
    public void shareDialog(String urlOrData) {
        this.urlOrData=urlOrData;
    }
    /**
     * Shares a link as a WeChat webpage message; type is passed straight through as the request
     * scene, and the method returns early with a toast when the app is not installed.
     */
    public void shareWChat(String url, String title, int type) {
        //微信分享
        IWXAPI api = WXAPIFactory.createWXAPI(MyWebViewActivity.this, AppConfig.getWxAppId(), true);
        // The app id is registered before any check or send, so the SDK can address the installed
        // app.
        api.registerApp(AppConfig.getWxAppId());
        if (!api.isWXAppInstalled()) {
            showMsg("请先安装并登录微信");
            return;
        }
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;

        //用WXWebpageObject对象初始化一个WXMediaMessage对象
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        // The thumbnail is always the launcher icon, whatever page is shared.
        Bitmap thumb = BitmapFactory.decodeResource(MyWebViewActivity.this.getResources(), R.mipmap.ic_launcher);
        msg.setThumbImage(thumb);

        //构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds serves as the request's transaction id.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = type;
        //调用api接口发送数据到微信
        api.sendReq(req);

    }

    /**
     * Configures the WebView once per presenter init; a non-empty userAgent replaces the default
     * one, and an empty one leaves it as it is.
     */
    @Override
    public void initWebView(String userAgent) {
        if(!BaseUtils.isEmpty(userAgent))
        wvMyWeb.getSettings().setUserAgent(userAgent);
        wvMyWeb.getSettings().setJavaScriptEnabled(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
            wvMyWeb.getSettings().setCacheMode(0);
        }

        //设置是否可以访问本地文件
        wvMyWeb.getSettings().setAllowFileAccess(true);

        //设置是否开启数据库存储
        wvMyWeb.getSettings().setDatabaseEnabled(true);

        //设置是否开启DOM存储
        wvMyWeb.getSettings().setDomStorageEnabled(true);

        //应用可以有缓存
        wvMyWeb.getSettings().setAppCacheMaxSize(8 * 1024 * 1024);
        // The application cache lives in the app's cache directory, starting with a limit of 8 ×
        // 1024 × 1024 = 8,388,608 bytes; onReachedMaxAppCacheSize raises it later.
        wvMyWeb.getSettings().setAppCachePath(this.getApplicationContext().getCacheDir().getAbsolutePath());
        //设置是否允许访问文件数据
        wvMyWeb.getSettings().setAllowFileAccess(true);
        //启用应用缓存
        wvMyWeb.getSettings().setAppCacheEnabled(true);

        //设置是否启用地理定位
        wvMyWeb.getSettings().setGeolocationEnabled(true);
        wvMyWeb.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        //设置网页获取焦点
        wvMyWeb.requestFocus(View.FOCUS_DOWN);

        //设置webViewClient
        wvMyWeb.setWebViewClient(webViewClient);
        //设置webViewChromeClient
        wvMyWeb.setWebChromeClient(webChromeClient);
        // Exposes an exit() method to page script as MobileSoft.exit(), letting the page close
        // this activity.
        wvMyWeb.addJavascriptInterface(new Object(){
            @JavascriptInterface
            public void exit(){
                // JavaScript interface methods are not invoked on the UI thread, so finish is
                // posted as a Runnable through x.task() instead of being called directly.
                x.task().post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        finish();
                    }
                });
            }
        },"MobileSoft");

    }
    /**
     * Goes through loadurl so that cookies are copied before the first page loads.
     */
    @Override
    public void loadUrl(String url) {
        loadurl(wvMyWeb,url);
    }

    @Override
    public void isShop(boolean isShop) {
        if(isShop)
        {
            llShopBar.setVisibility(View.VISIBLE);
        }
        else
        {
            llShopBar.setVisibility(View.GONE);
        }
    }

    /**
     * Fetches goods details and always reports back to the presenter: a parsed list on success, or
     * null when the response flags failure or the request fails.
     */
    @Override
    public void getGoodsDetail(String goodsId) {
        addRequest(ServiceApi.getResourcesDetails(goodsId), new BaseObserver<String>() {
            @Override
            protected void onSuccess(String result) {
                BaseResponse response=new Gson().fromJson(result,BaseResponse.class);
                // The data field is turned back into text and parsed again as a list of
                // ShopGoodsDetailBean.
                if(response.isResult())
                {
                    List<ShopGoodsDetailBean> bean = new Gson().fromJson(response.getData().toString(),new TypeToken<List<ShopGoodsDetailBean>>(){}.getType());
                    mPresenter.setGoodsDetail(bean);
                }
                else
                {
                    mPresenter.setGoodsDetail(null);
                }
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError, String msg) {
                mPresenter.setGoodsDetail(null);
                showMsg(msg);
            }

            @Override
            protected void onStart() {

            }

            @Override
            protected void onFinish() {

            }
        });
    }

    @Override
    public void showMsg(String str) {
        ToastUtils.ToastShow(this,str);
    }

    /**
     * Shows the progress indicator for the length of the request, and toasts the server's data
     * text on success or the error message on failure.
     */
    @Override
    public void addToShopCart(String token,String shopId,String goodId,String propertyId,int amount) {
        addRequest(ServiceApi.setShoppingCar(token,shopId,goodId,propertyId,amount), new BaseObserver<String>() {
            @Override
            protected void onSuccess(String result) {
                BaseResponse response=new Gson().fromJson(result,BaseResponse.class);
                showMsg(response.getData().toString());
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError, String msg) {
                showMsg(msg);
            }

            @Override
            protected void onStart() {
                setProgressVisible(true);
            }

            @Override
            protected void onFinish() {
                setProgressVisible(false);
            }
        });
    }

    /**
     * REORDER_TO_FRONT brings an existing LoginActivity forward instead of stacking a new one; the
     * store-home and cart navigations below use the same flag.
     */
    @Override
    public void toLogin() {

        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.setClass(this, LoginActivity.class);
        startActivity(intent);
    }

    @Override
    public void toShopCart() {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.setClass(MyWebViewActivity.this, ShopCartActivity.class);
        startActivity(intent);
    }

    @Override
    public void toStoreHome(String bussId) {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.setClass(this, StoreHomeActivity.class);
        intent.putExtra("BussId",bussId);
        startActivity(intent);
    }

    /**
     * Expects initShopPopView to have run, since it fills ivImg, tvAmount and the other popup
     * views. Each call resets the price, the prompt text and the option rows.
     */
    @Override
    public void showPop(String imgUrl, double currentPrice, String inventory, List<PropertyBean> propertys) {
        // The window is built only once; later calls just show it again with new contents.
        if (shopPopupWindow == null) {
            shopPopupWindow = new PopupWindow(shopPopView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            shopPopupWindow.setContentView(shopPopView);
            shopPopupWindow.setBackgroundDrawable(new ColorDrawable(0x7f000000));
        }
        shopPopupWindow.setAnimationStyle(R.style.pop_anim_style);
        shopPopupWindow.showAtLocation(llShopBar, Gravity.BOTTOM, 0, 0);
        // Every way of closing the popup (the close icon, hiddenPop or a touch outside) ends here,
        // so the presenter learns about every dismissal.
        shopPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mPresenter.shopPopDissmiss();
            }
        });
        // The image is scaled to 400×300 pixels before it is shown.
        Picasso.with(MyWebViewActivity.this).load(imgUrl).resize(400,300).into(ivImg);
        tvAmount.setText(String.format(getString(R.string.shop_amount), currentPrice));
        tvProperty.setText("请选择商品属性");
        tvInventory.setText(String.format(getString(R.string.shop_inventory), inventory));
        // Rows from an earlier showing are cleared first, so opening the popup twice does not
        // duplicate options.
        llPropertys.removeAllViews();
        // Null beans are skipped, and so are properties that createPropertyView rejects because
        // they have no options.
        for (PropertyBean bean : propertys) {
            if (bean == null) continue;
            View view = createPropertyView(bean);
            if (view != null) {
                llPropertys.addView(view);
            }
        }
    }
    /**
     * Builds one property row, with the property name and a ShopTypeView holding one selectable
     * text chip per option; it returns null when the property has no options.
     */
    private View createPropertyView(PropertyBean bean) {
        View view = LayoutInflater.from(this).inflate(R.layout.view_shop_type, null, false);
        AppCompatTextView tvName = (AppCompatTextView) view.findViewById(R.id.tv_property_name);
        tvName.setText(bean.getPropertyName());
        final ShopTypeView shopTypeView = (ShopTypeView) view.findViewById(R.id.stv_propertys);
        final List<PropertyDetailBean> detailBeans = bean.getDs_Propertys();
        // This check runs after inflation, so an empty property is inflated but never added.
        if (detailBeans == null || detailBeans.size() == 0) {
            return null;
        }
        for (final PropertyDetailBean detailBean : detailBeans) {

            // Chip size is converted from dp: height 30, margins 4 and minimum width 60, each cast
            // to whole pixels.
            final AppCompatTextView tvProperty = new AppCompatTextView(this);
            LinearLayoutCompat.LayoutParams params = new LinearLayoutCompat.LayoutParams(LinearLayoutCompat.LayoutParams.WRAP_CONTENT, (int) ScreenUtils.dp2px(this, 30));
            int margin = (int) ScreenUtils.dp2px(this, 4);
            params.setMargins(margin, margin, margin, margin);
            tvProperty.setLayoutParams(params);
            tvProperty.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.bg_shop_type_uncheck));
            tvProperty.setGravity(Gravity.CENTER);
            int minWidth = (int) ScreenUtils.dp2px(this, 60);
            tvProperty.setMinWidth(minWidth);
            tvProperty.setText(detailBean.getSpecName());
            tvProperty.setTextColor(ContextCompat.getColor(this, R.color.mySubTitle));
            tvProperty.setTextSize(14);
            // Within one row, a chip's tag doubles as its selected state: a non-null tag holds its
            // PropertyDetailBean. For example, with options A, B and C where A is selected,
            // tapping B unselects A and then selects B; tapping B again unselects it.
            tvProperty.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Every other chip in the row is reset and reported as unselected, even chips
                    // that were not selected; those pass a null tag to the presenter.
                    for (int i = 0; i < shopTypeView.getChildCount(); i++) {
                        View view = shopTypeView.getChildAt(i);
                        if (view instanceof AppCompatTextView) {
                            if (!view.equals(v)) {
                                mPresenter.onPropertyTypeUnSelect((PropertyDetailBean) view.getTag());
                                view.setBackgroundDrawable(ContextCompat.getDrawable(MyWebViewActivity.this, R.drawable.bg_shop_type_uncheck));
                                view.setTag(null);
                            }
                        }
                    }
                    // The clicked chip is untouched by the loop above, so its own tag still shows
                    // whether it was selected before the tap.
                    if (tvProperty.getTag() == null) {
                        tvProperty.setBackgroundDrawable(ContextCompat.getDrawable(MyWebViewActivity.this, R.drawable.bg_shop_type_check));
                        tvProperty.setTag(detailBean);
                        mPresenter.onPropertyTypeSelect(detailBean);
                    } else {
                        tvProperty.setBackgroundDrawable(ContextCompat.getDrawable(MyWebViewActivity.this, R.drawable.bg_shop_type_uncheck));
                        tvProperty.setTag(null);
                        mPresenter.onPropertyTypeUnSelect(detailBean);
                    }
                }
            });
            if (shopTypeView != null) {
                shopTypeView.addView(tvProperty);
            }
        }
        return view;
    }

    /**
     * Asks for confirmation before dialling the store number; the dialog cannot be cancelled, so
     * one of its two buttons must be pressed.
     */
    @Override
    public void callStore(final String tel) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("拨打商家电话吗");
        builder.setMessage(tel);
        // The positive button, labelled 取消, only dismisses the dialog; the negative button,
        // labelled 确定, places the call.
        builder.setPositiveButton("取消",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.setNegativeButton("确定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent phoneIntent = new Intent("android.intent.action.CALL",
                                Uri.parse("tel:" + tel));
                        // ACTION_CALL needs the CALL_PHONE permission; when it is not granted,
                        // only a toast is shown and no call is started.
                        if (ActivityCompat.checkSelfPermission(MyWebViewActivity.this,
                                android.Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                            ToastUtils.ToastShow(getApplicationContext(), "未授予拨打电话的权限");
                        } else {
                            startActivity(phoneIntent);
                        }

                    }
                });
        builder.setCancelable(false);
        android.support.v7.app.AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * The popup view is inflated only once, but the child views are looked up and the listeners
     * attached again on every call; it must run before showPop.
     */
    @Override
    public void initShopPopView() {
        if (shopPopView == null) {
            shopPopView = LayoutInflater.from(this).inflate(R.layout.pop_shop_cart_add, null, false);
        }
        ivImg = (AppCompatImageView) shopPopView.findViewById(R.id.iv_img);
        tvAmount = (AppCompatTextView) shopPopView.findViewById(R.id.tv_amount);
        tvProperty = (AppCompatTextView) shopPopView.findViewById(R.id.tv_property);
        tvInventory = (AppCompatTextView) shopPopView.findViewById(R.id.tv_inventory);
        llPropertys = (LinearLayoutCompat) shopPopView.findViewById(R.id.ll_propertys);
        btnOk = (AppCompatButton) shopPopView.findViewById(R.id.btn_ok);
        // OK calls the presenter's addToShopCart with true, unlike the bar button.
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.addToShopCart(true);
            }
        });
        ivClose = (AppCompatImageView) shopPopView.findViewById(R.id.iv_close);
        // Dismissing here fires the popup's OnDismissListener, which tells the presenter.
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shopPopupWindow != null && shopPopupWindow.isShowing()) {
                    shopPopupWindow.dismiss();
                }
            }
        });
    }

    /**
     * A null or empty string restores the prompt 请选择商品属性; the null check covers calls made before
     * the popup views exist.
     */
    @Override
    public void setPropertyText(String string) {
        if(tvProperty!=null)
        {
            if(BaseUtils.isEmpty(string))
            {
                tvProperty.setText("请选择商品属性");
            }
            else
            {
                tvProperty.setText(string);
            }
        }
    }

    /**
     * The price is formatted with the shop_amount string resource, as in showPop.
     */
    @Override
    public void setPopAmount(double currentPrice) {
        if(tvAmount!=null)
        {
            tvAmount.setText(String.format(getString(R.string.shop_amount),currentPrice));
        }
    }

    /**
     * Sends a favourite request for the goods and toasts the server's data text or the error
     * message.
     */
    @Override
    public void getStoreUp(String token,String userId, String goodId) {
        addRequest(ServiceApi.setResourcesCollection(token,userId,goodId), new BaseObserver<String>() {
            @Override
            protected void onSuccess(String result) {
                BaseResponse response=new Gson().fromJson(result,BaseResponse.class);
                showMsg(response.getData().toString());
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError, String msg) {
                showMsg(msg);
            }

            @Override
            protected void onStart() {

            }

            @Override
            protected void onFinish() {

            }
        });
    }

    @Override
    public void showReTry(String string) {

    }

    @Override
    public void showReTryVisible(int visibity) {

    }

    /**
     * The dismissal reaches the presenter through the listener set in showPop.
     */
    @Override
    public void hiddenPop() {
        if (shopPopupWindow != null && shopPopupWindow.isShowing()) {
            shopPopupWindow.dismiss();
        }
    }

    /**
     * 加载url
     *
     * @param view
     */
    public void loadurl(final WebView view, String url) {
        if (view == null && BaseUtils.isEmpty(url)) {
            Throwable ta = new Throwable("url is null");
        } else {
            // Copies every cookie that the xUtils cookie store holds for SERVICE_WEB_URL into the
            // WebView's cookie manager, so the page sees the same session as the app's own HTTP
            // calls.
            CookieSyncManager.createInstance(this);
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            // The cookies are always looked up for, and set on, the service web URL, whatever url
            // is about to be loaded.
            List<HttpCookie> cookies = DbCookieStore.INSTANCE.get(URI.create(getString(R.string.SERVICE_WEB_URL)));
            for (HttpCookie cookie : cookies) {
                cookieManager.setCookie(getString(R.string.SERVICE_WEB_URL), cookie.toString());
            }
            // The sync pushes the copied cookies to the WebView's store before loading starts.
            CookieSyncManager.getInstance().sync();
            view.loadUrl(url);
        }
    }

    /**
     * 设置webViewClient
     */
    WebViewClient webViewClient = new WebViewClient() {

        // Takes over every navigation. Links without an http prefix (for example "tel:123") are
        // handed to another app via ACTION_VIEW, and web links are loaded again through loadurl so
        // that cookies are refreshed.
        @Override
        public boolean shouldOverrideUrlLoading(WebView webview, String url) {
            // If no app can handle the scheme, the exception is swallowed and the link does
            // nothing.
            if (!url.startsWith("http") && !url.startsWith("https")) {//如果开头不是https或则http
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                } catch (Exception e) {
                }
                // Returning true stops the WebView from trying to load the non-web scheme itself.
                return true;
            }
            // The progress indicator is shown here, and onPageFinished or onProgressChanged at 100
            // hides it.
            setProgressVisible(true);
            loadurl(webview, url);
            return true;
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView webview, String url) {
            return super.shouldInterceptRequest(webview, url);
        }


        @Override
        public void onReceivedError(WebView webview, int errorCode, String description,
                                    String failingUrl) {
            super.onReceivedError(webview, errorCode, description, failingUrl);

        }

        // The presenter gets the final URL of each page before the progress indicator is hidden.
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            mPresenter.onPageFinished(url);
            setProgressVisible(false);

        }
    };

    //分享结果回调
    private PlatActionListener mShareListener = new PlatActionListener() {
        // Turns the share outcome into a toast: success, failure or cancel.
        @Override
        public void onComplete(Platform platform, int action, HashMap<String, Object> data) {
            showMsg("分享成功");
        }

        @Override
        public void onError(Platform platform, int action, int eCode, Throwable error) {
            showMsg("分享失败");
        }

        @Override
        public void onCancel(Platform platform, int action) {
            showMsg("分享取消");
        }
    };

    /**
     * Handles file uploads, the progress bar, cache quota and the page title for the WebView.
     */
    WebChromeClient webChromeClient = new WebChromeClient() {
        // Only one chooser runs at a time; while one is pending, later requests start no picker.
        // The method still returns true, which tells the WebView the request is being handled.
        @Override
        public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> filePath, FileChooserParams
                fileChooserParams) {
            if (mUploadMessageForAndroid5 == null) {
                mUploadMessageForAndroid5 = filePath;
                startActivityForResult(createDefaultOpenableIntent(),
                        FILECHOOSER_RESULTCODE_FOR_ANDROID_5);
            }
            return true;
        }

        // The older single-Uri entry point; the accept type is ignored, because
        // createDefaultOpenableIntent always asks for images.
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String
                acceptType) {
            if (mUploadMessage != null) {
                return;
            }
            mUploadMessage = uploadMsg;
            startActivityForResult(createDefaultOpenableIntent(), FILECHOOSER_RESULTCODE);
        }

        public void openFileChooser(ValueCallback<Uri> uploadMessage) {
            openFileChooser(uploadMessage, "");
        }

        // Forwards to the two-argument form and drops the capture hint.
        @Override
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String
                acceptType, String capture) {
            openFileChooser(uploadMsg, "");
        }

        // The chooser offers the camera as an initial option, and picking an image from storage is
        // the main intent placed in EXTRA_INTENT.
        private Intent createDefaultOpenableIntent() {
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("image/*");
            // Building the camera intent sets a new mCameraFilePath as a side effect.
            Intent chooser = createChooserIntent(createCameraIntent());
            chooser.putExtra(Intent.EXTRA_INTENT, i);
            return chooser;
        }

        // The intents passed here are listed in the chooser as extra options, under the title 请选择.
        private Intent createChooserIntent(Intent... intents) {
            Intent chooser = new Intent(Intent.ACTION_CHOOSER);
            chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, intents);
            chooser.putExtra(Intent.EXTRA_TITLE, "请选择");
            return chooser;
        }

        // The camera is told to write its photo to a file, so the image comes back through that
        // path rather than through the result intent.
        private Intent createCameraIntent() {
            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The file name is the cache path plus the current milliseconds plus ".jpg", which
            // gives each capture its own file.
            mCameraFilePath = AppConfig.getCachePath() + System.currentTimeMillis() + ".jpg";
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File
                    (mCameraFilePath)));
            return cameraIntent;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // At 100 the bar is hidden along with the shared progress indicator; below 100 the bar
            // is shown if hidden and updated to the new value.
            if (newProgress == 100) {
                progressbar.setVisibility(View.GONE);
                setProgressVisible(false);
            } else {
                if (progressbar.getVisibility() == View.GONE) {
                    progressbar.setVisibility(View.VISIBLE);
                }
                progressbar.setProgress(newProgress);

            }

            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReachedMaxAppCacheSize(long spaceNeeded, long quota, WebStorage.QuotaUpdater quotaUpdater) {
            // Grants double what is needed: if the cache asks for 3 MB, the new quota is 6 MB.
            quotaUpdater.updateQuota(spaceNeeded * 2);
        }

        // The page title becomes the toolbar title and is also kept in shareTitle.
        @Override
        public void onReceivedTitle(WebView webview, String title) {
            super.onReceivedTitle(webview, title);
            tvTitle.setText(title);
            shareTitle=title;
        }
    };

    /**
     * 选择文件的结果交回网页（取消时交回空值，网页才能再次选择）
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For example, when a photo is taken with the camera, data carries no Uri, but the file at
        // mCameraFilePath exists, so its file Uri is returned; any result code other than
        // RESULT_OK leaves result null.
        Uri result = null;
        if (resultCode == RESULT_OK) {
            if (data != null && data.getData() != null) {
                result = data.getData();
            } else if (mCameraFilePath != null && new File(mCameraFilePath).exists()) {
                result = Uri.fromFile(new File(mCameraFilePath));
            }
        }
        // The request code and a non-null pending callback must both match, so a stray result
        // cannot reach the wrong callback; the array-based callback gets a one-element array, or
        // null.
        if (requestCode == FILECHOOSER_RESULTCODE_FOR_ANDROID_5 && mUploadMessageForAndroid5 != null) {
            mUploadMessageForAndroid5.onReceiveValue(result == null ? null : new Uri[]{result});
            mUploadMessageForAndroid5 = null;
        } else if (requestCode == FILECHOOSER_RESULTCODE && mUploadMessage != null) {
            mUploadMessage.onReceiveValue(result);
            mUploadMessage = null;
        }
    }

    /**
     * Back first steps back through the page history and closes the activity only when there is
     * none; either way the key is consumed here.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (wvMyWeb.canGoBack()) {
                wvMyWeb.goBack();
                return true;
            } else {
                finish();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
