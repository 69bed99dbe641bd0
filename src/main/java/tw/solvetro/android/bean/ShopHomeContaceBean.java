/*
 * Contact card of a shop: logo, name, two phone numbers, WeChat id and address, all as text with
 * getters only.
 */
package tw.solvetro.android.bean;

public class ShopHomeContaceBean {

    private String LogoImgUrl;
    private String BussName;
    /**
     * Two phones are kept apart, a work line and a mobile.
     */
    private String BussWorkedTel;
    private String BussMobileTel;
    private String BussWeiXin;
    private String BussAddress;

    public String getLogoImgUrl() {
        return LogoImgUrl;
    }

    public String getBussName() {
        return BussName;
    }

    public String getBussWorkedTel() {
        return BussWorkedTel;
    }

    public String getBussMobileTel() {
        return BussMobileTel;
    }

    public String getBussWeiXin() {
        return BussWeiXin;
    }

    public String getBussAddress() {
        return BussAddress;
    }
}
