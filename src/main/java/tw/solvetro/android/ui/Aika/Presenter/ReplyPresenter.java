/*
 * Presenter contract for the proposal list: setup, refresh, receiving results and opening an
 * item's detail.
 */
package tw.solvetro.android.ui.Aika.Presenter;

import java.util.List;

import tw.solvetro.android.bean.AikaReplyBean;

public interface ReplyPresenter {
    void init();

    void initUiData();

    void finishRefresh();

    void setReplyList(List<AikaReplyBean> replyList);

    void toReplyDetail(AikaReplyBean aikaReplyBean);
}
