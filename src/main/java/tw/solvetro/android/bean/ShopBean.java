/*
 * One goods item as listed, with its sale and discount prices, type and images.
 */
package tw.solvetro.android.bean;

/**
 * A goods item in a list. Img holds comma-separated image urls; IsBp is "是" or "否".
 */
public class ShopBean {

    private String ResourcesID;
    private String ResourcesName;
    /**
     * Two prices are kept side by side, and this class does not choose between them.
     */
    private double ResourcesSalePrice;
    private double ResourcesDisCountPrice;
    private String Typename;
    /**
     * Split on commas to get single urls, e.g. "a.jpg,b.jpg" gives two images.
     */
    private String Img;
    private String IsBp;

    public String getResourcesID() {
        return ResourcesID;
    }

    public String getResourcesName() {
        return ResourcesName;
    }

    public double getResourcesSalePrice() {
        return ResourcesSalePrice;
    }

    public double getResourcesDisCountPrice() {
        return ResourcesDisCountPrice;
    }

    public String getTypename() {
        return Typename;
    }

    public String getImg() {
        return Img;
    }

    public String getIsBp() {
        return IsBp;
    }
}
