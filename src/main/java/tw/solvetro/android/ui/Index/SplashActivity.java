/*
 * Launch screen that shows the logo, asks for external storage write permission, then routes to
 * the intro pager or to MainActivity. onCreate builds a SplashPresenterImpl around this activity
 * and hands control to it with load(); setLogo, checkPermission and toMainActivity are the
 * SplashView callbacks it can call back into. The route depends on a boolean that LeadActivity
 * writes to shared preferences, so a first launch goes Splash, Lead, Splash again, then main.
 */
package tw.solvetro.android.ui.Index;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

import io.reactivex.functions.Consumer;
import mj.cust.android.R;
import tw.solvetro.android.ui.Index.Presenter.Impl.SplashPresenterImpl;
import tw.solvetro.android.ui.Index.Presenter.SplashPresenter;
import tw.solvetro.android.ui.Index.View.SplashView;
import tw.solvetro.android.ui.Lead.LeadActivity;
import tw.solvetro.android.view.BaseActivity;

/**
 * 启动页：显示标志，申请存储权限，然后首次启动进引导页，否则进主页
 */
@ContentView(R.layout.activity_splash)
public class SplashActivity extends BaseActivity implements SplashView {

    @ViewInject(R.id.iv_logo)
    private ImageView ivLogo;

    private SplashPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = new SplashPresenterImpl(this);
        mPresenter.load();
    }

    @Override
    public void setLogo() {
        ivLogo.setImageResource(R.mipmap.ic_launcher);
    }

    /**
     * 拒绝权限也继续进入，只是拍照、存图等用不了
     */
    @Override
    public void checkPermission() {
        requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, new Consumer<Boolean>() {
            @Override
            public void accept(Boolean granted) {
                if (!granted) {
                    showMsg("未授予存储权限，拍照和图片功能将无法使用");
                }
                // The flag defaults to false, so a fresh install or cleared app data goes to
                // LeadActivity.
                if (getSharedPreferences(LeadActivity.PREFS, Context.MODE_PRIVATE).getBoolean(LeadActivity.KEY_SHOWN, false)) {
                    mPresenter.toMainActivity();
                } else {
                    startActivity(new Intent(SplashActivity.this, LeadActivity.class));
                    // Finishing keeps the back button from returning to the splash.
                    finish();
                }
            }
        });
    }

    @Override
    public void toMainActivity() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
