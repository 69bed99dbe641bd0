/*
 * View contract for the screen that switches between the advice and reply pages. It covers the tab
 * styling, the current house name, the house picker, notifying by broadcast and showing messages.
 */
package tw.solvetro.android.ui.Aika.View;

import java.util.List;

import tw.solvetro.android.bean.BindCommunityBean;

public interface AikaView {
    void initViewPage();

    void selectView(int index);

    void sendNotifyDataBroadcast();

    void setCurrHouseName(String houseName);

    void setTvAdviceBackground(int resId);

    void setTvReplyBackground(int resId);

    void setTvAdviceTextColor(int resId);

    void setTvReplyTextColor(int resId);

    void showHouseList(List<BindCommunityBean> list);

    void showMsg(String msg);

}
