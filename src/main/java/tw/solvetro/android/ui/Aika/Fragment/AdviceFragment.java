/*
 * Page of the 爱咔 pager where the user types a suggestion and submits it. The submit button hides
 * the keyboard and passes the text to AdvicePresenter; submitAdvice is the callback that sends the
 * ids and content. The JSON reply is parsed as a BaseResponse and goes to the presenter on
 * success, or is shown as a message otherwise. A receiver for the NOTIFY_DATA action asks the
 * presenter to reload. It is registered on the application context in onCreate and removed in
 * onDestroy.
 */
package tw.solvetro.android.ui.Aika.Fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.AppCompatEditText;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.jsapi.ServiceApi;

import com.chainstrong.httpmodel.base.BaseObserver;
import com.google.gson.Gson;

import mj.cust.android.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import tw.solvetro.android.bean.BaseResponse;
import tw.solvetro.android.ui.Aika.AikaActivity;
import tw.solvetro.android.ui.Aika.Presenter.AdvicePresenter;
import tw.solvetro.android.ui.Aika.Presenter.Impl.AdvicePresenterImpl;
import tw.solvetro.android.ui.Aika.View.AdviceView;
import tw.solvetro.android.utils.ScreenUtils;
import tw.solvetro.android.view.BaseFragment;

@ContentView(R.layout.fragment_aika_advice)
public class AdviceFragment extends BaseFragment implements AdviceView {

    @ViewInject(R.id.et_content)
    private AppCompatEditText etContent;

    private AdvicePresenter mPresenter;

    private NotifyDataBroadcast notifyDataBroadcast;

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        // xUtils inflates the @ContentView layout and fills the @ViewInject fields in a single
        // call.
        return x.view().inject(this, inflater, container);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        notifyDataBroadcast = new NotifyDataBroadcast();
        // Registered on the application context, so onDestroy must unregister from that same
        // context, as it does.
        getContext().getApplicationContext().registerReceiver(notifyDataBroadcast, new IntentFilter("tw.solvetro.android.NOTIFY_DATA"));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mPresenter = new AdvicePresenterImpl(this);
        mPresenter.init();
    }

    @Event({R.id.btn_submit})
    private void click(View view) {
        switch (view.getId()) {
            case R.id.btn_submit://提交
                // Hides the soft keyboard, then hands the raw text, even if empty, to the
                // presenter, which decides whether to send it.
                ScreenUtils.closeBoard(getActivity());
                mPresenter.submit(etContent.getText().toString());
                break;
            default:
                break;
        }
    }

    @Override
    public void cleanEtContent() {
        // Empties the input field when the presenter asks for it.
        etContent.setText("");
    }

    @Override
    public void submitAdvice(String userId, String custId, String communityId, String content) {
        // The response body arrives as a raw JSON string and is parsed here, not by the observer.
        addRequest(ServiceApi.submitProposal(userId, custId, communityId, content), new BaseObserver<String>() {

            @Override
            protected void onSuccess(String data) {
                BaseResponse mBaseResponse = new Gson().fromJson(data, BaseResponse.class);
                // isResult picks the branch: on success the text of getData goes to the presenter;
                // otherwise that same field is shown as the message.
                if (mBaseResponse.isResult()) {
                    mPresenter.submitAdviceSuccess(mBaseResponse.getData().toString());

                } else {
                    showMsg(mBaseResponse.getData().toString());
                }
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError, String msg) {
                showMsg(msg);
            }

            // onStart and onFinish show and hide the progress indicator through a cast to
            // AikaActivity, so this fragment is written to live inside that activity.
            @Override
            protected void onStart() {
                ((AikaActivity)getActivity()).setProgressVisible(true);
            }

            @Override
            protected void onFinish() {
                ((AikaActivity)getActivity()).setProgressVisible(false);
            }
        });
    }


    /**
     * 刷新时调用的广播
     */
    class NotifyDataBroadcast extends BroadcastReceiver {

        /**
         * Each NOTIFY_DATA broadcast starts a full reload through the presenter; the intent's
         * contents are not read.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            mPresenter.initUiData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The receiver is created in onCreate, so this check only matters if onCreate never
        // reached that point.
        if (notifyDataBroadcast != null) {
            getContext().getApplicationContext().unregisterReceiver(notifyDataBroadcast);
        }
    }
}
