/*
 * Binds a house listing passed through an Intent to the detail view and routes user actions back
 * to it. initUiData reads the serialized LeaseHouseInfoBean and splits its comma-separated image
 * field into imgs. It then pushes the title, price, contact, date and property fields into the
 * view. bannerOnClick indexes that same imgs array, so it relies on initUiData having filled it
 * first.
 */
package tw.solvetro.android.ui.Lease.Presenter.Impl;

import android.content.Intent;

import tw.solvetro.android.bean.LeaseHouseInfoBean;
import tw.solvetro.android.ui.Lease.Presenter.HouseDetailPresenter;
import tw.solvetro.android.ui.Lease.View.HouseDetailView;
import tw.solvetro.android.utils.BaseUtils;
import tw.solvetro.android.utils.DateUtils;

public class HouseDetailPresenterImpl implements HouseDetailPresenter {

    private HouseDetailView mView;
    private LeaseHouseInfoBean leaseHouseInfoBean;
    private String[] imgs;

    public HouseDetailPresenterImpl(HouseDetailView mView){
        this.mView = mView;
    }

    @Override
    public void init() {
        mView.initConvenientBanner();
    }

    @Override
    public void initUiData(Intent data) {
        if (data == null){
            mView.showMsg("数据错误");
            return;
        }
        leaseHouseInfoBean = (LeaseHouseInfoBean) data.getSerializableExtra("LeaseHouseInfoBean");
        if(leaseHouseInfoBean == null){
            mView.showMsg("数据错误");
            return;
        }
        // An empty image field gives a one-element array holding an empty string, so the banner
        // always gets at least one entry; "a.jpg,b.jpg" gives two entries.
        imgs = (BaseUtils.isEmpty(leaseHouseInfoBean.getImg()) ? new String[]{""} : leaseHouseInfoBean.getImg().split(","));
        mView.setBannerData(imgs);
        mView.setTvHouseTitleText(leaseHouseInfoBean.getTitle());
        // Rent listings ("租售") show the rent per month. Others show the amount cut to a whole
        // number per unit, so "1250000.8" is shown as "1250000".
        if(leaseHouseInfoBean.getBussType().equals("租售")){
            mView.setTvAmount(leaseHouseInfoBean.getRent());
            mView.setTvAmountType("元/月");
        }else{
            mView.setTvAmount(String.valueOf((int) Float.parseFloat(leaseHouseInfoBean.getAmount())));
            mView.setTvAmountType("元/套");
        }
        mView.setTvMobile(leaseHouseInfoBean.getSalesMobile());
        // The input pattern is chosen by separator: a date containing "-" is parsed in dash form,
        // any other in slash form. The output keeps only the date part.
        mView.setTvTime("发布于:" + DateUtils.ConvertTime(
                leaseHouseInfoBean.getRegisterDate(),
                leaseHouseInfoBean.getRegisterDate().contains("-") ? "yyyy-MM-dd HH:mm:ss" : "yyyy/MM/dd HH:mm:ss",
                leaseHouseInfoBean.getRegisterDate().contains("-") ? "yyyy-MM-dd" : "yyyy/MM/dd"
        ));
        mView.setTvHouseType(leaseHouseInfoBean.getHouseType());
        mView.setTvHouseSize(String.valueOf((int)leaseHouseInfoBean.getBuildArea()) + "㎡");
        mView.setTvCommName(leaseHouseInfoBean.getCommName());
        mView.setTvDescribe(leaseHouseInfoBean.getDescription());
        mView.setTvInstance(leaseHouseInfoBean.getInfrastructure());
    }

    @Override
    public void callMobile(String mobile) {
        mView.toCallMobile(mobile);
    }

    @Override
    public void bannerOnClick(int position) {
        // The position maps directly into imgs as filled by initUiData.
        mView.toPhotoView(imgs[position]);
    }
}
