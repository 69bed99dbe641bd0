/*
 * Full detail of one goods item: shop, images, both prices, count and unit, the shop's phone, and
 * the property groups from which specs are chosen.
 */
package tw.solvetro.android.bean;

import java.util.List;

public class ShopGoodsDetailBean {

    private String ResourcesID;
    private String BussId;
    private String Img;
    private double ResourcesSalePrice;
    private double ResourcesDisCountPrice;
    /**
     * A whole number, counted in the unit given by ResourcesUnit.
     */
    private int ResourcesCount;
    private String ResourcesUnit;
    private String BussMobileTel;
    /**
     * Each property holds its own spec list, so specs nest two deep: first the property, then its
     * details.
     */
    private List<PropertyBean> Property;

    public String getResourcesID() {
        return ResourcesID;
    }

    public String getBussId() {
        return BussId;
    }

    public String getImg() {
        return Img;
    }

    public double getResourcesSalePrice() {
        return ResourcesSalePrice;
    }

    public double getResourcesDisCountPrice() {
        return ResourcesDisCountPrice;
    }

    public int getResourcesCount() {
        return ResourcesCount;
    }

    public String getResourcesUnit() {
        return ResourcesUnit;
    }

    public String getBussMobileTel() {
        return BussMobileTel;
    }

    public List<PropertyBean> getProperty() {
        return Property;
    }
}
