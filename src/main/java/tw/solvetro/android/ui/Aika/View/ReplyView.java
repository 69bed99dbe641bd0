/*
 * View contract for the proposal list: list and pull-to-refresh setup, fetching, showing results,
 * the greeting and opening a detail.
 */
package tw.solvetro.android.ui.Aika.View;

import java.util.List;

import tw.solvetro.android.bean.AikaReplyBean;

public interface ReplyView {
    void initListView();

    void initMaterialRefresh();

    void getReplyList(String userId,String houseId,String communityId);

    void finishRefresh();

    void setReplyList(List<AikaReplyBean> replyList);

    void toReplyDetail(String id);

    void initHello(String name);

    void showMsg(String msg);
}
