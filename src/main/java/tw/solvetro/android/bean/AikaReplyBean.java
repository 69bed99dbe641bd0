/*
 * Carries one suggestion with its reply state, date, text and replier, and its evaluation level,
 * all kept as the text the server sends. There are no setters, so callers only read these values.
 */
package tw.solvetro.android.bean;

/**
 * An Aika suggestion and its reply. Dates come as yyyy/MM/dd HH:mm:ss; ReplyStats is "已回复" once replied.
 */
public class AikaReplyBean {

    private String SuggestionsID;
    private String IssueDate;
    private String SuggestionsContent;
    private String ReplyStats;
    private String ReplyDate;
    private String ReplyContent;
    private String ReplyPeople;
    /**
     * Kept as text like every other field here, and nothing in this class parses it as a number.
     */
    private String EvaluationLevel;

    public String getSuggestionsID() {
        return SuggestionsID;
    }

    public String getIssueDate() {
        return IssueDate;
    }

    public String getSuggestionsContent() {
        return SuggestionsContent;
    }

    public String getReplyStats() {
        return ReplyStats;
    }

    public String getReplyDate() {
        return ReplyDate;
    }

    public String getReplyContent() {
        return ReplyContent;
    }

    public String getReplyPeople() {
        return ReplyPeople;
    }

    public String getEvaluationLevel() {
        return EvaluationLevel;
    }
}
