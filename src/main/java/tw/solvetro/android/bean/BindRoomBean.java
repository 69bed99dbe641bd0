/*
 * Holds a room's sign, its long id and a unit number, and builds a unit label from that number.
 */
package tw.solvetro.android.bean;

import android.text.TextUtils;

import java.io.Serializable;

public class BindRoomBean implements Serializable {

    private String RoomSign;
    private long RoomID;
    private String UnitSNum;

    private String UnitName;

    public String getRoomSign() {
        return RoomSign;
    }

    public void setRoomSign(String RoomSign) {
        this.RoomSign = RoomSign;
    }

    public long getRoomID() {
        return RoomID;
    }

    public void setRoomID(long RoomID) {
        this.RoomID = RoomID;
    }

    public String getUnitSNum() {
        return UnitSNum;
    }

    public void setUnitSNum(String UnitSNum) {
        this.UnitSNum = UnitSNum;
    }

    /**
     * The UnitName field is never read here; the label is built from UnitSNum instead. For
     * example, "3" gives "3单元", while null or "" gives "".
     */
    public String getUnitName() {
        return (TextUtils.isEmpty(UnitSNum)) ? "" : UnitSNum + "单元";
    }
}
