/*
 * A shop banner: the image shown and the url it opens.
 */
package tw.solvetro.android.bean;

public class ShopBannerInfoBean {

    private String ImageUrl;
    private String ContentURL;

    public String getImageUrl() {
        return ImageUrl;
    }

    public String getContentURL() {
        return ContentURL;
    }
}
