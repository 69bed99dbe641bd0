package tw.solvetro.android.bean;

/**
 * One spec of a goods property; Price is added to the goods price.
 */
public class PropertyDetailBean {

    private String PropertyId;
    private String SpecId;
    private String SpecName;
    private double Price;

    public String getPropertyId() {
        return PropertyId;
    }

    public String getSpecId() {
        return SpecId;
    }

    public String getSpecName() {
        return SpecName;
    }

    public double getPrice() {
        return Price;
    }
}
