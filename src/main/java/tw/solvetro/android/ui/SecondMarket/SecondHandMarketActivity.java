/*
 * Hosts the flea-market layout as a plain page: onCreate sets the content view, shows the back
 * icon through the base class and makes tapping it close the activity.
 */
package tw.solvetro.android.ui.SecondMarket;

import android.os.Bundle;
import android.view.View;

import mj.cust.android.R;

import tw.solvetro.android.view.BaseActivity;

/**
 * 跳蚤市场：承载 SecondHandMarket 页面，标题栏的返回键关闭本页
 */
public class SecondHandMarketActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_second_hand_market);
        showIvBack(View.VISIBLE);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
