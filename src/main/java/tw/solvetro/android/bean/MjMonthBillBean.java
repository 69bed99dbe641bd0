/*
 * Holds one monthly charge: amount, dueamount and price as doubles, and costcode, costname and
 * receivablesid as Strings. It is plain data with no Parcelable or Serializable support, unlike
 * MjBillBean, and its id field is named receivablesid rather than pk_receivablesid.
 */
package tw.solvetro.android.bean;

public class MjMonthBillBean {

    /**
     * The double fields default to 0.0 and use binary floating point, so adding 0.1 and 0.2 gives
     * 0.30000000000000004.
     */
    private double amount;
    private String costcode;
    private String costname;
    private double dueamount;
    private String receivablesid;
    private double price;

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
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

    public String getReceivablesid() {
        return receivablesid;
    }

    public void setReceivablesid(String receivablesid) {
        this.receivablesid = receivablesid;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }
}
