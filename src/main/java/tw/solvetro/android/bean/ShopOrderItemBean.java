/*
 * Describes one line of a shop order: product id, name and image, quantity, several prices and
 * amounts, two offset amounts, and group-buy and coupon settings, each behind a plain getter and
 * setter. The class computes nothing, so DetailAmount is whatever was set and is not derived from
 * Quantity and the prices, and nothing here keeps them in step. It implements Serializable, and
 * because every field is a String or a primitive, an instance can be written with Java
 * serialization as it stands.
 */
package tw.solvetro.android.bean;

import java.io.Serializable;

public class ShopOrderItemBean implements Serializable {
    private String Img;
    private String ResourcesName;
    private String ResourcesID;

    /**
     * Money values are doubles, which hold binary fractions, so for example 0.1 + 0.2 evaluates to
     * 0.30000000000000004 rather than exactly 0.3.
     */
    private double DetailAmount;
    private int Quantity;
    private double ResourcesSalePrice;
    private double ResourcesDisCountPrice;
    private String RpdCode;
    private String RpdMemo;


    /**
     * Two separate offset amounts are stored and the class never combines them, so each must be
     * read and set on its own.
     */
    private double OffsetMoney;
    private double OffsetMoney2;

    /**
     * Stored as a String rather than a boolean, so callers compare text and the class fixes no
     * accepted values; IsSupportCoupon works the same way.
     */
    private String IsGroupBuy;
    private double GroupPrice;
    private String IsSupportCoupon;
    private double MaximumCouponMoney;

    public double getOffsetMoney2() {
        return OffsetMoney2;
    }

    public void setOffsetMoney2(double offsetMoney2) {
        OffsetMoney2 = offsetMoney2;
    }

    public String getRpdMemo() {
        return RpdMemo;
    }

    public void setRpdMemo(String rpdMemo) {
        RpdMemo = rpdMemo;
    }

    public double getOffsetMoney() {
        return OffsetMoney;
    }

    public void setOffsetMoney(double offsetMoney) {
        OffsetMoney = offsetMoney;
    }

    public double getResourcesSalePrice() {
        return ResourcesSalePrice;
    }

    public void setResourcesSalePrice(double resourcesSalePrice) {
        ResourcesSalePrice = resourcesSalePrice;
    }

    public double getResourcesDisCountPrice() {
        return ResourcesDisCountPrice;
    }

    public void setResourcesDisCountPrice(double resourcesDisCountPrice) {
        ResourcesDisCountPrice = resourcesDisCountPrice;
    }

    public String getIsGroupBuy() {
        return IsGroupBuy;
    }

    public void setIsGroupBuy(String isGroupBuy) {
        IsGroupBuy = isGroupBuy;
    }

    public double getGroupPrice() {
        return GroupPrice;
    }

    public void setGroupPrice(double groupPrice) {
        GroupPrice = groupPrice;
    }

    public String getIsSupportCoupon() {
        return IsSupportCoupon;
    }

    public void setIsSupportCoupon(String isSupportCoupon) {
        IsSupportCoupon = isSupportCoupon;
    }

    public double getMaximumCouponMoney() {
        return MaximumCouponMoney;
    }

    public void setMaximumCouponMoney(double maximumCouponMoney) {
        MaximumCouponMoney = maximumCouponMoney;
    }

    public String getRpdCode() {
        return RpdCode;
    }

    public void setRpdCode(String rpdCode) {
        RpdCode = rpdCode;
    }

    public int getQuantity() {
        return Quantity;
    }

    public void setQuantity(int quantity) {
        Quantity = quantity;
    }

    public double getDetailAmount() {
        return DetailAmount;
    }

    public void setDetailAmount(double detailAmount) {
        DetailAmount = detailAmount;
    }

    public String getResourcesName() {
        return ResourcesName;
    }

    public void setResourcesName(String resourcesName) {
        ResourcesName = resourcesName;
    }

    public String getImg() {
        return Img;
    }

    public void setImg(String img) {
        Img = img;
    }

    public String getResourcesID() {
        return ResourcesID;
    }

    public void setResourcesID(String resourcesId) {
        ResourcesID = resourcesId;
    }
}
