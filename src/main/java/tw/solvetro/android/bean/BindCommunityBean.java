/*
 * Maps one row of the xUtils table named BindCommunityBean. Each annotated field becomes a column
 * with the same name, and dbid is the key. The class is also Serializable, so a whole row object
 * can be written to a Bundle or stream as one value. Apart from getters and setters it has no
 * logic.
 */
package tw.solvetro.android.bean;

import java.io.Serializable;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "BindCommunityBean")
public class BindCommunityBean implements Serializable {

    /**
     * dbid is the primary key, and autoGen lets the database assign it on insert, so a new object
     * needs no value here; no accessor is declared for it.
     */
    @Column(name = "dbid", isId = true, autoGen = true)
    private int dbid;


    @Column(name = "CustName")
    private String CustName;
    @Column(name = "RelationID")
    private String RelationID;
    @Column(name = "CustId")
    private String CustId;
    @Column(name = "CustHoldId")
    private String CustHoldId;
    @Column(name = "RoomSign")
    private String RoomSign;
    @Column(name = "CommunityId")
    private String CommunityId;
    @Column(name = "RoomId")
    private String RoomId;
    @Column(name = "CommName")
    private String CommName;
    /**
     * The annotation ties the column to the field name isCurr, not to the accessor names isCurr
     * and setCurr, so renaming the field changes the column it maps to unless the annotation name
     * is kept.
     */
    @Column(name = "isCurr")
    private boolean isCurr;

    @Column(name = "BuildName")
    private String BuildName;
    public String getCustName() {
        return CustName;
    }

    public void setCustName(String CustName) {
        this.CustName = CustName;
    }

    public String getRelationID() {
        return RelationID;
    }

    public void setRelationID(String RelationID) {
        this.RelationID = RelationID;
    }

    public String getCustId() {
        return CustId;
    }

    public void setCustId(String CustId) {
        this.CustId = CustId;
    }

    public String getCustHoldId() {
        return CustHoldId;
    }

    public void setCustHoldId(String CustHoldId) {
        this.CustHoldId = CustHoldId;
    }

    public String getRoomSign() {
        return RoomSign;
    }

    public void setRoomSign(String RoomSign) {
        this.RoomSign = RoomSign;
    }

    public String getCommunityId() {
        return CommunityId;
    }

    public void setCommunityId(String CommunityId) {
        this.CommunityId = CommunityId;
    }

    public String getRoomId() {
        return RoomId;
    }

    public void setRoomId(String RoomId) {
        this.RoomId = RoomId;
    }

    public String getCommName() {
        return CommName;
    }

    public void setCommName(String CommName) {
        this.CommName = CommName;
    }

    public boolean isCurr() {
        return isCurr;
    }

    public void setCurr(boolean curr) {
        isCurr = curr;
    }


    /**
     * RoomName is declared apart from the other fields but is still annotated, so it is a column
     * like the rest.
     */
    @Column(name = "RoomName")
    private String RoomName;

    public String getBuildName() {
        return BuildName;
    }

    public void setBuildName(String buildName) {
        BuildName = buildName;
    }

    public String getRoomName() {
        return RoomName;
    }

    public void setRoomName(String roomName) {
        RoomName = roomName;
    }
}
