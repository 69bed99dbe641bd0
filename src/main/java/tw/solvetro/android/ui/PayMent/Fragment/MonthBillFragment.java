/*
 * Looks up the bill for one month: a date field that opens a month picker, a search button, and a
 * list with a fixed header row. The presenter is given this fragment as its view and drives the
 * MonthBillView hooks here. The search button passes the raw date text to the presenter, and
 * getMonthBill sends the request and hands the parsed bills back to the presenter. The loading
 * indicator belongs to the host activity, which is cast to PayMentActivity, so this fragment only
 * works inside that activity.
 */
package tw.solvetro.android.ui.PayMent.Fragment;

import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.chainstrong.httpmodel.base.BaseObserver;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import app.adapter.MonthBillAdapter;
import app.jsapi.ServiceApi;

import mj.cust.android.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import tw.solvetro.android.bean.BaseResponse;
import tw.solvetro.android.bean.BindCommunityBean;
import tw.solvetro.android.bean.MjMonthBillBean;
import tw.solvetro.android.ui.PayMent.Fragment.View.MonthBillView;
import tw.solvetro.android.ui.PayMent.PayMentActivity;
import tw.solvetro.android.ui.PayMent.Presenter.Impl.MonthBillPresenterImpl;
import tw.solvetro.android.ui.PayMent.Presenter.MonthBillPresenter;
import tw.solvetro.android.utils.DateUtils;
import tw.solvetro.android.view.BaseFragment;
import tw.solvetro.android.view.DatePickDialogView;

/**
 * 物业月账单
 */
@ContentView(R.layout.fragment_month_bill)
public class MonthBillFragment extends BaseFragment implements MonthBillView{
    /**
     * Holds the chosen month as text in the "yyyy年M月" pattern; this text is what the search button
     * sends.
     */
    @ViewInject(R.id.et_date)
    private AppCompatEditText etDate;
    @ViewInject(R.id.btn_search)
    private AppCompatButton btnSearch;
    private MonthBillAdapter adapter;
    @ViewInject(R.id.listview)
    private ListView lvList;
    private MonthBillPresenter mPresenter;
    @ViewInject(R.id.tv_bill_title)
    private AppCompatTextView tvBillTitle;

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        return x.view().inject(this, inflater, container);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

            // Must run before setFragmentData or the search button is used, since both call
            // mPresenter.
            mPresenter = new MonthBillPresenterImpl(this);
            mPresenter.init();
    }

    public void setFragmentData(BindCommunityBean bindCommunityBean){
        mPresenter.setFragmentData(bindCommunityBean);
    }

    @Override
    public void initEtDate() {
        // Starts at the current month in the same pattern the picker writes, so the text stays in
        // one format whether or not the user opens the picker.
        etDate.setText(DateUtils.getTime("yyyy年M月"));
        etDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DatePickDialogView pic = new DatePickDialogView(getActivity());
                // The picker writes the chosen date back into etDate using the pattern given here.
                pic.dateTimePicKDialog(etDate, false, false,"yyyy年M月").show();
            }
        });
    }

    @Override
    public void initListView() {
        adapter = new MonthBillAdapter(getContext());
        // The header row is added before setAdapter, which older ListView versions require.
        lvList.addHeaderView(LayoutInflater.from(getContext()).inflate(R.layout.item_bill,null));
        lvList.setAdapter(adapter);
    }

    @Override
    public void setMonthBill(List<MjMonthBillBean> bills) {
        adapter.setBills(bills);
    }

    @Override
    public void setMonthBillTitleText(String v) {
        tvBillTitle.setText(v);
    }

    @Override
    public void setMonthBillTitleVisible(int visible) {
        tvBillTitle.setVisibility(visible);
    }

    @Event(value = {R.id.btn_search})
    private void click(View view) {
        switch (view.getId()) {
            case R.id.btn_search:
                // Sends the displayed text as it is; turning it into a request value is left to
                // the presenter.
                mPresenter.search(etDate.getText().toString());
                break;
            default:
                break;
        }
    }

    @Override
    public void getMonthBill(String appID, String custID, String roomID, String taskID, String billmonth) {
        // Shows the host activity's progress indicator for the length of the request. A false
        // result and a network failure both pass null to the presenter, so a failed lookup clears
        // the list instead of keeping the previous month's bills.
        addRequest(ServiceApi.getMonthBill(appID, custID, roomID, taskID, billmonth), new BaseObserver<String>() {
            @Override
            protected void onStart() {
                ((PayMentActivity) getActivity()).setProgressVisible(true);
            }

            @Override
            protected void onSuccess(String response) {
                BaseResponse baseResponse = new Gson().fromJson(response, BaseResponse.class);
                if (baseResponse.isResult()) {
                    // The data field is turned back into a string and parsed again as a list of
                    // MjMonthBillBean.
                    mPresenter.setMonthBill(
                            (List<MjMonthBillBean>)
                                    new Gson().fromJson(
                                            baseResponse.getData().toString(),
                                            new TypeToken<List<MjMonthBillBean>>() {
                                            }.getType()));
                } else {
                    mPresenter.setMonthBill(null);
                }
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError, String msg) {
                mPresenter.setMonthBill(null);
            }

            @Override
            protected void onFinish() {
                ((PayMentActivity) getActivity()).setProgressVisible(false);
            }
        });
    }
}
