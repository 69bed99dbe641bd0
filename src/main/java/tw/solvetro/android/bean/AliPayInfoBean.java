package tw.solvetro.android.bean;

/**
 * An Alipay order as the server signs it. toString() gives the order string PayTask.pay takes.
 */
public class AliPayInfoBean {

    private String partner;
    private String seller_id;
    private String out_trade_no;
    private String subject;
    private String body;
    private String total_fee;
    private String notify_url;
    private String service;
    private String payment_type;
    private String _input_charset;
    private String it_b_pay;
    private String sign;
    private String sign_type;

    public String getOut_trade_no() {
        return out_trade_no;
    }

    public String getTotal_fee() {
        return total_fee;
    }

    /**
     * key="value" pairs joined by "&", the signature (already url-encoded by the server) last.
     */
    @Override
    public String toString() {
        return "partner=\"" + partner + "\"&seller_id=\"" + seller_id + "\"&out_trade_no=\"" + out_trade_no
                + "\"&subject=\"" + subject + "\"&body=\"" + body + "\"&total_fee=\"" + total_fee
                + "\"&notify_url=\"" + notify_url + "\"&service=\"" + service + "\"&payment_type=\"" + payment_type
                + "\"&_input_charset=\"" + _input_charset + "\"&it_b_pay=\"" + it_b_pay
                + "\"&sign=\"" + sign + "\"&sign_type=\"" + sign_type + "\"";
    }
}
