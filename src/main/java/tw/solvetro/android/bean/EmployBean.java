package tw.solvetro.android.bean;

/**
 * A coupon use: the order it paid and how much.
 */
public class EmployBean {

    private String OrderId;
    private double Amount;
    private String UseDate;

    public String getOrderId() {
        return OrderId;
    }

    public double getAmount() {
        return Amount;
    }

    public String getUseDate() {
        return UseDate;
    }
}
