/*
 * Screen contract for the payment hub: a house switcher, a pager with four tabs whose background
 * and text colour are each set separately, and ways to push the current house to the fragments or
 * broadcast a data refresh.
 */
package tw.solvetro.android.ui.PayMent.View;

import java.util.List;

import tw.solvetro.android.bean.BindCommunityBean;

public interface PayMentView {
    void setCurrHouseName(String currHouseNickName);

    void showHouseList(List<BindCommunityBean> list);

    void switchView(int position);

    void initViewPage();

    void setTvCurrentFeesBackground(int resId);

    void setTvMonthBillBackground(int resId);

    void setTvCurrentAdvanceBackground(int resId);

    void setTvPayMentHistoryBackground(int resId);

    void setTvCurrentFeesTextColor(int color);

    void setTvMonthBillTextColor(int color);

    void setTvCurrentAdvanceTextColor(int color);

    void setTvPayMentHistoryTextColor(int color);

    void sendNotifyDataBroadcast();

    void showMsg(String message);

    void setFragmentData(BindCommunityBean currHouse);
}
