/*
 * Carries one banner: its id, the image to show and the url its content opens.
 */
package tw.solvetro.android.bean;

public class BannerInfoBean {

    private String Id;
    private String ImageURL;
    private String ContentURL;

    public String getId() {
        return Id;
    }

    public String getImageURL() {
        return ImageURL;
    }

    public String getContentURL() {
        return ContentURL;
    }
}
