/*
 * Declares the presenter side of the follow-up comment screen: paging its reply list, agreeing,
 * deleting and submitting replies, plus callbacks that take server response strings, such as
 * setReviewsList, getResult, setResult and agree.
 */
package tw.solvetro.android.ui.Comment.Presenter;

public interface FollowCommentPresenter {

    void init();

    void setPostDetails(String s);

    void onRefresh(int position);

    void setdelete(String id, int type);

    void setagree(int position, String id);

    void loadMore();

    boolean isEnd();

    void initData();

    void setReviewsList(String s);

    void submit(String content, String itemId);

    void getDetailsInfo(String userId);

    void getResult(String s);

    void setResult(String s);

    void agree(String s);
}
