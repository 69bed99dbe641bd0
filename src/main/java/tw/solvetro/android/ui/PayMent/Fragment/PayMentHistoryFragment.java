/*
 * Lists past payments between two dates chosen by the user. The search button and pull-to-refresh
 * both send the current begin and end text to the presenter. getHistoricalPaymentList then
 * requests the list and reads the reply with org.json instead of BaseResponse. Parsed entries go
 * back through the presenter, and setHistoryList hands them to the adapter. Progress is shown in
 * the host PayMentActivity, and the list's own refresh spinner is also stopped when the request
 * ends.
 */
package tw.solvetro.android.ui.PayMent.Fragment;

import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.chainstrong.httpmodel.base.BaseObserver;
import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import app.adapter.PaymentHistoryAdapter;
import app.jsapi.ServiceApi;

import mj.cust.android.R;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import tw.solvetro.android.bean.BindCommunityBean;
import tw.solvetro.android.bean.PayMentHistoryBean;
import tw.solvetro.android.ui.PayMent.PayMentActivity;
import tw.solvetro.android.ui.PayMent.Presenter.Impl.PayMentHistoryPresenterImpl;
import tw.solvetro.android.ui.PayMent.Presenter.PayMentHistoryPresenter;
import tw.solvetro.android.ui.PayMent.View.PayMentHistoryView;
import tw.solvetro.android.utils.DateUtils;
import tw.solvetro.android.view.BaseFragment;
import tw.solvetro.android.view.DatePickDialogView;

@ContentView(R.layout.fragment_payment_history)
public class PayMentHistoryFragment extends BaseFragment implements PayMentHistoryView {

    /**
     * Begin date of the search range, shown in the "yyyy年M月dd日" pattern.
     */
    @ViewInject(R.id.et_begindate)
    private AppCompatEditText etBeginDate;

    @ViewInject(R.id.et_enddate)
    private AppCompatEditText etEndDate;

    @ViewInject(R.id.btn_search)
    private AppCompatButton btnSearch;

    @ViewInject(R.id.listview)
    private ListView lvList;

    private PaymentHistoryAdapter adapter;
    /**
     * Created in initData; the search button and the refresh listener call it, so initData has to
     * run first.
     */
    private PayMentHistoryPresenter mPresenter;
    @ViewInject(R.id.refresh)
    private MaterialRefreshLayout materialRefreshLayout;
    MaterialRefreshListener historyMaterialRefreshListener = new MaterialRefreshListener() {
        @Override
        public void onRefresh(final MaterialRefreshLayout materialRefreshLayout) {
            // Pull-to-refresh reruns the search with whatever dates are on screen at that moment.
            mPresenter.search(etBeginDate.getText().toString(),etEndDate.getText().toString());
        }

        @Override
        public void onfinish() {
            super.onfinish();
        }

        @Override
        public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
            // Load-more only defers to the library's default, so there is no paging.
            super.onRefreshLoadMore(materialRefreshLayout);
        }
    };

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        return x.view().inject(this, inflater, container);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        mPresenter = new PayMentHistoryPresenterImpl(this);
        mPresenter.init();
    }

    public void setFragmentData(BindCommunityBean bindCommunityBean) {
        mPresenter.setFragmentData(bindCommunityBean);
    }

    @Override
    public void initEtDate() {
        // Both fields start at today's date, so the first search covers a single day.
        etBeginDate.setText(DateUtils.getTime("yyyy年M月dd日"));
        etBeginDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DatePickDialogView pic = new DatePickDialogView(getActivity());
                pic.dateTimePicKDialog(etBeginDate, true, false, "yyyy年M月dd日").show();
            }
        });
        etEndDate.setText(DateUtils.getTime("yyyy年M月dd日"));
        etEndDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DatePickDialogView pic = new DatePickDialogView(getActivity());
                pic.dateTimePicKDialog(etEndDate, true, false, "yyyy年M月dd日").show();
            }
        });
    }

    @Override
    public void initListView() {
        adapter = new PaymentHistoryAdapter(getContext());
        lvList.setAdapter(adapter);
    }

    @Override
    public void initMaterialRefresh() {
        materialRefreshLayout.setSunStyle(true);
        materialRefreshLayout.setMaterialRefreshListener(historyMaterialRefreshListener);
    }

    @Override
    public void finishRefresh() {
        materialRefreshLayout.finishRefresh();
    }

    @Override
    public void getHistoricalPaymentList(String community, String custID, String roomID, String starDate, String endDate) {
        // Success and failure are decided by the "Result" flag in the body, not by the HTTP
        // outcome. A network failure only shows the message and leaves the current list in place.
        addRequest(ServiceApi.getHistoricalPaymentList(community, custID, roomID, starDate, endDate), new BaseObserver<String>() {
            @Override
            protected void onStart() {
                ((PayMentActivity)getActivity()).setProgressVisible(true);
            }

            @Override
            protected void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    boolean result = jsonObject.getBoolean("Result");
                    // org.json's getString turns an array value into its JSON text, so one field
                    // carries the list on success and the message on failure. A missing key
                    // throws, which the catch below handles.
                    String message = jsonObject.getString("data");
                    if (result){
                        List<PayMentHistoryBean> list = new Gson().fromJson(message,new TypeToken<List<PayMentHistoryBean>>(){}.getType());
                        mPresenter.setHistoryList(list);
                    }else {
                        // On a false result the data text is treated as a message for the user,
                        // and the list is then cleared.
                        showMsg(message);
                        mPresenter.setHistoryList(null);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A response that cannot be parsed clears the list rather than leaving stale
                    // rows.
                    mPresenter.setHistoryList(null);
                }

            }

            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError, String msg) {
                showMsg(msg);
            }

            @Override
            protected void onFinish() {
                // Runs on success and failure alike, so both the pull-to-refresh spinner and the
                // activity's progress indicator are always cleared.
                finishRefresh();
                ((PayMentActivity)getActivity()).setProgressVisible(false);
            }
        });
    }

    @Override
    public void setHistoryList(List<PayMentHistoryBean> list) {
        adapter.setHistory(list);
    }

    @Event(value = {R.id.btn_search})
    private void click(View view) {
        switch (view.getId()) {
            case R.id.btn_search:
                // Sends the raw text of both fields; comparing or checking the two dates is left
                // to the presenter.
                mPresenter.search(etBeginDate.getText().toString(),etEndDate.getText().toString());
                break;
            default:
                break;
        }
    }

}
