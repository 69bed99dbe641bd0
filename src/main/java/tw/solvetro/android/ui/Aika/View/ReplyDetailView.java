/*
 * View contract for the proposal detail screen. The presenter calls these to load the detail, fill
 * each text field, control the rating bar and send a rating.
 */
package tw.solvetro.android.ui.Aika.View;

public interface ReplyDetailView {
    void showMsg(String msg);

    void getReplyDetail(String communityId,String id);

    void setSubmitDate(String date);

    void setSubmitContent(String content);

    void setReplyState(String state);

    void setReplyDate(String date);

    void setReplyContent(String content);

    void setReplyPeople(String people);

    /**
     * star is the whole-number rating the presenter has already checked to lie from 1 to 5.
     */
    void submitRating(String id,int star,String communityId);

    void setRatingBarIsIndicator(boolean isIndicator);

    void setRating(float rating);

    void setCanSubmit(boolean canSubmit);
}
