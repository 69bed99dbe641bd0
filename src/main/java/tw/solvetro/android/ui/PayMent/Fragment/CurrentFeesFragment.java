/*
 * Shows the fees a room still owes in an expandable list and lets the user pick which ones to pay.
 * A presenter is given this fragment as its view and drives the CurrentFeesView hooks implemented
 * here. getCurrentFees sends the request and hands the parsed bills back to the presenter, and
 * setCurrentPayMentList puts the result on screen. Ticking boxes in the adapter calls
 * onFeesSelected, which asks the presenter to total the selection; the pay button asks the
 * presenter to build the payment, and it comes back through toPay. mPresenter stays null until
 * initData runs, so every hook that uses it depends on that order.
 */
package tw.solvetro.android.ui.PayMent.Fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;

import com.chainstrong.httpmodel.base.BaseObserver;
import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import app.adapter.PaymentFeeAdapter;
import app.jsapi.ServiceApi;

import mj.cust.android.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import tw.solvetro.android.bean.BaseResponse;
import tw.solvetro.android.bean.BindCommunityBean;
import tw.solvetro.android.bean.MjBillBean;
import tw.solvetro.android.bean.PayMentBean;
import tw.solvetro.android.ui.PayMent.Fragment.View.CurrentFeesView;
import tw.solvetro.android.ui.PayMent.PayActivity;
import tw.solvetro.android.ui.PayMent.Presenter.CurrentFeesPresenter;
import tw.solvetro.android.ui.PayMent.Presenter.Impl.CurrentFeesPresenterImpl;
import tw.solvetro.android.view.AnimatedExpandableListView;
import tw.solvetro.android.view.BaseFragment;

/**
 * Shows the current unpaid fees for a room as groups the user can select, totals the selection and
 * starts payment for it. The list reloads on every resume, on pull-to-refresh and on each
 * "tw.solvetro.android.NOTIFY_DATA" broadcast.
 */
@ContentView(R.layout.fragment_current_fees)
public class CurrentFeesFragment extends BaseFragment implements PaymentFeeAdapter.FeesSelectedListener, CurrentFeesView {

    /**
     * Expandable list that shows the fee groups; it also provides the animated expand and collapse
     * used by the group click listener.
     */
    @ViewInject(R.id.eplv_fees)
    private AnimatedExpandableListView eplvFees;

    /**
     * Created in initAdapter; initListView attaches it and the select-all checkbox calls it, so
     * initAdapter has to run before initListView.
     */
    private PaymentFeeAdapter adapter;

    /**
     * Null until initData runs, so setFragmentData, the refresh listener, the broadcast receiver
     * and onResume all depend on initData having run first.
     */
    private CurrentFeesPresenter mPresenter;

    /**
     * Placeholder layout that is shown instead of the list when there are no fees.
     */
    @ViewInject(R.id.rl_no_content)
    private RelativeLayout rlNoContent;

    /**
     * Kept in a field so onDestroy can unregister the same receiver instance that onCreate
     * registered.
     */
    private NotifyDataBroadcast notifyDataBroadcast;
    @ViewInject(R.id.refresh)
    private MaterialRefreshLayout materialRefreshLayout;
    /**
     * Pull-to-refresh reloads the fees through the presenter; onfinish only defers to the
     * library's default.
     */
    MaterialRefreshListener currentFeesMaterialRefreshListener = new MaterialRefreshListener() {
        @Override
        public void onRefresh(final MaterialRefreshLayout materialRefreshLayout) {
            mPresenter.initUiData();
        }

        @Override
        public void onfinish() {
            super.onfinish();
        }
    };
    @ViewInject(R.id.tv_cost)
    private AppCompatTextView tvCost;

    /**
     * Select-all checkbox inside the list header; it exists only after initListView, so
     * setAllCheck must not be called before that.
     */
    private AppCompatCheckBox cbAllCheck;
    private View headView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        notifyDataBroadcast = new NotifyDataBroadcast();
        // The receiver is registered on the application context, and onDestroy unregisters it from
        // that same context; the two calls must use the same context.
        getContext().getApplicationContext().registerReceiver(
                notifyDataBroadcast, new IntentFilter("tw.solvetro.android.NOTIFY_DATA"));
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        return x.view().inject(this, inflater, container);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

