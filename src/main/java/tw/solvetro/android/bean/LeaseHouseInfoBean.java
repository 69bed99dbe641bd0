/*
 * Holds one listing record: ids, location, building details, prices, contacts, state and deal
 * details, plus a CommName label. Every field except BuildArea is a String, so amounts, dates and
 * states travel as text and are never parsed or checked here. The class is Serializable, so the
 * whole record can pass as one object in a Bundle or stream. It has no logic beyond one getter and
 * one setter per field.
 */
package tw.solvetro.android.bean;

import java.io.Serializable;

public class LeaseHouseInfoBean implements Serializable {

    /**
     * Id, CommunityId and UserId are Strings, so comparing two records by id is string equality;
     * for example, "07" and "7" differ.
     */
    private String Id;
    private String CommunityId;
    private String UserId;
    private String Title;
    private String BussType;
    /**
     * Province, City, Area and Address are separate fields, and nothing here joins them into one
     * address line.
     */
    private String Province;
    private String City;
    private String Area;
    private String Address;
    private String HouseType;
    /**
     * BuildArea is the only numeric field. As a float it defaults to 0.0f and keeps about seven
     * significant digits, so 123.45 reads back as 123.44999694824219 once widened to double.
     */
    private float BuildArea;
    private String Floor;
    private String Orientation;
    private String BuildingAge;
    private String BuildingType;
    private String UseProperty;
    private String Renovation;
    /**
     * Amount and Rent are Strings, so any arithmetic on them needs parsing first, and a null or
     * non-numeric value only shows up at that point.
     */
    private String Amount;
    private String Rent;
    private String PaymentMethod;
    private String Infrastructure;
    private String Description;
    private String Img;
    private String LinkMan;
    private String Mobile;
    private String SalesMan;
    private String SalesMobile;
    /**
     * State and ProcessState are two independent String fields, so setting one leaves the other
     * unchanged.
     */
    private String State;
    /**
     * RegisterDate and DealDate are Strings with no format enforced, so sorting them as text
     * matches date order only if they share a fixed-width layout.
     */
    private String RegisterDate;
    private String RegisterMan;
    private String DealDate;
    private String Lessee;
    /**
     * Java serialization records fields by name, so renaming IDNumer or any other field changes
     * the serialized form of this class.
     */
    private String IDNumer;
    /**
     * SaleAmount, SaleRent and Commission are Strings too, parallel to Amount and Rent, and
     * nothing here links their values.
     */
    private String SaleAmount;
    private String SaleRent;
    private String Commission;
    private String Managers;
    private String ProcessState;
    private String CommName;

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public String getCommunityId() {
        return CommunityId;
    }

    public void setCommunityId(String CommunityId) {
        this.CommunityId = CommunityId;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String UserId) {
        this.UserId = UserId;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public String getBussType() {
        return BussType;
    }

    public void setBussType(String BussType) {
        this.BussType = BussType;
    }

    public String getProvince() {
        return Province;
    }

    public void setProvince(String Province) {
        this.Province = Province;
    }

    public String getCity() {
        return City;
    }

    public void setCity(String City) {
        this.City = City;
    }

    public String getArea() {
        return Area;
    }

    public void setArea(String Area) {
        this.Area = Area;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String Address) {
        this.Address = Address;
    }

    public String getHouseType() {
        return HouseType;
    }

    public void setHouseType(String HouseType) {
        this.HouseType = HouseType;
    }

    public float getBuildArea() {
        return BuildArea;
    }

    public void setBuildArea(float BuildArea) {
        this.BuildArea = BuildArea;
    }

    public String getFloor() {
        return Floor;
    }

    public void setFloor(String Floor) {
        this.Floor = Floor;
    }

    public String getOrientation() {
        return Orientation;
    }

    public void setOrientation(String Orientation) {
        this.Orientation = Orientation;
    }

    public String getBuildingAge() {
        return BuildingAge;
    }

    public void setBuildingAge(String BuildingAge) {
        this.BuildingAge = BuildingAge;
    }

    public String getBuildingType() {
        return BuildingType;
    }

    public void setBuildingType(String BuildingType) {
        this.BuildingType = BuildingType;
    }

    public String getUseProperty() {
        return UseProperty;
    }

    public void setUseProperty(String UseProperty) {
        this.UseProperty = UseProperty;
    }

    public String getRenovation() {
        return Renovation;
    }

    public void setRenovation(String Renovation) {
        this.Renovation = Renovation;
    }

    public String getAmount() {
        return Amount;
    }

    public void setAmount(String Amount) {
        this.Amount = Amount;
    }

    public String getRent() {
        return Rent;
    }

    public void setRent(String Rent) {
        this.Rent = Rent;
    }

    public String getPaymentMethod() {
        return PaymentMethod;
    }

    public void setPaymentMethod(String PaymentMethod) {
        this.PaymentMethod = PaymentMethod;
    }

    public String getInfrastructure() {
        return Infrastructure;
    }

    public void setInfrastructure(String Infrastructure) {
        this.Infrastructure = Infrastructure;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String Description) {
        this.Description = Description;
    }

    public String getImg() {
        return Img;
    }

    public void setImg(String Img) {
        this.Img = Img;
    }

    public String getLinkMan() {
        return LinkMan;
    }

    public void setLinkMan(String LinkMan) {
        this.LinkMan = LinkMan;
    }

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String Mobile) {
        this.Mobile = Mobile;
    }

    public String getSalesMan() {
        return SalesMan;
    }

    public void setSalesMan(String SalesMan) {
        this.SalesMan = SalesMan;
    }

    public String getSalesMobile() {
        return SalesMobile;
    }

    public void setSalesMobile(String SalesMobile) {
        this.SalesMobile = SalesMobile;
    }

    public String getState() {
        return State;
    }

    public void setState(String State) {
        this.State = State;
    }

    public String getRegisterDate() {
        return RegisterDate;
    }

    public void setRegisterDate(String RegisterDate) {
        this.RegisterDate = RegisterDate;
    }

    public String getRegisterMan() {
        return RegisterMan;
    }

    public void setRegisterMan(String RegisterMan) {
        this.RegisterMan = RegisterMan;
    }

    public String getDealDate() {
        return DealDate;
    }

    public void setDealDate(String DealDate) {
        this.DealDate = DealDate;
    }

    public String getLessee() {
        return Lessee;
    }

    public void setLessee(String Lessee) {
        this.Lessee = Lessee;
    }

    public String getIDNumer() {
        return IDNumer;
    }

    public void setIDNumer(String IDNumer) {
        this.IDNumer = IDNumer;
    }

    public String getSaleAmount() {
        return SaleAmount;
    }

    public void setSaleAmount(String SaleAmount) {
        this.SaleAmount = SaleAmount;
    }

    public String getSaleRent() {
        return SaleRent;
    }

    public void setSaleRent(String SaleRent) {
        this.SaleRent = SaleRent;
    }

    public String getCommission() {
        return Commission;
    }

    public void setCommission(String Commission) {
        this.Commission = Commission;
    }

    public String getManagers() {
        return Managers;
    }

    public void setManagers(String Managers) {
        this.Managers = Managers;
    }

    public String getProcessState() {
        return ProcessState;
    }

    public void setProcessState(String ProcessState) {
        this.ProcessState = ProcessState;
    }

    public String getCommName() {
        return CommName;
    }

    public void setCommName(String CommName) {
        this.CommName = CommName;
    }
}
