/*
 * Lists security tips for the current community and shows a tapped tip in a dialog. onCreate sets
 * up the title bar and hands setup to a presenter, whose view callbacks are initRecycleview and
 * initPreventAsk. Item taps go to the presenter's showDialog, and showDialog here is the view
 * method that opens the dialog. The list request runs through BaseActivity's addRequest, with a
 * progress indicator turned on in onStart and off in onFinish.
 */
package tw.solvetro.android.ui.Index;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chainstrong.httpmodel.base.BaseObserver;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

import java.util.List;

import app.adapter.PreviewAdapter;
import app.jsapi.ServiceApi;
import mj.cust.android.R;
import titlebar.TitleBarPresenter;
import titlebarimpl.TitleBarPresenterImpl;
import tw.solvetro.android.bean.BaseResponse;
import tw.solvetro.android.bean.PrevwntBean;
import tw.solvetro.android.ui.Index.Presenter.Impl.PreventPresenterImpl;
import tw.solvetro.android.ui.Index.Presenter.PreventPresenter;
import tw.solvetro.android.ui.Index.View.PreventView;
import tw.solvetro.android.view.BaseActivity;

/**
 * 安全防范：本小区的防范提示列表，点一条弹出提示
 */
@ContentView(R.layout.activity_prevent)
public class PreventActivity extends BaseActivity implements PreventView {

    @ViewInject(R.id.rv_prevent)
    private RecyclerView rvPrevent;

    private PreviewAdapter adapter;
    private PreventPresenter mPresenter;
    private TitleBarPresenter mTitlePresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTitlePresenter = new TitleBarPresenterImpl(this);
        mTitlePresenter.setTitleType(1);
        mTitlePresenter.setBackVisible(true);
        mTitlePresenter.showTitle(true, "安全防范");
        mPresenter = new PreventPresenterImpl(this);
        mPresenter.init();
    }

    @Event(R.id.iv_back)
    private void onClick(View view) {
        finish();
    }

    @Override
    public void initRecycleview() {
        // The adapter must exist before a list response arrives, because onSuccess writes into it.
        // For that reason initRecycleview has to run before initPreventAsk.
        adapter = new PreviewAdapter(this);
        adapter.setClickListener(new PreviewAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, PrevwntBean bean) {
                // Routed through the presenter instead of opening the dialog directly; showDialog
                // below is the view method for that step.
                mPresenter.showDialog(bean);
            }
        });
        rvPrevent.setLayoutManager(new LinearLayoutManager(this));
        rvPrevent.setAdapter(adapter);
    }

    @Override
    public void initPreventAsk(String communityId, String id) {
        // Only communityId goes into the request; the second parameter is not used to build it.
        addRequest(ServiceApi.getPreventList(communityId), new BaseObserver<String>() {
            @Override
            protected void onStart() {
                setProgressVisible(true);
            }

            @Override
            protected void onSuccess(String result) {
                // The response envelope is parsed first, and isResult decides whether data holds
                // the tip list or an error text.
                BaseResponse response = new Gson().fromJson(result, BaseResponse.class);
                if (response.isResult()) {
                    // data is turned back into a string and parsed a second time with a TypeToken.
                    // Gson then builds PrevwntBean elements instead of generic maps.
                    List<PrevwntBean> list = new Gson().fromJson(response.getData().toString(), new TypeToken<List<PrevwntBean>>() {
                    }.getType());
                    adapter.setPreviews(list);
                } else {
                    // On a false result, the text form of data is shown to the user as the
                    // message.
                    showMsg(response.getData().toString());
                }
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError, String msg) {
                showMsg(msg);
            }

            @Override
            protected void onFinish() {
                // Pairs with onStart to hide the progress indicator again once the request ends.
                setProgressVisible(false);
            }
        });
    }

    @Override
    public void showDialog(PrevwntBean tapped) {
        // The positive button has a null listener, so tapping it just dismisses the dialog.
        new AlertDialog.Builder(this)
                .setTitle(tapped.getTitle())
                .setMessage(tapped.getContent())
                .setPositiveButton("知道了", null)
                .show();
    }
}
