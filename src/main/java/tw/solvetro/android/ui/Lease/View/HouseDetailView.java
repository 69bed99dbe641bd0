/*
 * Display contract for a house listing detail screen: an image banner, text fields such as title,
 * amount, type, size and community, a phone call action, a jump to the photo viewer, and messages.
 */
package tw.solvetro.android.ui.Lease.View;

public interface HouseDetailView {

    void initConvenientBanner();

    void setBannerData(String[] pic);

    void toPhotoView(String imgSrc);

    void setTvHouseTitleText(String title);

    void setTvAmount(String amount);

    void setTvAmountType(String amountType);

    void setTvMobile(String mobile);

    void setTvTime(String time);

    void setTvHouseType(String houseType);

    void setTvHouseSize(String houseSize);

    void setTvCommName(String commName);

    void setTvDescribe(String describe);

    void setTvInstance(String instance);

    /**
     * 拨打电话
     */
    void toCallMobile(String mobile);

    void showMsg(String msg);
}
