/*
 * Holds six String fields, VNAME, MNY, PK_CUSTOMERID, PK_HOUSEID, VCUSNAME and VHNAME, with
 * accessors named after them in the same case. MNY is also a String, so nothing here parses or
 * checks it as a number, and a caller must convert it before any arithmetic.
 */
package tw.solvetro.android.bean;

public class MjAdvanceBean {
    private String VNAME;
    private String MNY;
    private String PK_CUSTOMERID;
    private String PK_HOUSEID;
    private String VCUSNAME;
    private String VHNAME;

    public String getVNAME() {
        return VNAME;
    }

    public void setVNAME(String VNAME) {
        this.VNAME = VNAME;
    }

    public String getMNY() {
        return MNY;
    }

    public void setMNY(String MNY) {
        this.MNY = MNY;
    }

    public String getPK_CUSTOMERID() {
        return PK_CUSTOMERID;
    }

    public void setPK_CUSTOMERID(String PK_CUSTOMERID) {
        this.PK_CUSTOMERID = PK_CUSTOMERID;
    }

    public String getPK_HOUSEID() {
        return PK_HOUSEID;
    }

    public void setPK_HOUSEID(String PK_HOUSEID) {
        this.PK_HOUSEID = PK_HOUSEID;
    }

    public String getVCUSNAME() {
        return VCUSNAME;
    }

    public void setVCUSNAME(String VCUSNAME) {
        this.VCUSNAME = VCUSNAME;
    }

    public String getVHNAME() {
        return VHNAME;
    }

    public void setVHNAME(String VHNAME) {
        this.VHNAME = VHNAME;
    }
}
