/*
 * Fragment that shows second-hand listings as a four-column grid of market types above a vertical
 * list of posts, with pull-to-refresh and load-more. It is the view for the presenter, which it
 * builds in initView. The presenter's init then calls back into initListener, initListView and
 * initMaterialRefresh before requesting data. Each network call goes through addRequest with an
 * observer that parses the JSON with Gson and returns the list to the presenter, which chooses
 * between replacing and appending. Navigation to login, posting, details and the circle list uses
 * intents. Returning from posting reloads the list.
 */
package tw.solvetro.android.ui.SecondMarket;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chainstrong.httpmodel.base.BaseObserver;
import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import app.jsapi.ServiceApi;
import app.databinding.LayoutSecondhandMarketBinding;
import app.neighbour2.CircleTypeAdapter;
import app.neighbour.NeighbourAdapter;

import mj.cust.android.R;

import tw.solvetro.android.bean.BaseResponse;
import tw.solvetro.android.bean.secondHandMarket.NeighbourBean;
import tw.solvetro.android.ui.CircleList.CircleListActivity;
import tw.solvetro.android.ui.PostDetails.PostDetailsActivity;
import tw.solvetro.android.ui.Posting.PostingActivity;
import tw.solvetro.android.ui.SecondMarket.Impl.SecondHandMarketPresenter;
import tw.solvetro.android.ui.SecondMarket.Impl.SecondHandMarketPresenterImpl;
import tw.solvetro.android.ui.SecondMarket.View.SecondHandMarketView;
import tw.solvetro.android.ui.User.LoginActivity;
import tw.solvetro.android.view.BaseActivity;
import tw.solvetro.android.view.BaseFragment;

/**
 * 描述：二手物品
 */
public class SecondHandMarket extends BaseFragment implements NeighbourAdapter.OnMarketClickListener, CircleTypeAdapter.CircleTypeClickListener, SecondHandMarketView {

    /**
     * Set in initView; every view lookup goes through this binding.
     */
    private LayoutSecondhandMarketBinding mBinding;
    private SecondHandMarketPresenter mPresenter;

