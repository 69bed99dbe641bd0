/*
 * Activity the WeChat SDK opens to deliver a payment result. onCreate and onNewIntent hand the
 * intent to the IWXAPI, which calls back onResp. For a pay response, the error code is mapped to
 * an integer and sent to PayActivity. The activity finishes either way. The app id is read from
 * AppSession's in-memory value, so it must be set before payment starts.
 */
package mj.cust.android.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import tw.solvetro.android.app.AppSession;
import tw.solvetro.android.ui.PayMent.PayActivity;

/**
 * 微信支付回调：把微信的支付结果以 "PayResult"（1 成功，5 错误，6 取消，3 失败）交回 PayActivity
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, AppSession.getInstance().getWxAppId());
        // An intent the SDK cannot handle leaves nothing to wait for, so the activity closes at
        // once.
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent pointing at the newest intent when this instance is reused.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            int result;
            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    result = 1;
                    break;
                case BaseResp.ErrCode.ERR_COMM:
                    result = 5;
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    result = 6;
                    break;
                // Any code other than the three above becomes 3.
                default:
                    result = 3;
                    break;
            }
            Intent intent = new Intent(this, PayActivity.class);
            // 回到等待结果的 PayActivity（onNewIntent）
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("PayResult", result);
            startActivity(intent);
        }
        finish();
    }
}
