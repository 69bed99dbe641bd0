package tw.solvetro.android.bean;

/**
 * Balance is a number sent as text.
 */
public class CouponBean {

    private String Balance;

    public String getBalance() {
        return Balance;
    }
}
