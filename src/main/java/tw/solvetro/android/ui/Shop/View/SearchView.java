/*
 * Declares the product search screen: key input and history list setup, history delivery,
 * searching by key, and messages.
 */
package tw.solvetro.android.ui.Shop.View;

import java.util.List;

import tw.solvetro.android.bean.SearchHistoryBean;

/**
 * 商品搜索
 */
public interface SearchView {

    void initEtSearchKey();

    void initLvHistory();

    void setSearchHistoryList(List<SearchHistoryBean> list);

    void search(String key);

    void showMsg(String msg);
}
