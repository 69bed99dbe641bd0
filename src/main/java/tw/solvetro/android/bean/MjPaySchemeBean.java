/*
 * Describes a pay scheme by id, name, code and memo.
 */
package tw.solvetro.android.bean;

public class MjPaySchemeBean {

    private String schemeid;
    private String schemename;
    private String schemecode;
    private String memo;

    public String getSchemeid() {
        return schemeid;
    }

    public void setSchemeid(String schemeid) {
        this.schemeid = schemeid;
    }

    public String getSchemename() {
        return schemename;
    }

    public void setSchemename(String schemename) {
        this.schemename = schemename;
    }

    /**
     * Code and memo have setters but no getters here, so only id and name can be read back.
     */
    public void setSchemecode(String schemecode) {
        this.schemecode = schemecode;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }
}
