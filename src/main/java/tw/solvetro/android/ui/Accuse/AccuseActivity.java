/*
 * Shows the list of report types a user can pick when reporting someone, then hands the choice to
 * the submit screen. onCreate binds the layout and reads the target's extras. AccusePresenterImpl
 * then drives setup by calling back initTitleBar, initListener, initRefresh, aoutRefresh and
 * initRecyclerView, and requests data. Requests go through getAccuseList, which calls
 * ServiceApi.getReportType and passes the reply's data string to the presenter. The presenter
 * parses that string and returns the items through setList. Tapping an item starts
 * AccuseCommitActivity with the original extras plus the chosen type's ID and name.
 */
package tw.solvetro.android.ui.Accuse;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import app.adapter.AccuseAdapter;
import app.databinding.ActivityAccuseBinding;
import app.jsapi.ServiceApi;

import com.chainstrong.httpmodel.base.BaseObserver;
import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.google.gson.Gson;

import java.util.List;

import mj.cust.android.R;

import tw.solvetro.android.bean.AccuseBean;
import tw.solvetro.android.bean.BaseResponse;
import tw.solvetro.android.utils.ScreenUtils;
import tw.solvetro.android.view.BaseActivity;

/**
 * 用户举报
 */
public class AccuseActivity extends BaseActivity implements AccuseAdapter.OnAccuseClickListener, AccuseContract.AccuseView{
    private ActivityAccuseBinding mBinding;
    private AccuseAdapter adapter;

    /**
     * 传递进来的infoID
     */
    private String infoId;
    /**
     * 传递进来的userID  填充被举报人的Id
     */
    private String reportUserId;
    /**
     * 传递进来的类型
     */
    private int infoType;
    private AccuseContract.AccusePresenter mPresenter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_accuse);
        initUiAndData();
    }

    private void initUiAndData() {
        // These keys must match the ones onclick forwards and AccuseCommitActivity reads; a
        // missing Type falls back to 0 and missing strings leave the fields null.
        infoId = getIntent().getStringExtra("InfoID");
        reportUserId = getIntent().getStringExtra("userId");
        infoType = getIntent().getIntExtra("Type", 0);

        // The presenter must exist before init runs, because the refresh listener installed during
        // init calls mPresenter.initData.
        mPresenter = new AccusePresenterImpl(this);
        mPresenter.init();
    }

    @Override
    public void initTitleBar() {
        Drawable drawableLeft = ContextCompat.getDrawable(this, R.mipmap.back_white);
        // setCompoundDrawables draws only with explicit bounds, so the back icon is sized to 20dp
        // square before it is attached.
        drawableLeft.setBounds(0, 0, (int) ScreenUtils.dp2px(this, 20), (int) ScreenUtils.dp2px(this, 20));
        mBinding.tvTitleLeft.setCompoundDrawables(drawableLeft, null, null, null);
        mBinding.tvTitle.setText("用户举报");
    }

    @Override
    public void initListener() {
        mBinding.tvTitleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initRecyclerView() {
        // The activity implements OnAccuseClickListener and is handed to the adapter in that role,
        // so item taps arrive in onclick.
        adapter = new AccuseAdapter(this,this);
        mBinding.rvAccuse.setLayoutManager(new LinearLayoutManager(this));
        mBinding.rvAccuse.setAdapter(adapter);
    }

    @Override
    public void initRefresh() {
        mBinding.refresh.setSunStyle(true);
        mBinding.refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // A pull-down reloads through the presenter, which checks again that a community
                // is selected before requesting.
                mPresenter.initData();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                // There is no paging: a load-more gesture ends both indicators at once without
                // fetching anything.
                super.onRefreshLoadMore(materialRefreshLayout);
                materialRefreshLayout.finishRefresh();
                materialRefreshLayout.finishRefreshLoadMore();
            }
        });
    }

    @Override
    public void aoutRefresh() {
        mBinding.refresh.autoRefresh();
    }

    @Override
    public void showToast(String msg) {
        showMsg(msg);
    }

    @Override
    public void getAccuseList(String commId) {
        // onStart and onFinish bracket the request with the progress view, and onFinish also ends
        // the pull-down and load-more indicators started by the refresh layout.
        addRequest(ServiceApi.getReportType(commId), new BaseObserver<String>() {
            @Override
            protected void onSuccess(String baseResponse) {
                BaseResponse response = new Gson().fromJson(baseResponse, BaseResponse.class);
                // When result is false, the server's data field is shown as the message instead of
                // being parsed into a list.
                if (response.isResult()) {
                    String data = response.getData().toString();
                    mPresenter.setAccuseList(data);
                } else {
                    showMsg(response.getData().toString());
                }
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError, String msg) {
                showMsg(msg);
            }

            @Override
            protected void onStart() {
                setProgressVisible(true);
            }

            @Override
            protected void onFinish() {
                setProgressVisible(false);
                mBinding.refresh.finishRefresh();
                mBinding.refresh.finishRefreshLoadMore();
            }
        });
    }

    @Override
    public void setList(List<AccuseBean> list) {
        adapter.setAccuses(list);
    }

    @Override
    public void onclick(AccuseBean bean) {
        Intent intent = new Intent();
        // FLAG_ACTIVITY_SINGLE_TOP reuses an AccuseCommitActivity only if one is already at the
        // top of the task.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(AccuseActivity.this, AccuseCommitActivity.class);
        intent.putExtra("InfoID",infoId);
        intent.putExtra("userId",reportUserId);
        intent.putExtra("Type",infoType);
        // The commit screen reads reportType with getIntExtra and shows reportTypeName as the
        // chosen category.
        intent.putExtra("reportType",bean.getID());
        intent.putExtra("reportTypeName",bean.getTypeName());
        startActivity(intent);
    }
}
