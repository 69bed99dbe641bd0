/*
 * One shop order, Serializable so it can be passed whole. It holds its amount, coupon part, item
 * lines, and pay and receive states.
 */
package tw.solvetro.android.bean;

import java.io.Serializable;
import java.util.List;

public class ShopOrderBean implements Serializable {

    /**
     * Id and OrderId are two separate keys, so keep them apart.
     */
    private String Id;
    private String OrderId;
    private String BussId;
    private String BussName;
    private double Amount;
    private double CouponSum;
    private List<ShopOrderItemBean> Details;
    /**
     * Pay and receive states are text here, while OrderCountBean holds its counts as ints.
     */
    private String IsPay;
    private String IsReceive;

    public String getId() {
        return Id;
    }

    public String getOrderId() {
        return OrderId;
    }

    public String getBussId() {
        return BussId;
    }

    public String getBussName() {
        return BussName;
    }

    public double getAmount() {
        return Amount;
    }

    public double getCouponSum() {
        return CouponSum;
    }

    public List<ShopOrderItemBean> getDetails() {
        return Details;
    }

    public String getIsPay() {
        return IsPay;
    }

    public String getIsReceive() {
        return IsReceive;
    }
}
