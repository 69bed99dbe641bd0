/*
 * Holds a title, body and creation date as text, read through getters only.
 */
package tw.solvetro.android.bean;

/**
 * A prevention notice of the community.
 */
public class PrevwntBean {

    private String Title;
    private String Content;
    /**
     * Kept as the server's text, with no date parsing here.
     */
    private String CreateDate;

    public String getTitle() {
        return Title;
    }

    public String getContent() {
        return Content;
    }

    public String getCreateDate() {
        return CreateDate;
    }
}
