/*
 * Second page of the 爱咔 pager: lists the user's submitted proposals and their replies, with
 * pull-to-refresh, a greeting line and a panel for when there is no content. Its ReplyView methods
 * are callbacks for ReplyPresenter. getReplyList fetches the proposals, parses them into
 * AikaReplyBean items and passes them to the presenter, and setReplyList displays a list. A
 * pull-to-refresh and the NOTIFY_DATA broadcast both lead to presenter.initUiData. Tapping a row
 * goes through the presenter to toReplyDetail, which opens ReplyDetailActivity with the proposal
 * id.
 */
package tw.solvetro.android.ui.Aika.Fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import app.adapter.ReplyListAdapter;
import app.jsapi.ServiceApi;

import com.chainstrong.httpmodel.base.BaseObserver;
import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import mj.cust.android.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import tw.solvetro.android.bean.AikaReplyBean;
import tw.solvetro.android.bean.BaseResponse;
import tw.solvetro.android.ui.Aika.Presenter.Impl.ReplyPresenterImpl;
import tw.solvetro.android.ui.Aika.Presenter.ReplyPresenter;
import tw.solvetro.android.ui.Aika.ReplyDetailActivity;
import tw.solvetro.android.ui.Aika.View.ReplyView;
import tw.solvetro.android.view.BaseFragment;

@ContentView(R.layout.fragment_aika_reply)
public class ReplyFragment extends BaseFragment implements ReplyView {

    @ViewInject(R.id.refresh)
    private MaterialRefreshLayout materialRefreshLayout;

    @ViewInject(R.id.tv_hello)
    private AppCompatTextView tvHello;//问候语

    @ViewInject(R.id.rl_no_content)
    private RelativeLayout rlNoContent;//无内容界面


    @ViewInject(R.id.listview)
    private ListView lvList;

    /**
     * Created in initListView; setReplyList and the item click listener both use it, so
     * initListView must run before either one.
     */
    private ReplyListAdapter adapter;
    private ReplyPresenter mPresenter;
    private NotifyDataBroadcast notifyDataBroadcast;

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        return x.view().inject(this, inflater, container);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        notifyDataBroadcast = new NotifyDataBroadcast();
        // Same action string that AikaActivity broadcasts; registered on the application context
        // and removed from that same context in onDestroy.
        getContext().getApplicationContext().registerReceiver(notifyDataBroadcast, new IntentFilter("tw.solvetro.android.NOTIFY_DATA"));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mPresenter = new ReplyPresenterImpl(this);
        mPresenter.init();
    }

    @Override
    public void initListView() {
        adapter = new ReplyListAdapter(getContext());
        lvList.setAdapter(adapter);
        // Row taps go through replyItemClick to the presenter.
        lvList.setOnItemClickListener(replyItemClick);
    }

    @Override
    public void initMaterialRefresh() {
        materialRefreshLayout.setSunStyle(true);
        // A pull gesture reaches replyMaterialRefreshListener, which reloads through the
        // presenter.
        materialRefreshLayout.setMaterialRefreshListener(replyMaterialRefreshListener);
    }

    @Override
    public void finishRefresh() {
        materialRefreshLayout.finishRefresh();
    }

    @Override
    public void initHello(String name) {
        // aika_hello is a format string, and name fills its placeholder.
        tvHello.setText(String.format(getString(R.string.aika_hello), name));
    }

    @Override
    public void getReplyList(String userId, String custId, String communityId) {
        // Loads proposals for the given user, customer and community.
        addRequest(ServiceApi.getProposalInfoList(userId, custId, communityId), new BaseObserver<String>() {

            @Override
            protected void onSuccess(String data) {
                // Parsing happens in two stages: first the BaseResponse envelope, then the string
                // form of getData as a JSON array.
                BaseResponse mBaseResponse = new Gson().fromJson(data, BaseResponse.class);
                if (mBaseResponse.isResult()) {
                    // The anonymous TypeToken subclass keeps the List<AikaReplyBean> type, which
                    // type erasure would otherwise lose, so Gson builds typed items.
                    mPresenter.setReplyList(new Gson().fromJson(mBaseResponse.getData().toString(), new TypeToken<List<AikaReplyBean>>() {
                    }.getType()));
                } else {
                    showMsg(mBaseResponse.getData().toString());
                }
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError, String msg) {
                showMsg(msg);
            }

            // Nothing is shown when the request starts; onFinish only stops the refresh indicator.
            @Override
            protected void onStart() {
            }

            @Override
            protected void onFinish() {
                // Runs at the end of the request, so the presenter can stop the pull-to-refresh
                // spinner.
                mPresenter.finishRefresh();
            }
        });
    }

    @Override
    public void setReplyList(List<AikaReplyBean> mList) {
        // Null and empty lists both show the no-content panel; the list goes to the adapter in
        // either case.
        if (mList == null || mList.size() == 0) {
            rlNoContent.setVisibility(View.VISIBLE);

        } else {
            rlNoContent.setVisibility(View.GONE);
        }
        adapter.setData(mList);
    }

    AdapterView.OnItemClickListener replyItemClick = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The clicked position is turned into a reply item, and the presenter decides what to
            // open.
            mPresenter.toReplyDetail(adapter.getReplyItem(position));
        }
    };

    @Override
    public void toReplyDetail(String propsalId) {
        Intent intent = new Intent();
        //防止同一activity创建多个实例
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // The detail screen gets this intent through mPresenter.init(getIntent()), so the "Id" key
        // must match on both sides.
        intent.putExtra("Id",propsalId);
        intent.setClass(getActivity(), ReplyDetailActivity.class);
        startActivity(intent);

    }

    MaterialRefreshListener replyMaterialRefreshListener = new MaterialRefreshListener() {
        @Override
        public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
            // A pull-to-refresh reloads the same way the NOTIFY_DATA broadcast does.
            mPresenter.initUiData();
        }

        @Override
        public void onfinish() {
            super.onfinish();
        }
    };

    /**
     * 刷新时调用的广播
     */
    class NotifyDataBroadcast extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Each broadcast reloads the list through the presenter; the intent's contents are not
            // read.
            mPresenter.initUiData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (notifyDataBroadcast != null) {
            getContext().getApplicationContext().unregisterReceiver(notifyDataBroadcast);
        }
    }
}