            mPresenter = new CurrentFeesPresenterImpl(this);
            mPresenter.init();
    }

    public void setFragmentData(BindCommunityBean bindCommunityBean){
        mPresenter.setFragmentData(bindCommunityBean);
    }

    @Override
    public void initMaterialRefresh() {
        materialRefreshLayout.setSunStyle(true);
        materialRefreshLayout.setMaterialRefreshListener(currentFeesMaterialRefreshListener);
    }

    @Override
    public void finishRefresh() {
        materialRefreshLayout.finishRefresh();
    }

    @Override
    public void beginRefresh() {
        materialRefreshLayout.autoRefresh();
    }

    @Override
    public void setAllCheck(boolean b) {
        cbAllCheck.setChecked(b);
    }

    @Override
    public void initAdapter() {
        adapter = new PaymentFeeAdapter(getContext(),this);
    }

    @Override
    public void initListView() {

        eplvFees.setGroupIndicator(null);
        eplvFees.setOnGroupClickListener(eplvFeesGroupOnClick);
        eplvFees.setOnChildClickListener(eplvFeesChildOnClick);

        // Reuses the fee group row layout as a header row, so the header has the same checkbox and
        // name views as each group.
        headView = LayoutInflater.from(getContext()).inflate(R.layout.item_group_item_fees,null);
        cbAllCheck = (AppCompatCheckBox) headView.findViewById(R.id.cb_item_select);
        cbAllCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the checkbox after the click has toggled it, so the adapter gets the new
                // checked state.
                adapter.selectAll(cbAllCheck.isChecked());
            }
        });
        AppCompatTextView tvName = (AppCompatTextView) headView.findViewById(R.id.tv_item_cost_name);
        tvName.setText("全选");
        // The header is added before setAdapter; older ListView versions throw if a header is
        // added after an adapter is set.
        eplvFees.addHeaderView(headView);
        eplvFees.setAdapter(adapter);
    }

    @Override
    public void getCurrentFees(String appID, String custID, String roomID) {
        // A successful response is checked through BaseResponse, and its data is turned back into
        // a string and parsed again as a list of MjBillBean. A false result passes null to the
        // presenter. A failure only shows the message and leaves the current list in place.
        // onFinish stops the refresh spinner in every case.
        addRequest(ServiceApi.getCurrentFees(appID,custID,roomID),new BaseObserver<String>(){
            @Override
            protected void onStart() {

            }

            @Override
            protected void onSuccess(String response) {
                BaseResponse baseResponse = new Gson().fromJson(response,BaseResponse.class);
                if (baseResponse.isResult()){
                    mPresenter.setPayMentFeesList(
                            (List<MjBillBean>)
                                    new Gson().fromJson(
                                            baseResponse.getData().toString(),
                                            new TypeToken<List<MjBillBean>>(){}.getType()));
                }else {
                    mPresenter.setPayMentFeesList(null);
                }
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError, String msg) {
                showMsg(msg);
            }

            @Override
            protected void onFinish() {
                finishRefresh();
            }
        });
    }

    @Override
    public void setCurrentPayMentList(List<PayMentBean> fees) {
        // A null or empty list shows the placeholder, but the list is still passed to the adapter
        // so the old rows are cleared.
        if (fees==null || fees.size()==0){
            rlNoContent.setVisibility(View.VISIBLE);
        }else {
            rlNoContent.setVisibility(View.GONE);
        }
        adapter.setFees(fees);
        // Every fee starts out selected, so the total shows the full amount due until the user
        // unticks some.
        adapter.selectAll(true);
        for(int i=0;i<adapter.getGroupCount();i++)
        {
            eplvFees.expandGroup(i); //展开所有分组
        }

    }

    @Override
    public void toPay(double amount,String RoomID,String FeesID,String CustID) {
        Intent intent = new Intent();
        intent.setClass(getActivity(),PayActivity.class);
        // SINGLE_TOP reuses a PayActivity that is already on top instead of stacking a second one.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // The extra keys are plain string literals, so they have to match the keys the receiving
        // activity reads.
        intent.putExtra("Amount",amount);
        intent.putExtra("RoomID",RoomID);
        intent.putExtra("FeesID",FeesID);
        intent.putExtra("CustID",CustID);
        intent.putExtra("Subject","物业管理综合费用缴纳");
        startActivity(intent);
    }

    @Override
    public void setTvCost(double cost) {
        // The format resource must hold one floating-point placeholder. For example, with %.2f a
        // cost of 12.5 shows as 12.50, while an integer placeholder would throw.
        tvCost.setText(String.format(getString(R.string.online_payment_pay_money_all), cost));
    }
    /**
     * Expanding and collapsing is done here with animation, and returning true consumes the click
     * so the list's default toggle does not also run.
     */
    ExpandableListView.OnGroupClickListener eplvFeesGroupOnClick = new ExpandableListView.OnGroupClickListener() {
        @Override
        public boolean onGroupClick(ExpandableListView expandableListView, View view, int groupPosition, long l) {
            if (eplvFees.isGroupExpanded(groupPosition)) {
                eplvFees.collapseGroupWithAnimation(groupPosition);
            } else {
                eplvFees.expandGroupWithAnimation(groupPosition);
            }
            return true;
        }
    };



    /**
     * Returning true consumes every child click, so tapping a fee row does nothing.
     */
    ExpandableListView.OnChildClickListener eplvFeesChildOnClick = new ExpandableListView.OnChildClickListener() {
        @Override
        public boolean onChildClick(ExpandableListView expandableListView, View view, int i, int i1, long l) {
            return true;
        }
    };

    @Override
    public void onFeesSelected(List<PayMentBean> beanList) {
        // Called by the adapter with the beans that are currently selected; the presenter works
        // out the payable total from them.
        mPresenter.CalcAmount(beanList);
    }

    /**
     * xUtils binds this handler to the pay button when the view is injected.
     */
    @Event(value = {R.id.btn_pay})
    private void click(View view){
        switch (view.getId()){
            case R.id.btn_pay:
                mPresenter.toPay();
                break;
            default:
                break;
        }
    }

    /**
     * A non-static inner class, so each broadcast reloads through this fragment's presenter.
     */
    class NotifyDataBroadcast extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Each NOTIFY_DATA broadcast reloads the fee list.
            mPresenter.initUiData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(notifyDataBroadcast!=null)
            getContext().getApplicationContext().unregisterReceiver(notifyDataBroadcast);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every return to the screen and shows the refresh spinner while the list
        // loads.
        mPresenter.initUiData();
        materialRefreshLayout.autoRefresh();
    }
}
