/*
 * About screen. The presenter, created and initialised in onCreate, gets this activity as its
 * AboutView. Through that view it sets the title and the version label, and wires the back button
 * and the entry that opens GuideActivity.
 */
package tw.solvetro.android.ui.Index;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import app.databinding.AboutActivityBinding;
import mj.cust.android.R;
import tw.solvetro.android.ui.Guide.GuideActivity;
import tw.solvetro.android.ui.Index.Presenter.AboutPresenter;
import tw.solvetro.android.ui.Index.Presenter.Impl.AboutPresenterImpl;
import tw.solvetro.android.ui.Index.View.AboutView;
import tw.solvetro.android.view.BaseActivity;

/**
 * 关于我们：应用名、版本号，用户协议入口
 */
public class AboutActivity extends BaseActivity implements AboutView {

    private AboutActivityBinding mBinding;
    private AboutPresenter mPresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_about);
        mPresenter = new AboutPresenterImpl(this);
        mPresenter.init();
    }

    @Override
    public void initActionBar() {
        mBinding.tvTitle.setText("关于我们");
        try {
            // The version comes from this app's own installed package info and is shown with a "V"
            // prefix. A null versionName leaves the layout's default text, and the lookup failure
            // is ignored, leaving that text too.
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            if (info.versionName != null) mBinding.tvVersion.setText("V" + info.versionName);
        } catch (PackageManager.NameNotFoundException ignored) {
        }
    }

    @Override
    public void initListener() {
        mBinding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The tvView entry opens GuideActivity.
        mBinding.tvView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(AboutActivity.this, GuideActivity.class));
            }
        });
    }
}
