/*
 * Shows a room's advance-payment balances and lets the user prepay against one fee scheme. The
 * user picks a scheme in the spinner, taps the amount to type it into a dialog, then pays. The
 * fragment is the view for CurrentAdvancePayMentPresenter. The host hands in the selected house
 * through setFragmentData, and pull-to-refresh, the amount dialog and the pay button all go to the
 * presenter. Scheme and balance requests are issued here, but their parsed results (or null on a
 * false result) go to the presenter rather than being drawn directly. initData creates the
 * presenter, so it must run before setFragmentData.
 */
package tw.solvetro.android.ui.PayMent.Fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.chainstrong.httpmodel.base.BaseObserver;
import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import app.adapter.SchemeSpinnerAdapter;
import app.jsapi.ServiceApi;

import mj.cust.android.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import tw.solvetro.android.bean.BaseResponse;
import tw.solvetro.android.bean.BindCommunityBean;
import tw.solvetro.android.bean.MjAdvanceBean;
import tw.solvetro.android.bean.MjPaySchemeBean;
import tw.solvetro.android.ui.PayMent.PayActivity;
import tw.solvetro.android.ui.PayMent.Presenter.CurrentAdvancePayMentPresenter;
import tw.solvetro.android.ui.PayMent.Presenter.Impl.CurrentAdvancePayMentPresenterImpl;
import tw.solvetro.android.ui.PayMent.View.CurrentAdvancePayMentView;
import tw.solvetro.android.view.BaseFragment;

/**
 * 预缴费：房屋的预缴余额，选预缴费项、输入金额后去支付
 */
@ContentView(R.layout.fragment_current_advance)
public class CurrentAdvancePayMentFragment extends BaseFragment implements CurrentAdvancePayMentView {

    @ViewInject(R.id.refresh)
    private MaterialRefreshLayout materialRefreshLayout;
    @ViewInject(R.id.recyclerView)
    private RecyclerView recyclerView;
    @ViewInject(R.id.sp_scheme)
    private AppCompatSpinner spScheme;
    @ViewInject(R.id.tv_prec_amount)
    private AppCompatTextView tvPrecAmount;

