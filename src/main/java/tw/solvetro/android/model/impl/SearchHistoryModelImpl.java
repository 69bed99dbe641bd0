/*
 * Passes search-history reads and writes straight to the shared DbDaoUtils instance, so whether
 * saveOrUpdate inserts or updates is decided inside updateSearchHistory.
 */
package tw.solvetro.android.model.impl;

import java.util.List;

import tw.solvetro.android.bean.SearchHistoryBean;
import tw.solvetro.android.model.SearchHistoryModel;
import tw.solvetro.android.utils.DbDaoUtils;

public class SearchHistoryModelImpl implements SearchHistoryModel {

    @Override
    public List<SearchHistoryBean> getSearchHistoryList() {
        return DbDaoUtils.getInstance().getSearchHistory();
    }

    @Override
    public void saveOrUpdate(SearchHistoryBean history) {
        DbDaoUtils.getInstance().updateSearchHistory(history);
    }
}
