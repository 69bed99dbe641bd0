/*
 * Shows an HTML page bundled in the app's assets inside a WebView, with a back button that closes
 * the screen. onCreate binds the layout and then hands control to the presenter. The presenter's
 * init calls back into initListener and initWeb, so the binding must exist before init runs,
 * because both methods read views from it.
 */
package tw.solvetro.android.ui.Guide;

import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.WebSettings;

import app.databinding.DocumentActivityBinding;

import mj.cust.android.R;

import tw.solvetro.android.ui.Guide.Presenter.GuidePresenter;
import tw.solvetro.android.ui.Guide.Presenter.Impl.GuidePresenterImpl;
import tw.solvetro.android.ui.Guide.View.GuideView;
import tw.solvetro.android.view.BaseActivity;

public class GuideActivity extends BaseActivity implements GuideView {
    private DocumentActivityBinding mBinding;
    private GuidePresenter mPresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this,R.layout.activity_document);
        mPresenter = new GuidePresenterImpl(this);
        mPresenter.init();
    }
    @Override
    public void initListener() {
        mBinding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initWeb() {
        WebSettings webSettings = mBinding.myWeb.getSettings();
        // Overview mode together with a wide viewport scales the page to fit the screen width
        // rather than showing it at its actual size.
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        // Transparent, so whatever lies behind the WebView shows through.
        mBinding.myWeb.setBackgroundColor(Color.TRANSPARENT);
        mBinding.myWeb.loadUrl("file:///android_asset/userprotocol.html");  //加载assets/目录下的本地userprotocol.html页面
    }
}
