/*
 * Screen contract for the bound-house list driven by MyBindPresenterImpl: widget setup, refresh
 * control, loading bindings by mobile, showing them, and starting a binding.
 */
package tw.solvetro.android.ui.Bind.View;

import java.util.List;

import tw.solvetro.android.bean.BindCommunityBean;

/**
 * 我的绑定
 */
public interface MyBindView {
    void initListView();
    void initMaterialRefresh();
    void autoRefresh();
    void getBindCommunity(String mobile);

    void setBindCommunityList(List<BindCommunityBean> data);

    void showMsg(String text);

    void toBind();
    void finishRefresh();
    void manualBindRoom(String id, String mobile, int code);//手动绑定房屋
}
