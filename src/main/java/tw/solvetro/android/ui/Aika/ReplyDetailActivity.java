/*
 * Shows a single proposal, with its submission, handling status, reply and star rating, and lets
 * the user submit a rating. onCreate sets up the title bar and gives the launching intent to
 * ReplyDetailPresenter. The ReplyDetailView methods are the presenter's callbacks: getReplyDetail
 * fetches the proposal, parses the data as a list of AikaReplyBean and passes it on, and the
 * setters fill in the fields and rating state. The submit button sends the rating bar value to the
 * presenter, which calls submitRating to post it. Both requests keep the progress indicator
 * visible from start to finish.
 */
package tw.solvetro.android.ui.Aika;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatRatingBar;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import app.jsapi.ServiceApi;

import com.chainstrong.httpmodel.base.BaseObserver;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import titlebar.TitleBarPresenter;
import titlebarimpl.TitleBarPresenterImpl;

import mj.cust.android.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

import tw.solvetro.android.bean.AikaReplyBean;
import tw.solvetro.android.bean.BaseResponse;
import tw.solvetro.android.ui.Aika.Presenter.Impl.ReplyDetailPresenterImpl;
import tw.solvetro.android.ui.Aika.Presenter.ReplyDetailPresenter;
import tw.solvetro.android.ui.Aika.View.ReplyDetailView;
import tw.solvetro.android.view.BaseActivity;

/**
 * 回复详情
 */
@ContentView(R.layout.layout_aika_reply_detail)
public class ReplyDetailActivity extends BaseActivity implements ReplyDetailView {

    @ViewInject(R.id.tv_submit_date)
    private AppCompatTextView tvSubmitDate;//提交日期
    @ViewInject(R.id.tv_submit_content)
    private AppCompatTextView tvSubmitContent;//提交内容
    @ViewInject(R.id.tv_reply_state)
    private AppCompatTextView tvReplyState;//处理状态
    @ViewInject(R.id.tv_reply_date)
    private AppCompatTextView tvReplyDate;//处理时间
    @ViewInject(R.id.tv_reply_content)
    private AppCompatTextView tvReplyContent;//处理内容
    @ViewInject(R.id.tv_reply_people)
    private AppCompatTextView tvReplyPeople;//处理人
    @ViewInject(R.id.ratingbar)
    private AppCompatRatingBar ratingBar;//评价星级
    @ViewInject(R.id.btn_submit)
    private AppCompatButton btnSubmit;//提交评价


    private TitleBarPresenter mTitlePresenter;
    private ReplyDetailPresenter mPresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {

        mTitlePresenter = new TitleBarPresenterImpl(this);
        mTitlePresenter.setTitleType(1);
        mTitlePresenter.setBackVisible(true);
        // Uses the same title string as the 爱咔 main screen.
        mTitlePresenter.showTitle(true, getString(R.string.index_aika));
        mPresenter = new ReplyDetailPresenterImpl(this);
        // The intent carries the proposal id that ReplyFragment stored under the "Id" extra.
        mPresenter.init(getIntent());
    }

    @Event({R.id.iv_back, R.id.btn_submit})
    private void click(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_submit:
                // getRating returns a float, but submitRating takes an int rating, so the
                // presenter converts it before posting.
                mPresenter.submitRating(ratingBar.getRating());
                break;
            default:
                break;
        }
    }

    @Override
    public void getReplyDetail(String communityId, String proposalId) {
        addRequest(ServiceApi.getProposalInfo(communityId, proposalId), new BaseObserver<String>() {

            @Override
            protected void onSuccess(String data) {
                BaseResponse mBaseResponse = new Gson().fromJson(data, BaseResponse.class);
                if (mBaseResponse.isResult()) {
                    // The detail response is parsed as a JSON array, so even a single proposal
                    // arrives as a List<AikaReplyBean>.
                    mPresenter.initUiData(new Gson().fromJson(mBaseResponse.getData().toString(), new TypeToken<List<AikaReplyBean>>() {
                    }.getType()));

                } else {
                    // When isResult is false, the text of getData is shown as the message.
                    showMsg(mBaseResponse.getData().toString());
                }
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError, String msg) {
                showMsg(msg);
            }

            @Override
            protected void onStart() {
                setProgressVisible(true);
            }

            @Override
            protected void onFinish() {
                setProgressVisible(false);
            }
        });
    }

    @Override
    public void setSubmitDate(String submitDate) {
        tvSubmitDate.setText(submitDate);
    }

    @Override
    public void setSubmitContent(String submitContent) {
        tvSubmitContent.setText(submitContent);
    }

    @Override
    public void setReplyState(String replyState) {
        tvReplyState.setText(replyState);
    }

    @Override
    public void setReplyDate(String replyDate) {
        tvReplyDate.setText(replyDate);
    }

    @Override
    public void setReplyContent(String replyContent) {
        tvReplyContent.setText(replyContent);
    }

    @Override
    public void setReplyPeople(String people) {
        tvReplyPeople.setText(people);
    }

    @Override
    public void setRatingBarIsIndicator(boolean isIndicator) {
        // An indicator rating bar only displays its value and takes no touch input; the presenter
        // uses this to lock the rating.
        ratingBar.setIsIndicator(isIndicator);
    }

    @Override
    public void setRating(float rating) {
        ratingBar.setRating(rating);
    }

    /**
     * The hidden button uses GONE rather than INVISIBLE, so it takes no layout space.
     */
    @Override
    public void setCanSubmit(boolean isCanSubmit) {
        if (isCanSubmit) {
            btnSubmit.setVisibility(View.VISIBLE);
        } else {
            btnSubmit.setVisibility(View.GONE);
        }
    }

    @Override
    public void submitRating(String proposalId, int rating, String communityId) {
        // The rating is sent as a whole star count, together with the proposal and community ids.
        addRequest(ServiceApi.setEvaluation(proposalId, rating, communityId), new BaseObserver<String>() {

            @Override
            protected void onSuccess(String data) {
                BaseResponse mBaseResponse = new Gson().fromJson(data, BaseResponse.class);
                if (mBaseResponse.isResult()) {
                    // On success the server's data text goes to the presenter; on a false result
                    // that same field is shown as the message.
                    mPresenter.submitRatingSuccess(mBaseResponse.getData().toString());

                } else {
                    showMsg(mBaseResponse.getData().toString());
                }
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError, String msg) {
                showMsg(msg);
            }

            @Override
            protected void onStart() {
                setProgressVisible(true);
            }

            @Override
            protected void onFinish() {
                setProgressVisible(false);
            }
        });
    }
}
