/*
 * Holds three int flags, IsCust, IsTenant and IsHousehold, plus a BindingCount kept as a String.
 */
package tw.solvetro.android.bean;

public class HouseUserBean {

    /**
     * These three flags are ints here but Strings in HousesBean, so moving values between the two
     * classes needs a conversion.
     */
    private int IsCust;
    private int IsTenant;
    private int IsHousehold;
    private String BindingCount;

    public String getBindingCount() {
        return BindingCount;
    }

    public void setBindingCount(String bindingCount) {
        BindingCount = bindingCount;
    }

    public int getIsCust() {
        return IsCust;
    }

    public void setIsCust(int IsCust) {
        this.IsCust = IsCust;
    }

    public int getIsTenant() {
        return IsTenant;
    }

    public void setIsTenant(int IsTenant) {
        this.IsTenant = IsTenant;
    }

    public int getIsHousehold() {
        return IsHousehold;
    }

    public void setIsHousehold(int IsHousehold) {
        this.IsHousehold = IsHousehold;
    }
}
