/*
 * Shared request callback for these screens. It shows the owning activity's progress indicator
 * from start to finish and parses the body as a BaseResponse. When Result is true, it passes the
 * data text and the page total to onData; otherwise it shows the data text as a message. Failures
 * show the message supplied by the request layer.
 */
package tw.solvetro.android.ui.Comment;

import com.chainstrong.httpmodel.base.BaseObserver;
import com.google.gson.Gson;

import tw.solvetro.android.bean.BaseResponse;
import tw.solvetro.android.view.BaseActivity;

/**
 * 请求回调：Result 为 true 时把 data（及分页总数）交给 onData，否则提示 data；请求期间显示加载框
 */
public abstract class ResultObserver extends BaseObserver<String> {

    private final BaseActivity activity;

    public ResultObserver(BaseActivity activity) {
        this.activity = activity;
    }

    protected abstract void onData(String data, int total);

    @Override
    protected void onStart() {
        activity.setProgressVisible(true);
    }

    @Override
    protected void onSuccess(String body, int total) {
        BaseResponse response = new Gson().fromJson(body, BaseResponse.class);
        if (response.isResult()) {
            onData(response.getData().toString(), total);
        } else {
            activity.showMsg(response.getData().toString());
        }
    }

    @Override
    protected void onFailure(Throwable e, boolean isNetWorkError, String msg) {
        activity.showMsg(msg);
    }

    @Override
    protected void onFinish() {
        activity.setProgressVisible(false);
    }
}
