/*
 * Declares the calls the comment list screen makes on its presenter: setup from an intent,
 * refreshing and paging, handling page JSON, agreeing, deleting and opening follow-up comments.
 */
package tw.solvetro.android.ui.Comment.Presenter;

import android.content.Intent;

import tw.solvetro.android.bean.ReviewsBean;

public interface CommentPresenter {
    void init(Intent intent);

    void setReviewsList(String s);

    void onRefresh();

    void onRefreshLoadMore();

    void setagree(int position, String id);

    void setDelete(String id);

    void toFollowCommentActivity(ReviewsBean reviewsBean);
}
