/*
 * Runs a goods search. A keyword from the box (search button or keyboard search action) or a
 * tapped history entry goes to SearchPresenterImpl.search, and the view's search method opens
 * ShopStoreActivity with that key as the "Key" extra. History is reloaded through initUiData every
 * time the page resumes. setSearchHistoryList then replaces the adapter's contents with each
 * entry's key.
 */
package tw.solvetro.android.ui.Shop;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

import mj.cust.android.R;
import tw.solvetro.android.bean.SearchHistoryBean;
import tw.solvetro.android.ui.Shop.Presenter.Impl.SearchPresenterImpl;
import tw.solvetro.android.ui.Shop.Presenter.SearchPresenter;
import tw.solvetro.android.ui.Shop.View.SearchView;
import tw.solvetro.android.view.BaseActivity;

/**
 * 商品搜索：输入关键字或点历史记录，结果在 ShopStoreActivity 显示
 */
@ContentView(R.layout.activity_search)
public class SearchActivity extends BaseActivity implements SearchView {

    @ViewInject(R.id.et_search_key)
    private EditText etSearchKey;
    @ViewInject(R.id.lv_history)
    private ListView lvHistory;

    private ArrayAdapter<String> historyAdapter;
    private SearchPresenter mPresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = new SearchPresenterImpl(this);
        mPresenter.init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the front, not just once, so the history list is fresh after
        // coming back from the results page.
        mPresenter.initUiData();
    }

    @Event({R.id.iv_back, R.id.tv_search})
    private void click(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_search:
                // The text is trimmed before it reaches the presenter; for example, "  tea "
                // becomes "tea".
                mPresenter.search(etSearchKey.getText().toString().trim());
                break;
        }
    }

    @Override
    public void initEtSearchKey() {
        etSearchKey.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed. Other actions return false, so
                // their default handling still applies.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    mPresenter.search(etSearchKey.getText().toString().trim());
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void initLvHistory() {
        // Starts with an empty list. item_search_history must contain a TextView with id tv_key,
        // which the ArrayAdapter fills with each string.
        historyAdapter = new ArrayAdapter<>(this, R.layout.item_search_history, R.id.tv_key, new ArrayList<String>());
        lvHistory.setAdapter(historyAdapter);
        lvHistory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tapped history row is searched with its stored text directly; the edit box is
                // not changed.
                mPresenter.search(historyAdapter.getItem(position));
            }
        });
    }

    @Override
    public void setSearchHistoryList(List<SearchHistoryBean> list) {
        // Clearing first keeps repeated onResume loads from duplicating entries. list must be
        // non-null.
        historyAdapter.clear();
        for (SearchHistoryBean bean : list) {
            historyAdapter.add(bean.getKey());
        }
    }

    @Override
    public void search(String key) {
        Intent intent = new Intent(this, ShopStoreActivity.class);
        intent.putExtra("Key", key);
        startActivity(intent);
    }
}
