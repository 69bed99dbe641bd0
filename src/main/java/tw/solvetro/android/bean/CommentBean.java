/*
 * Holds four long counters: the comment, agree and read counts plus IsAgree, all 0 until set.
 */
package tw.solvetro.android.bean;

public class CommentBean {

    private long CommentCount;
    private long AgreeCount;
    private long ReadCount;
    /**
     * IsAgree is a long rather than a boolean, so any meaning of its values is left to the code
     * that reads it.
     */
    private long IsAgree;

    public long getCommentCount() {
        return CommentCount;
    }

    public void setCommentCount(long CommentCount) {
        this.CommentCount = CommentCount;
    }

    public long getAgreeCount() {
        return AgreeCount;
    }

    public void setAgreeCount(long AgreeCount) {
        this.AgreeCount = AgreeCount;
    }

    public long getReadCount() {
        return ReadCount;
    }

    public void setReadCount(long ReadCount) {
        this.ReadCount = ReadCount;
    }

    public long getIsAgree() {
        return IsAgree;
    }

    public void setIsAgree(long IsAgree) {
        this.IsAgree = IsAgree;
    }
}
