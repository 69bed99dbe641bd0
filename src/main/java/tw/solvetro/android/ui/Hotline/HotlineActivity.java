/*
 * Lists phone numbers for the selected community: the property office number from the locally
 * stored community, and the housekeepers fetched from the server. Tapping a number opens the
 * dialer. Without a selected community, the screen shows a prompt and closes before any request.
 */
package tw.solvetro.android.ui.Hotline;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.chainstrong.httpmodel.base.BaseObserver;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import app.databinding.HotlineActivityBinding;
import app.jsapi.ServiceApi;
import mj.cust.android.R;
import tw.solvetro.android.bean.BaseResponse;
import tw.solvetro.android.bean.CommunityBean;
import tw.solvetro.android.bean.HouseKeeperBean;
import tw.solvetro.android.model.impl.CommunityModelImpl;
import tw.solvetro.android.utils.BaseUtils;
import tw.solvetro.android.view.BaseActivity;

/**
 * 服务热线：小区物业电话与管家，点一下拨号
 */
public class HotlineActivity extends BaseActivity {

    private HotlineActivityBinding mBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_hotline);
        mBinding.includeTitlebar.tvTitle.setText("服务热线");
        mBinding.includeTitlebar.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The community is read from local storage, not the server, and is final so the click
        // listener can use it.
        final CommunityBean community = new CommunityModelImpl().getCommunity();
        if (community == null) {
            showMsg("请先选择小区");
            finish();
            return;
        }
        mBinding.tvCity.setText(community.getCommName());
        // A missing number shows "暂无" as text. A tap still goes through call, which shows its own
        // message for an empty number.
        mBinding.tvCommunityTel.setText("物业电话：" + (BaseUtils.isEmpty(community.getTel()) ? "暂无" : community.getTel()));
        mBinding.tvCommunityTel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                call(community.getTel());
            }
        });
        getHouseKeepers(community.getId());
    }

    private void getHouseKeepers(String communityId) {
        addRequest(ServiceApi.getHouseKeeperList(communityId), new BaseObserver<String>() {
            @Override
            protected void onSuccess(String data) {
                BaseResponse response = new Gson().fromJson(data, BaseResponse.class);
                if (!response.isResult()) {
                    showMsg(response.getData().toString());
                    return;
                }
                // The data text is parsed again as a JSON array of housekeepers.
                List<HouseKeeperBean> list = new Gson().fromJson(response.getData().toString(), new TypeToken<List<HouseKeeperBean>>() {
                }.getType());
                // Old rows are removed first, so a repeated response does not duplicate them; the
                // whole section hides when the list is empty.
                mBinding.llHouseKeeperBox.removeAllViews();
                mBinding.llHouseKeeper.setVisibility(list.size() == 0 ? View.GONE : View.VISIBLE);
                for (final HouseKeeperBean keeper : list) {
                    // The row is inflated with the box as parent so it gets the right layout
                    // params, but it is not attached (false). It is added explicitly once its text
                    // and click are set, and each listener captures its own keeper.
                    TextView row = (TextView) LayoutInflater.from(HotlineActivity.this).inflate(R.layout.item_house_keeper, mBinding.llHouseKeeperBox, false);
                    row.setText(keeper.getUserName() + "  " + keeper.getMobileTel());
                    row.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            call(keeper.getMobileTel());
                        }
                    });
                    mBinding.llHouseKeeperBox.addView(row);
                }
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError, String msg) {
                showMsg(msg);
            }
        });
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in, so the user still places the
     * call.
     */
    private void call(String tel) {
        if (BaseUtils.isEmpty(tel)) {
            showMsg("暂无电话");
        } else {
            startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel)));
        }
    }
}
