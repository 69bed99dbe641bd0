/*
 * Presenter contract for the proposal detail screen: loading, rating and reloading after a rating
 * is submitted.
 */
package tw.solvetro.android.ui.Aika.Presenter;

import android.content.Intent;

import java.util.List;

import tw.solvetro.android.bean.AikaReplyBean;

public interface ReplyDetailPresenter {
    void init(Intent intent);

    void initUiData(List<AikaReplyBean> replyList);

    void submitRating(float rating);

    void submitRatingSuccess(String msg);
}
