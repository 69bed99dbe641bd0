package tw.solvetro.android.bean;

/**
 * A WeChat pay order as the server signs it, named as WeChat's PayReq takes it.
 */
public class WxPayInfoBean {

    public String appid;
    public String partnerid;
    public String prepayid;
    public String noncestr;
    public long timestamp;
    public String sign;
}