    private CurrentAdvancePayMentPresenter mPresenter;
    private SchemeSpinnerAdapter schemeAdapter;
    private AdvanceAdapter advanceAdapter;
    /**
     * The latest amount dialog. Each tap on the amount text builds a new dialog and overwrites
     * this field; dismiss() closes whichever one is current.
     */
    private AlertDialog amountDialog;

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        // xUtils inflates the layout named in @ContentView and fills the @ViewInject fields.
        return x.view().inject(this, inflater, container);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mPresenter = new CurrentAdvancePayMentPresenterImpl(this);
        mPresenter.init();
        // Seeds the amount with an empty string before any room is known.
        mPresenter.setPrecAmount("");
    }

    /**
     * Called by the host with the chosen house. It uses mPresenter, so initData must already have
     * run; it then starts an automatic refresh.
     */
    public void setFragmentData(BindCommunityBean bindCommunityBean) {
        mPresenter.setFragmentData(bindCommunityBean);
        mPresenter.autoRefresh();
    }

    @Override
    public void initMaterialRefresh() {
        materialRefreshLayout.setSunStyle(true);
        materialRefreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // Pull-to-refresh reloads through the presenter; no load-more callback is set.
                mPresenter.initUiData();
            }
        });
    }

    @Override
    public void initPrecSpinnerAdapter() {
        schemeAdapter = new SchemeSpinnerAdapter(getContext());
        spScheme.setAdapter(schemeAdapter);
    }

    @Override
    public void initRecycleView() {
        advanceAdapter = new AdvanceAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(advanceAdapter);
    }

    @Override
    public void beginRefresh() {
        materialRefreshLayout.autoRefresh();
    }

    @Override
    public void finishRefresh() {
        materialRefreshLayout.finishRefresh();
    }

    @Override
    public void getPrecSubjectList(String roomId) {
        addRequest(ServiceApi.getPaySchemeList(roomId), new BaseObserver<String>() {
            @Override
            protected void onSuccess(String response) {
                BaseResponse baseResponse = new Gson().fromJson(response, BaseResponse.class);
                if (baseResponse.isResult()) {
                    mPresenter.setPrecSubjectList((List<MjPaySchemeBean>) new Gson().fromJson(baseResponse.getData().toString(),
                            new TypeToken<List<MjPaySchemeBean>>() {
                            }.getType()));
                } else {
                    // A false result is passed on as null, not as an empty list.
                    mPresenter.setPrecSubjectList(null);
                }
            }

            // A failed request only shows the message. The presenter is not called, so the spinner
            // keeps its previous schemes.
            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError, String msg) {
                showMsg(msg);
            }
        });
    }

    @Override
    public void getAdvance(String custId, String commId, String roomId) {
        addRequest(ServiceApi.getAdvance(custId, commId, roomId), new BaseObserver<String>() {
            @Override
            protected void onSuccess(String response) {
                BaseResponse baseResponse = new Gson().fromJson(response, BaseResponse.class);
                if (baseResponse.isResult()) {
                    mPresenter.setPrecAmounts((List<MjAdvanceBean>) new Gson().fromJson(baseResponse.getData().toString(),
                            new TypeToken<List<MjAdvanceBean>>() {
                            }.getType()));
                } else {
                    mPresenter.setPrecAmounts(null);
                }
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError, String msg) {
                showMsg(msg);
            }

            // The refresh ends through the presenter once the balance request finishes. The scheme
            // request has no onFinish, so it never ends the refresh.
            @Override
            protected void onFinish() {
                mPresenter.finishRefresh();
            }
        });
    }

    @Override
    public void setPrecSubjectList(List<MjPaySchemeBean> list) {
        schemeAdapter.setSchemes(list);
        // 适配器只发出 invalidated，重新设给下拉框才会显示新的费项（停在第 0 项“请选择预缴费项”）
        spScheme.setAdapter(schemeAdapter);
    }

    @Override
    public void setList(List<MjAdvanceBean> list) {
        // The list is swapped in by reference; null is allowed because getItemCount treats it as
        // zero rows.
        advanceAdapter.list = list;
        advanceAdapter.notifyDataSetChanged();
    }

    @Override
    public void setTvPrecAmountText(String precAmount) {
        tvPrecAmount.setText(precAmount);
    }

    /**
     * Extras under these keys go to PayActivity; Amount is sent as a double.
     */
    @Override
    public void toPrecPay(String custId, String roomId, String schemeId, String schemeName, double amount) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), PayActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("CustID", custId);
        intent.putExtra("RoomID", roomId);
        intent.putExtra("CostID", schemeId);
        intent.putExtra("Subject", schemeName);
        intent.putExtra("Amount", amount);
        startActivity(intent);
    }

    @Override
    public void dismiss() {
        // The dialog only exists once the amount text has been tapped, hence the null check.
        if (amountDialog != null) amountDialog.dismiss();
    }

    @Event({R.id.tv_prec_amount, R.id.btn_pay})
    private void click(View view) {
        switch (view.getId()) {
            case R.id.tv_prec_amount:
                // The keyboard is limited to digits and a decimal point. The raw text, which may
                // be empty, reaches the presenter as a string.
                final EditText etAmount = new EditText(getContext());
                etAmount.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                // The negative button has no listener and just closes the dialog; AlertDialog also
                // closes itself after the positive button's listener runs.
                amountDialog = new AlertDialog.Builder(getContext())
                        .setTitle("预缴金额（元）")
                        .setView(etAmount)
                        .setNegativeButton("取消", null)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                mPresenter.setPrecAmount(etAmount.getText().toString());
                            }
                        })
                        .show();
                break;
            case R.id.btn_pay:
                // The spinner's current item is cast to MjPaySchemeBean. If the spinner has no
                // items, getSelectedItem returns null, which is passed on as is.
                mPresenter.toPrecPay((MjPaySchemeBean) spScheme.getSelectedItem());
                break;
            default:
                break;
        }
    }

    /**
     * 预缴余额列表：第 0 行为 null，显示表头
     */
    static class AdvanceAdapter extends RecyclerView.Adapter<AdvanceAdapter.Holder> {
        /**
         * Starts empty and is replaced wholesale by setList.
         */
        List<MjAdvanceBean> list = new ArrayList<>();

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_advance, parent, false));
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            MjAdvanceBean bean = list.get(position);
            // Any null entry, not just row 0, is drawn with the column titles instead of data.
            holder.tvName.setText(bean == null ? "预缴费项" : bean.getVNAME());
            holder.tvAmount.setText(bean == null ? "余额（元）" : bean.getMNY());
        }

        @Override
        public int getItemCount() {
            // A null list counts as zero rows.
            return list == null ? 0 : list.size();
        }

        static class Holder extends RecyclerView.ViewHolder {
            TextView tvName;
            TextView tvAmount;

            Holder(View itemView) {
                super(itemView);
                tvName = (TextView) itemView.findViewById(R.id.tv_advance_name);
                tvAmount = (TextView) itemView.findViewById(R.id.tv_advance_amount);
            }
        }
    }
}
