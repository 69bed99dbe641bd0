/*
 * Shows one lease listing's details in labels and an image banner. onCreate sets up the title bar,
 * then creates a HouseDetailPresenter, calls its init and hands it the launching Intent. The
 * presenter in turn drives the HouseDetailView methods below: banner setup and pages, text
 * setters, photo view and dialer. Taps on the phone icon or number and taps on banner pages are
 * passed straight to the presenter. The banner auto-scrolls every 5000 ms; it is stopped in
 * onPause and restarted in onResume.
 */
package tw.solvetro.android.ui.Lease;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import transformer.BannerPageTransformer;

import java.util.Arrays;

import app.ui.ItemClickListener;

import titlebar.TitleBarPresenter;
import titlebarimpl.TitleBarPresenterImpl;

import mj.cust.android.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

import tw.solvetro.android.ui.Helper.PictureViewActivity;
import tw.solvetro.android.ui.Lease.Presenter.HouseDetailPresenter;
import tw.solvetro.android.ui.Lease.Presenter.Impl.HouseDetailPresenterImpl;
import tw.solvetro.android.ui.Lease.View.HouseDetailView;
import tw.solvetro.android.utils.BaseUtils;
import tw.solvetro.android.view.BaseActivity;
import tw.solvetro.android.view.CBViewHolderCreator;
import tw.solvetro.android.view.ConvenientBanner;
import tw.solvetro.android.view.NetworkImageHolderView;

@ContentView(R.layout.layout_lease_house_detail)
public class LeaseHouseDetailActivity extends BaseActivity implements HouseDetailView {

    @ViewInject(R.id.tv_house_title)
    private AppCompatTextView tvHouseTitle;
    @ViewInject(R.id.tv_amount)
    private AppCompatTextView tvAmount;
    @ViewInject(R.id.tv_amount_type)
    private AppCompatTextView tvAmountType;
    @ViewInject(R.id.convenientBanner)
    private ConvenientBanner convenientBanner;
    @ViewInject(R.id.tv_mobile)
    private AppCompatTextView tvMobile;
    @ViewInject(R.id.tv_time)
    private AppCompatTextView tvTime;
    @ViewInject(R.id.tv_house_type)
    private AppCompatTextView tvHouseType;
    @ViewInject(R.id.tv_house_size)
    private AppCompatTextView tvHouseSize;
    @ViewInject(R.id.tv_commname)
    private AppCompatTextView tvCommName;
    @ViewInject(R.id.tv_describe)
    private AppCompatTextView tvDescribe;
    @ViewInject(R.id.tv_instalation)
    private AppCompatTextView tvInstalation;

    private HouseDetailPresenter mPresenter;
    private TitleBarPresenter mTitlePresenter;

    @Override
    protected void onCreate(@NonNull Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTitlePresenter=new TitleBarPresenterImpl(this);
        mTitlePresenter.setTitleType(1);
        mTitlePresenter.setBackVisible(true);
        mTitlePresenter.showTitle(true,getString(R.string.lease_house_detail));
        mTitlePresenter.setRightVisible(false);
        mPresenter = new HouseDetailPresenterImpl(this);
        mPresenter.init();
        // init runs first, then initUiData gets the launching Intent, which is the only source of
        // listing data this class passes on.
        mPresenter.initUiData(getIntent());
    }

