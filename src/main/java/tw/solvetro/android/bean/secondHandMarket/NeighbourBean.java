/*
 * One shape is shared by second-hand posts and by market or circle types, so each instance uses
 * only some of its fields.
 */
package tw.solvetro.android.bean.secondHandMarket;

/**
 * A second-hand post, or a market/circle type (ID with MarketName or CircleName). Images are comma-separated; Price 0 means negotiable.
 */
public class NeighbourBean {

    /**
     * ID is filled in both uses, so it alone cannot tell a post from a type.
     */
    private String ID;
    private String Title;
    /**
     * The poster's id, name and picture are kept on the post itself.
     */
    private String UserID;
    private String UserName;
    private String UserPic;
    private String Images;
    /**
     * An int, so 0 means negotiable rather than free, and that case should be shown apart.
     */
    private int Price;
    private String Quality;
    private String LastEditDate;
    /**
     * Names and images come in pairs: MarketName with MarketImage, CircleName with CircleImage.
     */
    private String MarketName;
    private String MarketImage;
    private String CircleName;
    private String CircleImage;

    public String getID() {
        return ID;
    }

    public String getTitle() {
        return Title;
    }

    public String getUserID() {
        return UserID;
    }

    public String getUserName() {
        return UserName;
    }

    public String getUserPic() {
        return UserPic;
    }

    public String getImages() {
        return Images;
    }

    public int getPrice() {
        return Price;
    }

    public String getQuality() {
        return Quality;
    }

    public String getLastEditDate() {
        return LastEditDate;
    }

    public String getMarketName() {
        return MarketName;
    }

    public String getMarketImage() {
        return MarketImage;
    }

    public String getCircleName() {
        return CircleName;
    }

    public String getCircleImage() {
        return CircleImage;
    }
}
