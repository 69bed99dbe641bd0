/*
 * Splits RxJava events into hooks for subclasses. onNext pulls "total" out of a String payload.
 * onError labels the failure as network (an IOException) or server (anything else, such as the
 * status error from HttpModel). Error and completion both end in onFinish.
 */
package com.chainstrong.httpmodel.base;

import org.json.JSONObject;

import java.io.IOException;

import io.reactivex.observers.DisposableObserver;

/**
 * 请求回调：onStart → onSuccess / onFailure → onFinish
 */
public abstract class BaseObserver<T> extends DisposableObserver<T> {

    @Override
    protected void onStart() {
    }

    protected void onSuccess(T t) {
    }

    /**
     * @param total 分页列表的总条数（回复中的 total），没有时为 0
     */
    protected void onSuccess(T t, int total) {
        onSuccess(t);
    }

    protected void onFailure(Throwable e, boolean isNetWorkError, String msg) {
    }

    protected void onFinish() {
    }

    @Override
    public void onNext(T t) {
        int total = 0;
        if (t instanceof String) {
            try {
                // A payload that is not a JSON object, or one without total, leaves total at 0.
                total = new JSONObject((String) t).optInt("total");
            } catch (Exception ignored) {
            }
        }
        onSuccess(t, total);
    }

    @Override
    public void onError(Throwable e) {
        boolean isNetWorkError = e instanceof IOException;
        onFailure(e, isNetWorkError, isNetWorkError ? "网络连接失败，请检查网络" : "服务器异常：" + e.getMessage());
        onFinish();
    }

    @Override
    public void onComplete() {
        onFinish();
    }
}
