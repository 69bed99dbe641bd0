/*
 * Shows the outcome of a payment from a numeric result code in the launching intent. init sets the
 * community phone and timestamp, then chooses result text and colour for codes 1 to 6. For code 1
 * with an order number, a background task counts down ten seconds while the view is asked to query
 * the order status. The volatile isCountDown flag, shared by the countdown task and the query
 * callbacks, decides whether a failed query is retried or reported.
 */
package tw.solvetro.android.ui.PayMent.Presenter.Impl;

import android.content.Intent;
import android.view.View;

import java.util.Locale;

import org.xutils.x;

import tw.solvetro.android.bean.CommunityBean;
import tw.solvetro.android.model.CommunityModel;
import tw.solvetro.android.model.impl.CommunityModelImpl;
import tw.solvetro.android.ui.PayMent.Presenter.PayResultPresenter;
import tw.solvetro.android.ui.PayMent.View.PayResultView;
import tw.solvetro.android.utils.BaseUtils;
import tw.solvetro.android.utils.DateUtils;

public class PayResultPresenterImpl implements PayResultPresenter {
    private PayResultView mView;
    private CommunityModel communityModel;
    /**
     * Result code from the intent, kept so the query callbacks can pass it to setTvTipsText after
     * init has returned.
     */
    private int type;
    private String out_trade_no;
    /**
     * True while the countdown loop runs; it is written on the background task and read in onFail,
     * hence volatile.
     */
    private volatile boolean isCountDown;

    /**
     * Countdown length in seconds; the loop sleeps one second per step.
     */
    private final static int countDown = 10;

    public PayResultPresenterImpl(PayResultView view) {
        mView = view;
        communityModel = new CommunityModelImpl();
    }

    @Override
    public void init(Intent intent) {
        // setTvTelText is called only when the model returns a community.
        CommunityBean community = communityModel.getCommunity();
        if (community != null) {
            mView.setTvTelText(community.getTel());
        }
        // A missing extra gives 0, which matches no case below, so only the result view and time
        // are set.
        type = intent.getIntExtra("type", 0);
        mView.showResultView(type);
        mView.showResultTime(DateUtils.getTime("yyyy-MM-dd HH:mm:ss"));

        switch (type) {
            case 1:
                out_trade_no = intent.getStringExtra("out_trade_no");
                // With no order number there is nothing to poll, so success is shown at once in
                // the success colour.
                if (BaseUtils.isEmpty(out_trade_no)) {
                    mView.setTvHintVisible(View.GONE);
                    mView.setPrdViewVisible(View.VISIBLE);
                    mView.setTvTipsText(type);
                    mView.setTvResultTextColor(true);
                    mView.setTvResultText("支付成功");
                } else {
                    startCountDown(out_trade_no);
                }
                break;
            case 2:
                mView.setTvTipsText(type);
                mView.setTvResultTextColor(false);
                mView.setTvResultText("支付待确认");
                break;
            case 3:
                mView.setTvTipsText(type);
                mView.setTvResultTextColor(false);
                mView.setTvResultText("支付失败");
                break;
            case 4:
                mView.setTvTipsText(type);
                mView.setTvResultTextColor(false);
                mView.setTvResultText("账单锁定");
                break;
            case 5:
                mView.setTvTipsText(type);
                mView.setTvResultTextColor(false);
                mView.setTvResultText("支付错误");
                break;
            case 6:
                mView.setTvTipsText(type);
                mView.setTvResultTextColor(false);
                mView.setTvResultText("支付取消");
                break;
        }

    }

    private void startCountDown(final String out_trade_no) {
        // Start time, so onSuccess can hold back the success view when the answer arrives quickly.
        final long time = System.currentTimeMillis();
        mView.setTvHintVisible(View.VISIBLE);
        mView.setPrdViewVisible(View.INVISIBLE);
        mView.setTvHintText(String.format(Locale.CHINA, "正在获取交易结果...%ds", countDown));

        isCountDown = true;
        x.task().run(new Runnable() {
            @Override
            public void run() {
                // Ten one-second steps; after step i the label shows i-1, so it reads 10, 9 ... 0.
                // An interrupted sleep is printed and the loop goes on, which shortens that step
                // rather than ending the countdown.
                for (int i = countDown; i > 0; i--) {
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // A final copy is needed for the anonymous Runnable, and the update is posted
                    // so the view is changed from the UI thread, not from the background task.
                    final int finalCount = i - 1;
                    x.task().post(new Runnable() {
                        @Override
                        public void run() {
                            mView.setTvHintText(String.format(Locale.CHINA, "正在获取交易结果...%ds", finalCount));
                        }
                    });
                }
                // From here on, a failed query is reported instead of retried.
                isCountDown = false;
            }
        });

        mView.queryOrderStatus(out_trade_no, new OnQueryOrderStatusListener() {
            @Override
            public void onSuccess() {
                // An answer within 3000 ms of the start waits 2000 ms: a reply at 1200 ms shows
                // success at about 3200 ms, while a reply at 4000 ms shows it at once.
                x.task().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Clearing the flag makes any later onFail report failure instead of
                        // querying again.
                        isCountDown = false;
                        mView.setTvHintVisible(View.GONE);
                        mView.setPrdViewVisible(View.VISIBLE);
                        mView.setTvTipsText(type);
                        mView.setTvResultTextColor(true);
                        mView.setTvResultText("支付成功");
                    }
                }, (System.currentTimeMillis() - time) < 3000L ? 2000L : 0L);
            }

            @Override
            public void onFail() {
                // Retries with this same listener until the countdown ends, so the number of
                // queries depends on how fast each one fails.
                if (isCountDown) {
                    mView.queryOrderStatus(out_trade_no, this);
                } else {
                    mView.setTvHintVisible(View.GONE);
                    mView.setPrdViewVisible(View.VISIBLE);
                    mView.setTvTipsText(type);
                    mView.setTvResultTextColor(false);
                    mView.setTvResultText("获取支付结果失败");
                }
            }
        });
    }

    /**
     * Callback for PayResultView.queryOrderStatus; the presenter treats onFail as a cue to query
     * again while the countdown runs.
     */
    public interface OnQueryOrderStatusListener {
        void onSuccess();

        void onFail();
    }
}
