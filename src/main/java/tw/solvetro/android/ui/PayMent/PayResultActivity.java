/*
 * Displays the outcome of a payment: a result icon and coloured text, a tip picked by a status
 * code, an optional hint, a time and the property's phone number. The launching intent is handed
 * to PayResultPresenter.init. The setters here take values to show, and queryOrderStatus reports a
 * server check back through a listener. Both buttons only close the screen.
 */
package tw.solvetro.android.ui.PayMent;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chainstrong.httpmodel.base.BaseObserver;
import com.google.gson.Gson;

import app.jsapi.ServiceApi;

import titlebar.TitleBarPresenter;
import titlebarimpl.TitleBarPresenterImpl;

import mj.cust.android.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

import tw.solvetro.android.bean.BaseResponse;
import tw.solvetro.android.ui.PayMent.Presenter.Impl.PayResultPresenterImpl;
import tw.solvetro.android.ui.PayMent.Presenter.PayResultPresenter;
import tw.solvetro.android.ui.PayMent.View.PayResultView;
import tw.solvetro.android.view.BaseActivity;

/**
 * 支付结果
 */
@ContentView(R.layout.layout_pay_result)
public class PayResultActivity extends BaseActivity implements PayResultView {

    @ViewInject(R.id.tv_tel)
    private TextView tvTel;
    @ViewInject(R.id.tv_hint)
    private TextView tvHint;
    @ViewInject(R.id.ll_result)
    private LinearLayout llResult;
    @ViewInject(R.id.iv_result)
    private AppCompatImageView ivResult;
    @ViewInject(R.id.tv_result)
    private TextView tvResult;
    @ViewInject(R.id.tv_tips)
    private TextView tvTips;
    @ViewInject(R.id.tv_time)
    private TextView tvTime;

    private PayResultPresenter mPresenter;
    private TitleBarPresenter mTitlePresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTitlePresenter = new TitleBarPresenterImpl(this);
        mTitlePresenter.setTitleType(1);
        mTitlePresenter.setBackVisible(true);
        mTitlePresenter.showTitle(true, "支付结果");
        mPresenter = new PayResultPresenterImpl(this);
        mPresenter.init(getIntent());
    }

    @Event({R.id.iv_back, R.id.btn_finish})
    private void click(View view) {
        finish();
    }

    @Override
    public void setTvTelText(String tel) {
        // Prefixes the property-service label; tel is shown as passed.
        tvTel.setText("物业服务电话：" + tel);
    }

    @Override
    public void setTvHintVisible(int visible) {
        tvHint.setVisibility(visible);
    }

    @Override
    public void setTvHintText(String hint) {
        tvHint.setText(hint);
    }

    @Override
    public void setPrdViewVisible(int visible) {
        llResult.setVisibility(visible);
    }

    /**
     * Codes 1, 2, 4 and 6 each have their own tip; any other code, such as 3 or 5, gets the
     * generic unpaid message.
     */
    @Override
    public void setTvTipsText(int type) {
        switch (type) {
            case 1:
                tvTips.setText("缴费成功，感谢您的支持");
                break;
            case 2:
                tvTips.setText("支付结果确认中，请稍后在缴费记录中查看");
                break;
            case 4:
                tvTips.setText("账单正在处理中，请稍后再试");
                break;
            case 6:
                tvTips.setText("您已取消支付，账单未缴纳");
                break;
            default:
                tvTips.setText("账单未缴纳，如有疑问请联系物业");
                break;
        }
    }

    @Override
    public void setTvResultTextColor(boolean isSuccess) {
        // Uses the styleBg colour for success and mySubTitle otherwise.
        tvResult.setTextColor(ContextCompat.getColor(this, isSuccess ? R.color.styleBg : R.color.mySubTitle));
    }

    @Override
    public void setTvResultText(String text) {
        tvResult.setText(text);
    }

    @Override
    public void showResultTime(String time) {
        tvTime.setText(time);
    }

    @Override
    public void showResultView(int type) {
        // Only type 1 gets the selected icon; every other type, 2 included, shows the unselected
        // one.
        ivResult.setImageResource(type == 1 ? R.mipmap.select : R.mipmap.unselect);
    }

    /**
     * The type argument is ignored; every call simply closes the screen.
     */
    @Override
    public void exit(int type) {
        finish();
    }

    @Override
    public void queryOrderStatus(String orderNo, final PayResultPresenterImpl.OnQueryOrderStatusListener listener) {
        addRequest(ServiceApi.queryOrderStatus(orderNo), new BaseObserver<String>() {
            @Override
            protected void onSuccess(String s) {
                // Only the envelope's result flag is read; its data is ignored.
                if (new Gson().fromJson(s, BaseResponse.class).isResult()) {
                    listener.onSuccess();
                } else {
                    listener.onFail();
                }
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError, String msg) {
                // A request failure is reported as onFail, just like a false result, so the
                // listener cannot tell the two apart.
                listener.onFail();
            }
        });
    }
}
