/*
 * Adapts the xUtils CommonCallback to three optional hooks that subclasses override. Cancellation
 * is ignored.
 */
package app.ui;

import org.xutils.common.Callback;

/**
 * x.http() 的回调：成功交给 doSuccess，出错交给 doFailure，结束时 doFinish
 */
public class ResultCallback<T> implements Callback.CommonCallback<T> {

    protected void doSuccess(T result) {
    }

    protected void doFailure(String result) {
    }

    protected void doFinish() {
    }

    @Override
    public void onSuccess(T result) {
        doSuccess(result);
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        // Only the message is passed on, and getMessage can be null, so doFailure may receive
        // null.
        doFailure(ex.getMessage());
    }

    @Override
    public void onCancelled(CancelledException cex) {
    }

    @Override
    public void onFinished() {
        doFinish();
    }
}
