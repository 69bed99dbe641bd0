package tw.solvetro.android.model;

import java.util.List;

import tw.solvetro.android.bean.SearchHistoryBean;

public interface SearchHistoryModel {

    /**
     * The newest 20 searches, newest first; null if the query fails.
     */
    List<SearchHistoryBean> getSearchHistoryList();

    void saveOrUpdate(SearchHistoryBean history);
}
