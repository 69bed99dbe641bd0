/*
 * Shows a paged list of market posts for the current community in a pull-to-refresh list, and
 * opens a post's details when it is tapped. onCreate reads the title, info type and market type
 * from the launching intent and then hands control to CircleListPresenterImpl. The presenter's
 * init calls back here to build the title bar, listener, refresh layout and list. The presenter
 * decides which page to ask for. initCircleList sends the request and passes the raw data back,
 * and the presenter parses it and calls setList for a first page or addList for a later one.
 */
package tw.solvetro.android.ui.CircleList;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.chainstrong.httpmodel.base.BaseObserver;
import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.google.gson.Gson;

import java.util.List;

import app.databinding.ActivityCircleListBinding;
import app.jsapi.ServiceApi;
import app.neighbour2.CommunityAdapter;

import mj.cust.android.R;

import tw.solvetro.android.bean.BaseResponse;
import tw.solvetro.android.bean.NotifyInfoBean;
import tw.solvetro.android.bean.secondHandMarket.NeighbourBean;
import tw.solvetro.android.ui.PostDetails.PostDetailsActivity;
import tw.solvetro.android.utils.ScreenUtils;
import tw.solvetro.android.view.BaseActivity;

public class CircleListActivity extends BaseActivity implements CommunityAdapter.CommunityClickListener, CircleListContract.CircleListView {
    private CircleListContract.CircleListPresenter mPresenter;

    private ActivityCircleListBinding mBinding;
    private CommunityAdapter mAdapter;
    private String title;
    private String circleTypeId;
    private String marketTypeId;
    private int infoType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before initUIAndData, because the presenter's init reaches the
        // title, refresh and list views through it straight away.
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_circle_list);
        initUIAndData();
    }

    private void initUIAndData() {
        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        // infoType defaults to 0 when the extra is missing. It is forwarded unchanged as the
        // "Type" extra of the details screen.
        infoType = intent.getIntExtra("infoType",0);
        marketTypeId = intent.getStringExtra("marketTypeId");
        // The presenter is created only after the extras are read, because its init calls
        // initTitleBar, which uses title.
        mPresenter = new CircleListPresenterImpl(this);
        mPresenter.init();
    }

    @Override
    public void initTitleBar() {
        Drawable leftImg = ContextCompat.getDrawable(this, R.mipmap.back_white);
        // A compound drawable is drawn only with explicit bounds, so the back icon is set to 20dp
        // square, converted to pixels.
        leftImg.setBounds(0,0, (int) ScreenUtils.dp2px(this,20), (int) ScreenUtils.dp2px(this,20));
        mBinding.tvTitleLeft.setCompoundDrawables(leftImg, null,null,null);
        mBinding.tvTitle.setText(title);
    }

    @Override
    public void initListener() {
        mBinding.tvTitleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void initRecyclerView() {
        mAdapter = new CommunityAdapter(this, this);
        mBinding.rvView.setLayoutManager(new LinearLayoutManager(this));
        mBinding.rvView.setAdapter(mAdapter);
    }

    @Override
    public void initRefresh() {
        mBinding.refresh.setSunStyle(true);//显示太阳
        mBinding.refresh.setLoadMore(true);//设置加载更多可见
        mBinding.refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // Pull-down reruns the presenter's init. That resets paging to the first page and
                // also rebuilds the listener, refresh setup and adapter.
                mPresenter.init();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                super.onRefreshLoadMore(materialRefreshLayout);
                // When the presenter reports the last page no request is made, so both animations
                // are ended here directly.
                if(!mPresenter.isEnd()){
                    mPresenter.loadMore();
                }else{
                    mBinding.refresh.finishRefresh();
                    mBinding.refresh.finishRefreshLoadMore();
                }
            }
        });
    }

    @Override
    public void aoutRefresh() {
        mBinding.refresh.autoRefresh();
    }

    @Override
    public void initCircleList(String userId, String communityId, int pageIndex, int pageSize) {
        // Page size is passed before page index, the reverse of this method's own parameter order.
        addRequest(ServiceApi.getMarketList(userId,communityId,
                this.marketTypeId,pageSize,pageIndex,0,0),new BaseObserver<String>(){
            @Override
            protected void onSuccess(String o) {
                BaseResponse bean = new Gson().fromJson(o, BaseResponse.class);
                // On a failed result the data field is shown as the message text instead of being
                // parsed.
                if(bean.isResult()){
                    mPresenter.setCircleList(bean.getData().toString());
                }else{
                    showMsg(bean.getData().toString());
                }
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError, String s) {
                showMsg(s);
            }

            @Override
            protected void onStart() {
                setProgressVisible(true);
            }

            @Override
            protected void onFinish() {
                // Both the refresh and the load-more animations are stopped, since this one
                // request serves first pages and later pages alike.
                setProgressVisible(false);
                mBinding.refresh.finishRefresh();
                mBinding.refresh.finishRefreshLoadMore();
            }

        });
    }

    @Override
    public void setList(List<NeighbourBean> list) {
        // A null or empty list swaps the list for the empty-state layout. The adapter receives the
        // list either way.
        if(list == null || list.size() == 0){
            mBinding.rlNoContent.setVisibility(View.VISIBLE);
            mBinding.rvView.setVisibility(View.GONE);
        }else {
            mBinding.rlNoContent.setVisibility(View.GONE);
            mBinding.rvView.setVisibility(View.VISIBLE);
        }
        mAdapter.setNeighbours(list);
    }

    @Override
    public void addList(List<NeighbourBean> list) {
        // A later page is handed to the adapter's addNeighbours; the empty-state layout is left as
        // it is.
        mAdapter.addNeighbours(list);
    }

    @Override
    public void toPostDetailsActivity(NeighbourBean neighbourBean) {
        Intent intent = new Intent();
        intent.setClass(this, PostDetailsActivity.class);
        // SINGLE_TOP reuses a details screen that is already at the top of the stack instead of
        // stacking a second one.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("Type",infoType);
        intent.putExtra("title",neighbourBean.getTitle());
        intent.putExtra("infoId",neighbourBean.getID());
        intent.putExtra("userPic",neighbourBean.getUserPic());
        intent.putExtra("userName",neighbourBean.getUserName());
        intent.putExtra("userId",neighbourBean.getUserID());
        intent.putExtra("imgs",neighbourBean.getImages());
        intent.putExtra("price",neighbourBean.getPrice());
        intent.putExtra("quality",neighbourBean.getQuality());
        intent.putExtra("time",neighbourBean.getLastEditDate());
        startActivity(intent);
    }

    @Override
    public void showToast(String text) {
        showMsg(text);
    }

    @Override
    public void onClickLister(NotifyInfoBean notifyBean) {

    }

    @Override
    public void onMarketClickLister(NeighbourBean neighbourBean) {
        // The tap goes through the presenter, which calls toPostDetailsActivity back on this
        // screen.
        mPresenter.toNeighbourDetailsActivity(neighbourBean);
    }
}
