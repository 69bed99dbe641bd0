/*
 * Presenter for the search screen. init has the view set up its input and history list, and
 * initUiData loads the stored history. search checks the key, records it in history with a
 * timestamp, then hands it to the view to run the query.
 */
package tw.solvetro.android.ui.Shop.Presenter.Impl;

import java.util.ArrayList;
import java.util.List;

import tw.solvetro.android.bean.SearchHistoryBean;
import tw.solvetro.android.model.SearchHistoryModel;
import tw.solvetro.android.model.impl.SearchHistoryModelImpl;
import tw.solvetro.android.ui.Shop.Presenter.SearchPresenter;
import tw.solvetro.android.ui.Shop.View.SearchView;
import tw.solvetro.android.utils.BaseUtils;
import tw.solvetro.android.utils.DateUtils;

/**
 * 搜索 Presenter 实现类（MVP 架构）
 */
public class SearchPresenterImpl implements SearchPresenter {

    private SearchView mView;                   // 接口视图
    private SearchHistoryModel mHistoryModel;   // 搜索历史数据模型

    public SearchPresenterImpl(SearchView view) {
        mView = view;
        mHistoryModel = new SearchHistoryModelImpl();
    }

    @Override
    public void init() {
        mView.initEtSearchKey();    // 设置搜索框内容监听
        mView.initLvHistory();      // 设置 ListView 监听
    }

    @Override
    public void initUiData() {
        // 查询搜索历史，如果没有数据，则使用空集合
        List<SearchHistoryBean> list = mHistoryModel.getSearchHistoryList();
        // A null history from the model is replaced by an empty list, so the view never receives
        // null.
        if(list==null){
            list = new ArrayList<>();
        }
        mView.setSearchHistoryList(list);
    }

    @Override
    public void search(String key) {
        // Keys that BaseUtils.isEmpty rejects only produce a message; nothing is stored or
        // searched.
        if(BaseUtils.isEmpty(key)){
            mView.showMsg("请输入搜索内容");
        }else{
            // 保存/更新 搜索历史数据
            SearchHistoryBean bean = new SearchHistoryBean();
            bean.setKey(key);
            bean.setTime(DateUtils.getTime("yyyy/MM/dd HH:mm:ss"));
            // History is written before the view runs the search, so the key is recorded before
            // any search result exists.
            mHistoryModel.saveOrUpdate(bean);
            // 搜索
            mView.search(key);
        }
    }
}