    /**
     * xUtils binds this to the three ids. The icon and the number share one branch, and the number
     * sent is whatever tvMobile shows at that moment, so it stays empty until setTvMobile has run.
     */
    @Event({R.id.iv_back,R.id.iv_mobile,R.id.tv_mobile})
    private void click(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_mobile:
            case R.id.tv_mobile:
                mPresenter.callMobile(tvMobile.getText().toString());
                break;
        }
    }

    /*-----------------------------------------------banner------------------------------------------*/
    /*点击事件*/
    ItemClickListener bannerItemClick = new ItemClickListener() {
        @Override
        public void onItemClick(int position) {
            mPresenter.bannerOnClick(position);
        }
    };

    /*-----------------------------------------------initUI------------------------------------------*/

    @Override
    public void initConvenientBanner() {
        try {
            // Class.newInstance creates the transformer by reflection and throws the two checked
            // exceptions caught below. If either is thrown, the auto-scroll start and scroll
            // duration are skipped, but the click listener after the try is still attached.
            convenientBanner.getViewPager().setPageTransformer(true, BannerPageTransformer.class.newInstance());
            // Advances a page every 5000 ms, with each scroll animated over 2000 ms.
            convenientBanner.startTurning(5000);
            convenientBanner.setScrollDuration(2000);
        } catch ( InstantiationException e) {
            e.printStackTrace();
        } catch ( IllegalAccessException e) {
            e.printStackTrace();
        }
        convenientBanner.setOnItemClickListener(bannerItemClick);
    }

    @Override
    public void setBannerData( String[] pic) {
        // The creator builds one NetworkImageHolderView per page. Arrays.asList wraps pic, so a
        // null array throws NullPointerException. The two mipmaps are the unselected and the
        // selected indicator dots.
        convenientBanner.setPages(new CBViewHolderCreator<NetworkImageHolderView>(){

            @Override
            public NetworkImageHolderView createHolder() {
                return new NetworkImageHolderView();
            }
        }, Arrays.asList(pic)).setPageIndicator(new int[]{R.mipmap.ic_page_indicator, R.mipmap.ic_page_indicator_focused});
    }


    @Override
    public void toPhotoView(String imgSrc) {
        Intent intent=new Intent();
        // With SINGLE_TOP, a PictureViewActivity already on top is reused rather than stacked
        // again. The image source travels under the "Path" extra key.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(this,PictureViewActivity.class);
        intent.putExtra("Path",imgSrc);
        startActivity(intent);
    }

    @Override
    public void toCallMobile(String mobile) {
        // ACTION_DIAL only opens the dialer with the number filled in and does not place the call.
        // The number goes into the tel: URI as given.
        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mobile)));
    }

    @Override
    public void setTvHouseTitleText(String title) {
        tvHouseTitle.setText(title);
    }

    @Override
    public void setTvAmount(String amount) {
        tvAmount.setText(amount);
    }

    @Override
    public void setTvAmountType(String amountType) {
        tvAmountType.setText(amountType);
    }

    @Override
    public void setTvMobile(String mobile) {
        tvMobile.setText(mobile);
    }

    @Override
    public void setTvTime(String time) {
        tvTime.setText(time);
    }

    @Override
    public void setTvHouseType(String houseType) {
        tvHouseType.setText(houseType);
    }

    @Override
    public void setTvHouseSize(String houseSize) {
        tvHouseSize.setText(houseSize);
    }

    @Override
    public void setTvCommName(String commName) {
        tvCommName.setText(commName);
    }

    @Override
    public void setTvDescribe(String describe) {
        tvDescribe.setText(describe);
    }

    @Override
    public void setTvInstance(String instance) {
        // Shows "无" (none) when BaseUtils.isEmpty reports the value as empty, so the label never
        // appears blank.
        tvInstalation.setText(BaseUtils.isEmpty(instance)?"无":instance);
    }

    @Override
    protected void onPause() {
        //停止自动翻页
        super.onPause();
        // Stops auto-scrolling while the screen is not in front. The null check skips this if the
        // banner was never injected.
        if (convenientBanner!=null)
        convenientBanner.stopTurning();
    }

    @Override
    protected void onResume() {
        //开始自动翻页
        super.onResume();
        // Restarts with the same 5000 ms interval used in initConvenientBanner. On the first
        // resume this is a second startTurning call after the one made during setup.
        if (convenientBanner!=null)
        convenientBanner.startTurning(5000);
    }
}
