/*
 * Flat holder for one house entry. It carries community, building, unit and room identifiers and
 * names, the customer, tenant and member names, and the same role flags and binding count as
 * HouseUserBean. Every field except dbid is a String, so ids, serial numbers and flags are carried
 * as text and never parsed. It has no database annotations, unlike BindCommunityBean, and no logic
 * beyond accessors.
 */
package tw.solvetro.android.bean;

public class HousesBean {

    /**
     * dbid is a long with a getter and setter; nothing in this class generates or checks it, and
     * it stays 0 until set.
     */
    private long dbid;
    /**
     * CommID and CommunityID are separate fields with separate accessors, so setting one leaves
     * the other unchanged.
     */
    private String CommID;
    private String BuildName;
    private String RoomName;
    private String CommName;
    private String RelationID;
    private String CustName;
    /**
     * RoomID is a String here, while BindRoomBean holds RoomID as a long.
     */
    private String RoomID;
    private String TenantName;
    private String MemberName;
    private String RoomSign;
    private String BuildSNum;
    private String UnitSNum;
    private String CustID;
    private String CommunityID;
    private String BindingCount;
    /**
     * IsCust, IsTenant and IsHousehold are Strings here but ints in HouseUserBean; BindingCount is
     * a String in both.
     */
    private String IsCust;
    private String IsTenant;
    private String IsHousehold;

    public long getDbid() {
        return dbid;
    }

    public void setDbid(long dbid) {
        this.dbid = dbid;
    }

    public String getCustID() {
        return CustID;
    }

    public void setCustID(String custID) {
        CustID = custID;
    }

    public String getRoomID() {
        return RoomID;
    }

    public void setRoomID(String roomID) {
        RoomID = roomID;
    }

    public String getCommName() {
        return CommName;
    }

    public void setCommName(String commName) {
        CommName = commName;
    }

    public String getCommID() {
        return CommID;
    }

    public void setCommID(String commID) {
        CommID = commID;
    }

    public String getBuildSNum() {
        return BuildSNum;
    }

    public void setBuildSNum(String buildSNum) {
        BuildSNum = buildSNum;
    }

    public String getBuildName() {
        return BuildName;
    }

    public void setBuildName(String buildName) {
        BuildName = buildName;
    }

    public String getUnitSNum() {
        return UnitSNum;
    }

    public void setUnitSNum(String unitSNum) {
        UnitSNum = unitSNum;
    }

    public String getRoomSign() {
        return RoomSign;
    }

    public void setRoomSign(String roomSign) {
        RoomSign = roomSign;
    }

    public String getRoomName() {
        return RoomName;
    }

    public void setRoomName(String RoomName) {
        this.RoomName = RoomName;
    }

    public String getIsCust() {
        return IsCust;
    }

    public void setIsCust(String IsCust) {
        this.IsCust = IsCust;
    }

    public String getIsTenant() {
        return IsTenant;
    }

    public void setIsTenant(String IsTenant) {
        this.IsTenant = IsTenant;
    }

    public String getIsHousehold() {
        return IsHousehold;
    }

    public void setIsHousehold(String IsHousehold) {
        this.IsHousehold = IsHousehold;
    }

    public String getCustName() {
        return CustName;
    }

    public void setCustName(String custName) {
        CustName = custName;
    }

    public String getTenantName() {
        return TenantName;
    }

    public void setTenantName(String tenantName) {
        TenantName = tenantName;
    }

    public String getMemberName() {
        return MemberName;
    }

    public void setMemberName(String memberName) {
        MemberName = memberName;
    }

    public String getRelationID() {
        return RelationID;
    }

    public void setRelationID(String relationID) {
        RelationID = relationID;
    }

    public String getCommunityID() {
        return CommunityID;
    }

    public void setCommunityID(String communityID) {
        CommunityID = communityID;
    }

    public String getBindingCount() {
        return BindingCount;
    }

    public void setBindingCount(String bindingCount) {
        BindingCount = bindingCount;
    }
}
