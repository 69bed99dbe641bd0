/*
 * Lists the signed-in user's market posts one page at a time. Pull-to-refresh reloads page 1 and
 * load-more fetches the next page, both through load. Each response is parsed into MyPostBean rows
 * so the extra MarketTypeID is kept. Page 1 replaces the adapter's rows and later pages are
 * appended. Row actions from the adapter come back here: edit opens PostingActivity with the
 * post's fields, and delete asks for confirmation before calling the delete API. A delete, or any
 * return from PostingActivity, restarts the list at page 1.
 */
package tw.solvetro.android.ui.MyPost;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import app.adapter.NeighbourAdapter;
import app.databinding.ActivityMyPostBinding;
import app.jsapi.ServiceApi;

import mj.cust.android.R;

import tw.solvetro.android.bean.UserBean;
import tw.solvetro.android.bean.secondHandMarket.NeighbourBean;
import tw.solvetro.android.model.impl.UserModelImpl;
import tw.solvetro.android.ui.Comment.ResultObserver;
import tw.solvetro.android.ui.Posting.PostingActivity;
import tw.solvetro.android.view.BaseActivity;

/**
 * 我的发布：分页列出本人发布的闲置；点内容进入编辑（PostingActivity，"from"="mypost"），可删除
 */
public class MyPostActivity extends BaseActivity implements NeighbourAdapter.OnPostActionListener {

    /**
     * Rows per request; sent to getMyMarketList together with the page number.
     */
    private static final int PAGE_SIZE = 10;

    private ActivityMyPostBinding mBinding;
    private NeighbourAdapter mAdapter;
    /**
     * Page of the last response received; load-more asks for pageIndex + 1.
     */
    private int pageIndex = 1;

    /**
     * 一条发布及其分类 ID，编辑时要带上分类
     */
    static class MyPostBean extends NeighbourBean {
        String MarketTypeID;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_my_post);
        mBinding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The activity serves as both context and action listener, so the adapter's edit and
        // delete calls arrive in the methods below.
        mAdapter = new NeighbourAdapter(this, this);
        mBinding.rlMypost.setLayoutManager(new LinearLayoutManager(this));
        mBinding.rlMypost.setNestedScrollingEnabled(false);
        mBinding.rlMypost.setAdapter(mAdapter);
        // Turns on the load-more gesture, which calls onRefreshLoadMore below.
        mBinding.refresh.setLoadMore(true);
        mBinding.refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                load(1);
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                // After pages 1 and 2 have arrived, pageIndex is 2, so this asks for page 3.
                load(pageIndex + 1);
            }
        });
        load(1);
    }

    private void load(final int page) {
        // The stored user is read on every load; if there is none, only a message is shown and no
        // request is sent.
        UserBean user = new UserModelImpl().getUser();
        if (user == null) {
            showMsg("登录已失效，请重新登录");
            return;
        }
        addRequest(ServiceApi.getMyMarketList(user.getId(), PAGE_SIZE, page), new ResultObserver(this) {
            @Override
            protected void onData(String data, int total) {
                // Parsed as MyPostBean so MarketTypeID is kept. The copy to List<NeighbourBean> is
                // needed because in Java generics a List<MyPostBean> is not assignable to
                // List<NeighbourBean>.
                List<MyPostBean> rows = new Gson().fromJson(data, new TypeToken<List<MyPostBean>>() {
                }.getType());
                List<NeighbourBean> list = new ArrayList<NeighbourBean>(rows);
                // Set before the branches, so an empty later page still moves pageIndex on to that
                // page number.
                pageIndex = page;
                if (page == 1) {
                    // The empty-state view is only updated on page 1; appending a later page never
                    // shows or hides it.
                    mBinding.rlNoContent.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
                    mAdapter.setNeighbours(list);
                } else if (list.isEmpty()) {
                    showMsg("没有更多数据了!");
                } else {
                    mAdapter.addNeighbours(list);
                }
            }

            @Override
            protected void onFinish() {
                super.onFinish();
                mBinding.refresh.finishRefresh();
                mBinding.refresh.finishRefreshLoadMore();
            }
        });
    }

    @Override
    public void edit(NeighbourBean neighbour) {
        // The post's current values travel as extras tagged "from"="mypost"; request code 0 brings
        // control back to onActivityResult.
        Intent intent = new Intent(this, PostingActivity.class);
        intent.putExtra("from", "mypost");
        intent.putExtra("infoId", neighbour.getID());
        intent.putExtra("imgs", neighbour.getImages());
        intent.putExtra("title", neighbour.getTitle());
        intent.putExtra("price", neighbour.getPrice());
        intent.putExtra("quality", neighbour.getQuality());
        // The cast holds because load only feeds the adapter MyPostBean rows; a plain
        // NeighbourBean here would throw ClassCastException.
        intent.putExtra("marketTypeId", ((MyPostBean) neighbour).MarketTypeID);
        intent.putExtra("marketName", neighbour.getMarketName());
        startActivityForResult(intent, 0);
    }

    @Override
    public void delete(final NeighbourBean neighbour) {
        new AlertDialog.Builder(this).setMessage("确认删除此发布？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Deletes by post ID plus the current user's ID. On success the list
                        // reloads from page 1, so paging restarts without the removed row.
                        addRequest(ServiceApi.deleteMarketInfo(neighbour.getID(), new UserModelImpl().getUser().getId()), new ResultObserver(MyPostActivity.this) {
                            @Override
                            protected void onData(String data, int total) {
                                showMsg("删除成功");
                                load(1);
                            }
                        });
                    }
                })
                .setNegativeButton("取消", null).create().show();
    }

    /**
     * Ignores the request and result codes, so even a cancelled edit reloads page 1.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // back from editing: reload
        load(1);
    }
}
