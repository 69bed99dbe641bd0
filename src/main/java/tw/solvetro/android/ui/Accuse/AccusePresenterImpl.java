/*
 * Drives the report-type screen. init runs the view's setup steps in order and then loads data.
 * initData has the view fetch types for the selected community, or shows a prompt when none is
 * chosen. setAccuseList parses the returned JSON into AccuseBean items.
 */
package tw.solvetro.android.ui.Accuse;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import tw.solvetro.android.bean.AccuseBean;
import tw.solvetro.android.bean.CommunityBean;
import tw.solvetro.android.model.CommunityModel;
import tw.solvetro.android.model.impl.CommunityModelImpl;

public class AccusePresenterImpl implements AccuseContract.AccusePresenter {
    private CommunityModel communityModel;
    private AccuseContract.AccuseView mView;

    public AccusePresenterImpl(AccuseContract.AccuseView view) {
        mView = view;
        communityModel = new CommunityModelImpl();
    }

    @Override
    public void init() {
        mView.initTitleBar();
        mView.initListener();
        mView.initRefresh();
        mView.aoutRefresh();
        mView.initRecyclerView();
        initData();
    }

    @Override
    public void initData() {
        CommunityBean communityBean = communityModel.getCommunity();
        if (communityBean == null) {
            mView.showToast("请先选择小区");
            return;
        }
        mView.getAccuseList(communityBean.getId());
    }

    @Override
    public void setAccuseList(String list) {
        Gson gson = new Gson();
        List<AccuseBean> data = gson.fromJson(list, new TypeToken<List<AccuseBean>>() {
        }.getType());
        // Gson returns null for empty input or JSON null, so that case becomes an empty list and
        // the view is not given null.
        if (data == null) {
            data = new ArrayList<>();
        }
        mView.setList(data);
    }
}
