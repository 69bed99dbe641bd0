/*
 * One listed goods entry with its image, name, shop name, sale price and receipt date.
 */
package tw.solvetro.android.bean;

public class MyStoreupBean {

    private String Img;
    private String ResourcesName;
    private String BussName;
    private double ResourcesSalePrice;
    private String ReceiptDate;
    /**
     * Two ids are kept: Id for this entry itself and ResourcesID, the same key the goods beans use
     * for a goods item.
     */
    private String Id;
    private String ResourcesID;

    public String getImg() {
        return Img;
    }

    public String getResourcesName() {
        return ResourcesName;
    }

    public String getBussName() {
        return BussName;
    }

    public double getResourcesSalePrice() {
        return ResourcesSalePrice;
    }

    public String getReceiptDate() {
        return ReceiptDate;
    }

    public String getId() {
        return Id;
    }

    public String getResourcesID() {
        return ResourcesID;
    }
}
