/*
 * One cart line from the server, carrying the goods, its shop, both prices, the chosen specs and a
 * coupon limit. Only Number can be changed after the line is built.
 */
package tw.solvetro.android.bean;

import java.util.List;

/**
 * A cart line: Number of one goods item with the chosen specs in Property.
 */
public class ShopCartInfoBean {

    private String Id;
    /**
     * The only field with a setter, so quantity edits land here.
     */
    private int Number;
    private String ResourcesID;
    private String ResourcesName;
    private double ResourcesSalePrice;
    private double ResourcesDisCountPrice;
    /**
     * BussId and BussName name the shop this line belongs to.
     */
    private String BussId;
    /**
     * A text flag, not a boolean, so compare it as the server sends it.
     */
    private String IsSupportCoupon;
    private List<PropertyDetailBean> Property;
    private String BussName;
    private double MaximumCouponMoney;

    public String getId() {
        return Id;
    }

    public int getNumber() {
        return Number;
    }

    public String getResourcesID() {
        return ResourcesID;
    }

    public String getResourcesName() {
        return ResourcesName;
    }

    public double getResourcesSalePrice() {
        return ResourcesSalePrice;
    }

    public double getResourcesDisCountPrice() {
        return ResourcesDisCountPrice;
    }

    public String getBussId() {
        return BussId;
    }

    public String getIsSupportCoupon() {
        return IsSupportCoupon;
    }

    public List<PropertyDetailBean> getProperty() {
        return Property;
    }

    public void setNumber(int number) {
        Number = number;
    }

    public String getBussName() {
        return BussName;
    }

    /**
     * The coupon money one piece may be paid with.
     */
    public double getMaximumCouponMoney() {
        // Per piece, so a line's limit is this times Number: 2.5 with Number 4 gives 10.
        return MaximumCouponMoney;
    }
}
