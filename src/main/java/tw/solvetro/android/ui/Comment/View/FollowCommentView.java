/*
 * Declares what the follow-up comment presenter asks of its screen: loading detail and reply
 * pages, replacing or appending replies, delete, agree and submit requests, toasts, success
 * notices and refresh setup.
 */
package tw.solvetro.android.ui.Comment.View;

import java.util.List;

import tw.solvetro.android.bean.ReviewsBean;

public interface FollowCommentView {

    void getDetailsInfo(String id, String userId);

    void addList(List<ReviewsBean> reviewsBeanList);

    void setList(List<ReviewsBean> reviewsBeanList);

    void initPostDetails(int pageIndex, int pageSize);

    void delete(String id, String userId, int type);

    void initRecyclerView();

    void aoutRefresh();

    void agree(String userId, int position, String id);

    void submit(String userId, String comment, String itemId);

    void showToast(String s);

    void deleteSuccess();

    void submitSuccess();

    void agreeSuccess();

    void initRefresh();
}
