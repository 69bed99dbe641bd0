/*
 * Declares the view–presenter contract for the market listing details screen. PostDetailsView is
 * implemented by PostDetailsActivity, which sends the requests and updates the UI.
 * PostDetailsPresenter is what the activity calls to load, page, submit, like and delete. Server
 * data comes back to the presenter as raw JSON strings through setResult, setReviewsList,
 * getResult and agree. Parsed comments reach the view through setList and addList.
 */
package tw.solvetro.android.ui.PostDetails;

import java.util.List;

import tw.solvetro.android.bean.ReviewsBean;

public interface PostDetailsContract {
    interface PostDetailsView{
        void initTitleBar();
        void initListener();
        void initRecyclerView();
        void initRefresh();
        void showToast(String msg);
        void finishRefresh();
        void aoutRefresh();

        void initPostDetails(String userId, String accountIdentifier, int pageSize, int currentPage);
        void getDetailsInfo(String infoId, String userId);
        void submit(String content, String parentId, String imgs);
        void agree(String evaluationID, int state, String userId);
        void delete(String evaluationID, String info, int state);
        void agreeInfo(String infoId, int state, String userId);

        void submitSuccess();
        void deleteSuccess();
        void agreeSuccess();
        void setList(List<ReviewsBean> reviews);
        void addList(List<ReviewsBean> reviews);
    }

    interface PostDetailsPresenter{
        void init();
        void onRefresh(int action);
        boolean isEnd();
        void loadMore();
        void initData(String subjectId);
        void submit(String content,  String imgs);
        void setReviewsList(String json);
        void setagree(int state,String evaluationId);
        void agree(String evaluationId);

        void getResult(String json);
        void setPostDetails(String json);
        void getDetailsInfo(String infoId);
        void setdelete(String evaluationId, int pos);

        /**
         * Takes only the new like state. The activity's click handler passes 1 to like and 0 to
         * unlike.
         */
        void agreeInfo(int state);
        void setResult(String result);
    }
}
