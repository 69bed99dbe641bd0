/*
 * Shows the people who asked to join the user's current bound house. onCreate sets up the title
 * bar and a RecyclerView backed by HouseRemoveAdapter, then reads the stored user. With no user or
 * no bound house it shows a prompt and the empty view, and sends no request. Otherwise getRequests
 * fetches the join requests for that community and room, parses the response data as a list of
 * HousePresentBean, and passes the list to the adapter.
 */
package tw.solvetro.android.ui.RequestUser;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chainstrong.httpmodel.base.BaseObserver;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import app.adapter.HouseRemoveAdapter;
import app.jsapi.ServiceApi;
import mj.cust.android.R;
import titlebar.TitleBarPresenter;
import titlebarimpl.TitleBarPresenterImpl;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

import tw.solvetro.android.bean.BaseResponse;
import tw.solvetro.android.bean.BindCommunityBean;
import tw.solvetro.android.bean.HousePresentBean;
import tw.solvetro.android.bean.UserBean;
import tw.solvetro.android.model.impl.UserModelImpl;
import tw.solvetro.android.view.BaseActivity;

/**
 * 申请记录：申请加入当前房屋的人
 */
@ContentView(R.layout.activity_request_user)
public class RequestUserActivity extends BaseActivity {

    @ViewInject(R.id.rv_request)
    private RecyclerView rvRequest;
    @ViewInject(R.id.tv_empty)
    private TextView tvEmpty;

    /**
     * Created in onCreate before any request is sent, so the success callback can use it.
     */
    private HouseRemoveAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TitleBarPresenter titlePresenter = new TitleBarPresenterImpl(this);
        titlePresenter.setTitleType(1);
        titlePresenter.setBackVisible(true);
        titlePresenter.showTitle(true, "申请记录");
        adapter = new HouseRemoveAdapter(this);
        rvRequest.setLayoutManager(new LinearLayoutManager(this));
        rvRequest.setAdapter(adapter);
        UserBean user = new UserModelImpl().getUser();
        // A null user and a user with no current house both lead to the first branch, so user is
        // non-null whenever getRequests is reached.
        BindCommunityBean house = user == null ? null : user.getCurrBindCommunityBean();
        if (house == null) {
            showMsg("请先选择房屋");
            tvEmpty.setVisibility(View.VISIBLE);
        } else {
            getRequests(user.getId(), house);
        }
    }

    @Event({R.id.iv_back})
    private void click(View view) {
        finish();
    }

    private void getRequests(String userId, BindCommunityBean house) {
        // Sends the user id with the house's community and room ids. The string form of the
        // response's data field is parsed again by Gson on success and shown as the message on
        // failure.
        addRequest(ServiceApi.getJoinRequestList(userId, house.getCommunityId(), house.getRoomId()), new BaseObserver<String>() {
            @Override
            protected void onSuccess(String data) {
                BaseResponse response = new Gson().fromJson(data, BaseResponse.class);
                if (response.isResult()) {
                    List<HousePresentBean> list = new Gson().fromJson(response.getData().toString(), new TypeToken<List<HousePresentBean>>() {
                    }.getType());
                    adapter.setPresents(list);
                    // The empty view shows for a null or empty list, e.g. zero requests, and hides
                    // otherwise; the adapter gets the list in both cases.
                    tvEmpty.setVisibility(list == null || list.size() == 0 ? View.VISIBLE : View.GONE);
                } else {
                    showMsg(response.getData().toString());
                }
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError, String msg) {
                // A failed request only shows the message, so the empty view stays as it was.
                showMsg(msg);
            }
        });
    }
}
