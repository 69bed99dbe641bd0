/*
 * Detail of one second-hand post: its text, original price, contact phone, agree flag and
 * community.
 */
package tw.solvetro.android.bean.secondHandMarket;

public class MarketDetailsBean {

    private String Content;
    /**
     * A whole-number price, unlike the double prices of shop goods.
     */
    private int OriginalPrice;
    private String LinkPhone;
    /**
     * IsAgree is an int flag, not a boolean.
     */
    private int IsAgree;
    private String CommName;
    private String CommunityID;

    public String getContent() {
        return Content;
    }

    public int getOriginalPrice() {
        return OriginalPrice;
    }

    public String getLinkPhone() {
        return LinkPhone;
    }

    public int getIsAgree() {
        return IsAgree;
    }

    public String getCommName() {
        return CommName;
    }

    public String getCommunityID() {
        return CommunityID;
    }
}
