package tw.solvetro.android.bean;

/**
 * A notice. An empty NoticeType marks a community notice, which opens by InfoID; others open ContentURL.
 */
public class NotifyInfoBean {

    private String InfoID;
    private String NoticeType;
    private String Heading;
    private String IssueDate;
    private String ImageUrl;
    private String ContentURL;

    public String getInfoID() {
        return InfoID;
    }

    public String getNoticeType() {
        return NoticeType;
    }

    public String getHeading() {
        return Heading;
    }

    public String getIssueDate() {
        return IssueDate;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public String getContentURL() {
        return ContentURL;
    }
}
