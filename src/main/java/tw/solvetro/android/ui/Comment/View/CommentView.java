/*
 * Declares what the comment list presenter asks of its screen: fetching pages, replacing or
 * appending the list, showing messages, exiting, setting up widgets, and starting agree, delete
 * and follow-up navigation.
 */
package tw.solvetro.android.ui.Comment.View;

import java.util.List;

import tw.solvetro.android.bean.ReviewsBean;

public interface CommentView {
    void getCommentList(String userId, String infoId, int type, int pageIndex, int pageSize);

    void setList(List<ReviewsBean> reviewsBeanList);

    void addList(List<ReviewsBean> reviewsBeanList);

    void delete(String id, String userId, int type);

    void initListener();

    void showMsg(String s);

    void exit();

    void initRecycleView();

    void initRefresh();

    void toFollowCommentActivity(ReviewsBean reviewsBean, String infoId, int type);

    void agree(String userId, int position, String id);
}
