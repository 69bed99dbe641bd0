/*
 * Holds one charge line: a code, a name, three double amounts, three date strings, a receivable id
 * and a selection flag. The fields travel through the Parcel that writeToParcel writes and that
 * the protected constructor reads back via CREATOR. Both methods must therefore list the fields in
 * the same order and with the same types. toString prints all ten fields.
 */
package tw.solvetro.android.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * Parcelable, so it can travel in an Intent or Bundle, and Serializable, so it can travel inside a
 * PayMentBean. Its only constructor reads a Parcel and is protected.
 */
public class MjBillBean implements Parcelable, Serializable {

    private String costcode;
    private String costname;
    private double dueamount;
    private String pk_receivablesid;
    private double precamount;
    private double waivamount;
    private String feesduedate;
    private String feesenddate;
    private String feesstartdate;
    /**
     * isSelect is a selection flag kept alongside the charge data, and it is parcelled and
     * serialized with the rest.
     */
    private boolean isSelect;

    /**
     * Reads in exactly the order writeToParcel writes: strings and doubles interleaved, then a
     * final byte. Adding, removing or reordering a field on only one side shifts every later read,
     * so values land in the wrong fields or reading runs past the data.
     */
    protected MjBillBean(Parcel in) {
        costcode = in.readString();
        costname = in.readString();
        dueamount = in.readDouble();
        pk_receivablesid = in.readString();
        precamount = in.readDouble();
        waivamount = in.readDouble();
        feesduedate = in.readString();
        feesenddate = in.readString();
        feesstartdate = in.readString();
        // The flag comes back from one byte: any non-zero byte reads as true, matching the 1 or 0
        // written out.
        isSelect = in.readByte() != 0;
    }

    public String getCostcode() {
        return costcode;
    }

    public void setCostcode(String costcode) {
        this.costcode = costcode;
    }

    public String getCostname() {
        return costname;
    }

    public void setCostname(String costname) {
        this.costname = costname;
    }

    public double getDueamount() {
        return dueamount;
    }

    public void setDueamount(double dueamount) {
        this.dueamount = dueamount;
    }

    public String getPk_receivablesid() {
        return pk_receivablesid;
    }

    public void setPk_receivablesid(String pk_receivablesid) {
        this.pk_receivablesid = pk_receivablesid;
    }

    public double getPrecamount() {
        return precamount;
    }

    public void setPrecamount(double precamount) {
        this.precamount = precamount;
    }

    public double getWaivamount() {
        return waivamount;
    }

    public void setWaivamount(double waivamount) {
        this.waivamount = waivamount;
    }

    public String getFeesduedate() {
        return feesduedate;
    }

    public void setFeesduedate(String feesduedate) {
        this.feesduedate = feesduedate;
    }

    public String getFeesenddate() {
        return feesenddate;
    }

    public void setFeesenddate(String feesenddate) {
        this.feesenddate = feesenddate;
    }

    public String getFeesstartdate() {
        return feesstartdate;
    }

    public void setFeesstartdate(String feesstartdate) {
        this.feesstartdate = feesstartdate;
    }

    /**
     * Android looks up this public static CREATOR field by name when unparcelling, so a MjBillBean
     * cannot be read from a Parcel without it.
     */
    public static final Creator<MjBillBean> CREATOR = new Creator<MjBillBean>() {
        @Override
        public MjBillBean createFromParcel(Parcel in) {
            return new MjBillBean(in);
        }

        @Override
        public MjBillBean[] newArray(int size) {
            // Returns a null-filled array of the requested size for arrays of this type.
            return new MjBillBean[size];
        }
    };

    @Override
    public int describeContents() {
        // Returning 0 declares that the parcel holds no file descriptors, which matches the writes
        // below: only strings, doubles and a byte.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Any field added, removed or moved here needs the same change in the constructor's reads.
        dest.writeString(costcode);
        dest.writeString(costname);
        dest.writeDouble(dueamount);
        dest.writeString(pk_receivablesid);
        dest.writeDouble(precamount);
        dest.writeDouble(waivamount);
        dest.writeString(feesduedate);
        dest.writeString(feesenddate);
        dest.writeString(feesstartdate);
        // The boolean goes out as a single byte, 1 for true and 0 for false.
        dest.writeByte((byte) (isSelect ? 1 : 0));
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    @Override
    public String toString() {
        return "MjBillBean{" +
                "costcode='" + costcode + '\'' +
                ", costname='" + costname + '\'' +
                ", dueamount=" + dueamount +
                ", pk_receivablesid='" + pk_receivablesid + '\'' +
                ", precamount=" + precamount +
                ", waivamount=" + waivamount +
                ", feesduedate='" + feesduedate + '\'' +
                ", feesenddate='" + feesenddate + '\'' +
                ", feesstartdate='" + feesstartdate + '\'' +
                ", isSelect=" + isSelect +
                '}';
    }
}