    /**
     * Both adapters are created in initListView and exist only after the presenter's init has run.
     */
    private NeighbourAdapter adapter;
    private CircleTypeAdapter circleTypeGridAdapter;

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false because the fragment returns the root itself and the container
        // attaches it.
        mBinding = (LayoutSecondhandMarketBinding) DataBindingUtil.inflate(inflater, R.layout.layout_secondhand_market, container, false);
        // The binding must be assigned before this line, since the presenter's init immediately
        // calls the view methods that use it.
        mPresenter = new SecondHandMarketPresenterImpl(this);
        mPresenter.init();
        return mBinding.getRoot();
    }

    /**
     * Left empty; loading starts from initView through the presenter.
     */
    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initListener() {
        mBinding.tvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The presenter chooses between the login screen and the posting screen.
                mPresenter.toSend();
            }
        });

    }

    @Override
    public void initListView() {
        circleTypeGridAdapter = new CircleTypeAdapter(getContext(), this);
        mBinding.gridCircleType.setLayoutManager(new GridLayoutManager(getContext(), 4));
        mBinding.gridCircleType.setHasFixedSize(true);
        mBinding.gridCircleType.setAdapter(circleTypeGridAdapter);

        adapter = new NeighbourAdapter(getContext(), this);
        mBinding.lvNotify.setLayoutManager(new LinearLayoutManager(getContext()));
        mBinding.lvNotify.setHasFixedSize(true);
        mBinding.lvNotify.setAdapter(adapter);
    }

    @Override
    public void initMaterialRefresh() {
        mBinding.refresh.setSunStyle(true);
        // The listener is an instance field initialised at construction, so it is already set when
        // this runs.
        mBinding.refresh.setMaterialRefreshListener(currentFeesMaterialRefreshListener);
    }

    @Override
    public void beginRefresh() {
        mBinding.refresh.autoRefresh();
    }

    @Override
    public void getMarketTypes(String corpID) {
        addRequest(ServiceApi.getSecondHandMarketType(corpID), new BaseObserver<String>() {
            @Override
            protected void onSuccess(String s) {
                // The response is parsed twice: first as a BaseResponse, then its data is turned
                // back into a string and parsed again as the target list.
                BaseResponse response = new Gson().fromJson(s, BaseResponse.class);

                if (response.isResult()) {
                    Gson gson = new Gson();
                    // The anonymous TypeToken subclass keeps the generic List<NeighbourBean> type
                    // available to Gson at runtime.
                    List<NeighbourBean> list = gson.fromJson(response.getData().toString(), new TypeToken<List<NeighbourBean>>() {
                    }.getType());

                    mPresenter.setCircleType(list);

                } else {

                    // On a false result, the data field's text is shown as the message.
                    showMsg(response.getData().toString());
                }
            }

            @Override
            protected void onStart() {
                ((BaseActivity)getActivity()).setProgressVisible(true);
            }

            @Override
            protected void onFinish() {
                ((BaseActivity)getActivity()).setProgressVisible(false);
                // Both the refresh and load-more indicators are stopped because the observer
                // cannot tell which gesture started the request. Each load sends two requests, so
                // the first to finish stops them.
                mBinding.refresh.finishRefresh();
                mBinding.refresh.finishRefreshLoadMore();
            }

            @Override
            protected void onFailure(Throwable e, boolean errorResponse, String failCause) {
                showMsg(failCause);
            }
        });
    }

    @Override
    public void getNeighbourInfo(String userId, String circleId, int currPage, int pageSize, int marketTypeId, String searchContent) {
        // The service call takes pageSize before currPage, the reverse of this method's own
        // parameter order; its remaining arguments are fixed values.
        addRequest(ServiceApi.getSecondHandMarketList(userId, circleId, "", pageSize, currPage, 0, 0), new BaseObserver<String>() {
            @Override
            protected void onSuccess(String s) {
                BaseResponse response = new Gson().fromJson(s, BaseResponse.class);

                if (response.isResult()) {
                    Gson gson = new Gson();
                    List<NeighbourBean> list = gson.fromJson(response.getData().toString(), new TypeToken<List<NeighbourBean>>() {
                    }.getType());

                    // The presenter handles a null list and decides whether to append or replace
                    // it.
                    mPresenter.setNeighbourList(list);
                } else {

                    showMsg(response.getData().toString());
                }
            }

            @Override
            protected void onStart() {
                ((BaseActivity)getActivity()).setProgressVisible(true);
            }

            @Override
            protected void onFinish() {
                ((BaseActivity)getActivity()).setProgressVisible(false);
                mBinding.refresh.finishRefresh();
                mBinding.refresh.finishRefreshLoadMore();
            }

            @Override
            protected void onFailure(Throwable e, boolean errorResponse, String failCause) {
                showMsg(failCause);
            }
        });
    }

    @Override
    public void enableLoadMore(boolean enable) {
        // The presenter calls this after each listing page: enabled after a full page, disabled
        // after a short one.
        mBinding.refresh.setLoadMore(enable);
    }

    @Override
    public void setCircleType(List<NeighbourBean> list) {
        circleTypeGridAdapter.setMode(4);
        circleTypeGridAdapter.setNeighbours(list);
    }

    @Override
    public void addNeighbourList(List<NeighbourBean> list) {
        // Adds a page to the rows already shown; used for load-more.
        adapter.appendData(list);
    }

    @Override
    public void setNeighbourList(List<NeighbourBean> list) {
        // Replaces all rows; used for a first page or a reload.
        adapter.setData(list);
    }

    @Override
    public void toLogin() {

        Intent intent = new Intent();
        intent.setClass(getActivity(), LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Request code 2 is not handled in onActivityResult, so coming back from login does not
        // reload.
        startActivityForResult(intent, 2);
    }

    @Override
    public void toSend() {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Tells the posting screen that it was opened from this fragment.
        intent.putExtra("from", "fragment");
        intent.setClass(getActivity(), PostingActivity.class);
        // Request code 0 makes onActivityResult reload the list when posting returns.
        startActivityForResult(intent, 0);
    }

    @Override
    public void toMarketDetailsActivity(NeighbourBean data) {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(getActivity(), PostDetailsActivity.class);
        // Passes the listing's fields as extras, so the details screen can show them from the
        // intent. It uses the same literal 4 as infoType in toCircleListActivity.
        intent.putExtra("Type", 4);
        intent.putExtra("title", data.getTitle());
        intent.putExtra("infoId", data.getID());
        intent.putExtra("userPic", data.getUserPic());
        intent.putExtra("userName", data.getUserName());
        intent.putExtra("userId", data.getUserID());
        intent.putExtra("imgs", data.getImages());
        intent.putExtra("price",data.getPrice());
        intent.putExtra("quality",data.getQuality());
        intent.putExtra("time",data.getLastEditDate());
        startActivity(intent);
    }

    @Override
    public void toCircleListActivity(NeighbourBean data) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), CircleListActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

        intent.putExtra("title", data.getMarketName());
        // The grid item's ID is sent as the market type id of the circle list.
        intent.putExtra("marketTypeId", data.getID());
        intent.putExtra("infoType",4);
        startActivity(intent);

    }

    MaterialRefreshListener currentFeesMaterialRefreshListener = new MaterialRefreshListener() {
        @Override
        public void onRefresh(MaterialRefreshLayout textlayout) {
            // A plain refresh reloads the types and page 1, then replaces the list.
            mPresenter.initUiData();
        }

        @Override
        public void onRefreshLoadMore(MaterialRefreshLayout textlayout) {
            super.onRefreshLoadMore(textlayout);
            // Asks the presenter for the next page, which is appended when it arrives.
            mPresenter.loadMore();
        }

        @Override
        public void onfinish() {
            super.onfinish();
        }
    };

    @Override
    public void onCircleTypeClickLister(NeighbourBean data) {
        mPresenter.onGridItemClick(data);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 0 (posting) is handled, and it reloads whatever the resultCode is.
        switch (requestCode) {
            // back from posting: reload the list
            case 0:
                mPresenter.initUiData();
                break;
        }
    }

    @Override
    public void onMarketClickLister(NeighbourBean data) {

        // The presenter routes the tap to the details screen.
        mPresenter.onMarketItemClick(data);
    }
}
