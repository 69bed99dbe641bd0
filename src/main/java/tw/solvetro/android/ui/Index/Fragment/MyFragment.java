/*
 * Drives the "my" page: the user's profile, community and house details, shop-order count badges
 * and the entry points to related screens. A presenter makes the decisions; this fragment
 * implements its view interface. Taps go to the presenter through the click handler. The presenter
 * calls back here to fire network requests, to fill or toggle views and to start activities. Each
 * request parses its response and hands the result back to the presenter, which then calls the
 * set* methods. The presenter is created in initData and used by every handler. On each resume and
 * each time the page becomes visible, initUIData runs again.
 */
package tw.solvetro.android.ui.Index.Fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.jsapi.ApiUrls;
import app.jsapi.ServiceApi;
import app.ui.ResultCallback;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.chainstrong.httpmodel.base.BaseObserver;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;
import com.tencent.bugly.crashreport.BuglyLog;

import java.util.List;
import java.util.Set;

import mj.cust.android.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import tw.solvetro.android.app.AppSession;
import tw.solvetro.android.bean.BaseResponse;
import tw.solvetro.android.bean.HouseUserBean;
import tw.solvetro.android.bean.OrderCountBean;
import tw.solvetro.android.bean.UserBean;
import tw.solvetro.android.ui.Aika.AikaActivity;
import tw.solvetro.android.ui.Bind.BindCommunityActivity;
import tw.solvetro.android.ui.Bind.MyBindActivity;
import tw.solvetro.android.ui.HouseUser.HouseUserActivity;
import tw.solvetro.android.ui.Index.AboutActivity;
import tw.solvetro.android.ui.Index.Fragment.View.MyView;
import tw.solvetro.android.ui.Index.Presenter.Impl.MyPresenterImpl;
import tw.solvetro.android.ui.Index.Presenter.MyPresenter;
import tw.solvetro.android.ui.Index.SelectActivity;
import tw.solvetro.android.ui.MyPost.MyPostActivity;
import tw.solvetro.android.ui.OnlineReport.ReportHistoryActivity;
import tw.solvetro.android.ui.RequestUser.RequestUserActivity;
import tw.solvetro.android.ui.Shop.CouponActivity;
import tw.solvetro.android.ui.Shop.MyOrderActivity;
import tw.solvetro.android.ui.Shop.MyStoreupACtivity;
import tw.solvetro.android.ui.Shop.ShopCartActivity;
import tw.solvetro.android.ui.User.LoginActivity;
import tw.solvetro.android.ui.UserDetail.UserDetailActivity;
import tw.solvetro.android.ui.UserInvite.UserInviteActivity;
import tw.solvetro.android.ui.Web.MyWebViewActivity;
import tw.solvetro.android.utils.BaseUtils;
import tw.solvetro.android.utils.UpdateManger;
import tw.solvetro.android.view.BadgeView;
import tw.solvetro.android.view.BaseFragment;
import tw.solvetro.android.view.RoundImageView;

@ContentView(R.layout.fragment_my)
public class MyFragment extends BaseFragment implements MyView {

    @ViewInject(R.id.iv_head)
    private RoundImageView ivHead;
    @ViewInject(R.id.tv_house_addr)
    private TextView tvHouse;

    @ViewInject(R.id.tv_user_identity)
    private TextView tvUserIdentity;
    @ViewInject(R.id.ll_username)
    private LinearLayout llUserName;
    @ViewInject(R.id.tv_username_my)
    private TextView tvUserName;

    @ViewInject(R.id.iv_sex)
    private AppCompatImageView ivSex;

    @ViewInject(R.id.tv_community)
    private AppCompatTextView tvCommunity;

    @ViewInject(R.id.iv_setting)
    private AppCompatImageView ivSetting;

    @ViewInject(R.id.tv_logout)
    private AppCompatTextView tvLogout;

    @ViewInject(R.id.tv_login)
    private AppCompatTextView tvLogin;

    @ViewInject(R.id.tv_house_user_count)
    private TextView tvHouseCount;

    @ViewInject(R.id.tv_edit)
    private AppCompatTextView tvEdit;

    @ViewInject(R.id.ll_wait_pay)
    private LinearLayoutCompat llWaitPay;
    @ViewInject(R.id.iv_wait_pay)
    private AppCompatImageView ivWaitPay;
    /**
     * The badge fields are not injected; each is built on the first call to its set*Count method.
     */
    private BadgeView waitPayBadgeView;

    @ViewInject(R.id.ll_wait_goods)
    private LinearLayoutCompat llWaitGoods;
    @ViewInject(R.id.iv_wait_goods)
    private AppCompatImageView ivWaitGoods;
    private BadgeView waitGoodsBadgeView;
    @ViewInject(R.id.ll_wait_evaluation)
    private LinearLayoutCompat llWaitEvaluation;
    @ViewInject(R.id.iv_wait_evaluation)
    private AppCompatImageView ivWaitEvaluation;
    private BadgeView waitEvalBadgeView;

    @ViewInject(R.id.rl_community)
    private RelativeLayout rlCommunity;
    @ViewInject(R.id.rl_about)
    private RelativeLayout rlAbout;
    @ViewInject(R.id.rl_bind)
    private RelativeLayout rlBind;

    /**
     * Assigned in initData and used by clicks, lifecycle callbacks and response handlers, so none
     * of these may run before initData.
     */
    private MyPresenter mPresenter;

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        // The xUtils injection inflates the @ContentView layout, fills the @ViewInject fields and
        // binds the @Event-annotated click method; the returned view becomes the fragment's root.
        return x.view().inject(this, inflater, container);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The presenter receives this fragment as its view so that it can call back into the set*
        // and to* methods below.
        mPresenter = new MyPresenterImpl(MyFragment.this);
    }

    @Override
    public void toUser() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), UserDetailActivity.class);
        // With SINGLE_TOP, a target activity already at the top of the stack is reused instead of
        // stacked a second time; every navigation method here sets it.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    @Override
    public void getUserInfo(String loginId) {
        // The response text is parsed twice: first as a BaseResponse envelope, then, only when its
        // result flag is true, its data is parsed again as a JSON list of UserBean. A false flag
        // or a failure leaves the page as it was, because those branches do nothing.
        addRequest(ServiceApi.getUserInfo(loginId), new BaseObserver<String>() {

            @Override
            protected void onStart() {
            }

            @Override
            protected void onSuccess(String responseData) {
                BaseResponse baseResponse = new Gson().fromJson(responseData, BaseResponse.class);
                if (baseResponse.isResult()) {
                    List<UserBean> userBeans = new Gson().fromJson(baseResponse.getData().toString(), new TypeToken<List<UserBean>>() {
                    }.getType());
                    mPresenter.refUserInfo(userBeans);
                }

            }

            @Override
            protected void onFailure(Throwable e, boolean errorIsNetWork, String msg) {

            }

            @Override
            protected void onFinish() {
            }
        });
    }

    @Override
    public void delAlias() {
            // An empty alias is sent to clear the push alias. The callback treats code 0 as
            // success and only then clears the session's bound flag. Any other code is only
            // logged, and the flag keeps its earlier value.
            JPushInterface.setAlias(getContext(), "", new TagAliasCallback() {
                @Override
                public void gotResult(int i, String s, Set<String> set) {
                    if (i != 0) {
                        BuglyLog.e("JPush", i + "|" + s);
                    } else {
                        AppSession.getInstance().setAliasBound(false);
                    }
                }
            });
    }

    @Override
    public void setJPushAlias(String alias) {
        // Unlike delAlias, both outcomes write the session flag. A non-zero code sets it false,
        // even if an earlier bind had succeeded, and 0 sets it true.
        JPushInterface.setAlias(getContext(), alias, new TagAliasCallback() {
            @Override
            public void gotResult(int i, String s, Set<String> set) {
                if (i != 0) {
                    AppSession.getInstance().setAliasBound(false);
                    BuglyLog.e("JPush", i + "|" + s);
                } else {
                    AppSession.getInstance().setAliasBound(true);
                }
            }
        });
    }

    @Override
    public void showLogout(boolean showlogout) {
        // Exactly one of the login and logout labels is visible at any time.
        if (showlogout) {
            tvLogout.setVisibility(View.VISIBLE);
            tvLogin.setVisibility(View.GONE);
        } else {
            tvLogout.setVisibility(View.GONE);
            tvLogin.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void checkUpdate() {
        //APP 升级
        UpdateManger updateManger = new UpdateManger(getActivity());
        updateManger.checkUpdateInfo();
    }

    @Override
    public void toAbout(String url) {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(getActivity(), MyWebViewActivity.class);
        // The address travels under the extra key "Url", so the receiving activity must read that
        // same key.
        intent.putExtra("Url", url);
        startActivity(intent);

    }

    @Override
    public void toAika() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), AikaActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    @Override
    public void toselectCommunity() {
        Intent i = new Intent(getContext(), SelectActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Request code 8 brings the result back through onActivityResult, which passes it on to
        // the presenter.
        startActivityForResult(i, 8);
    }

    @Override
    public void toAboutActiviy() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), AboutActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    @Override
    public void toUserInviteActivity() {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(getActivity(), UserInviteActivity.class);
        startActivity(intent);
    }

    @Override
    public void toMyPostActivity() {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

        intent.setClass(getContext(), MyPostActivity.class);
        startActivity(intent);
    }

    @Override
    public void toHouseUserUserActivity() {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(getActivity(), HouseUserActivity.class);
        startActivity(intent);
    }

    @Override
    public void toRequestUserActivity() {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(getActivity(), RequestUserActivity.class);
        startActivity(intent);
    }

    @Override
    public void toMyOrder(int orderType) {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(getActivity(), MyOrderActivity.class);
        // The order type comes from the click handler: 1 for the all-orders row, 2 for awaiting
        // payment, 3 for awaiting goods and 4 for awaiting evaluation.
        intent.putExtra("MyOrderType", orderType);
        startActivity(intent);
    }

    /**
     * Unlike the addRequest calls, this response is parsed directly as a JSON array of
     * OrderCountBean, with no BaseResponse envelope. On failure the presenter gets null, so
     * setOrderCount has to handle a null list.
     */
    ResultCallback<String> getShopOrderCountCommback = new ResultCallback<String>() {
        @Override
        protected void doSuccess(String response) {
            super.doSuccess(response);
            List<OrderCountBean> orderCountBeans = new Gson().fromJson(response, new TypeToken<List<OrderCountBean>>() {
            }.getType());
            mPresenter.setOrderCount(orderCountBeans);
        }

        @Override
        protected void doFailure(String response) {
            super.doFailure(response);
            mPresenter.setOrderCount(null);
        }
    };

    @Override
    public void getShopOrderCount(String userId) {
        // The GET's handle goes into the inherited cancelable field and replaces any handle an
        // earlier call stored there.
        cancelable = x.http().get(ApiUrls.getInstance().getShopOrderCountUrl(userId), getShopOrderCountCommback);

    }

    /**
     * The badge is created lazily on the first call and then reused for the life of this fragment
     * instance. A count of zero or below hides it; a positive count shows it with that text.
     */
    @Override
    public void setWaitPayCount(int count) {
        if (waitPayBadgeView == null) {
            waitPayBadgeView = new BadgeView(getContext(), ivWaitPay);
            waitPayBadgeView.setBackgroundResource(R.drawable.bg_my_shop_badge);
            waitPayBadgeView.setTextSize(12);
            waitPayBadgeView.setTextColor(ContextCompat.getColor(getContext(), R.color.shopYellow));
            waitPayBadgeView.show();
        }
        if (count > 0) {
            waitPayBadgeView.setText(String.valueOf(count));
            waitPayBadgeView.show();
        } else {
            waitPayBadgeView.hide();
        }
    }

    /**
     * Same lazy creation and show/hide rule as setWaitPayCount, with the badge anchored on the
     * awaiting-goods icon.
     */
    @Override
    public void setWaitGoodsCount(int count) {
        if (waitGoodsBadgeView == null) {
            waitGoodsBadgeView = new BadgeView(getContext(), ivWaitGoods);
            waitGoodsBadgeView.setBackgroundResource(R.drawable.bg_my_shop_badge);
            waitGoodsBadgeView.setTextSize(12);
            waitGoodsBadgeView.setTextColor(ContextCompat.getColor(getContext(), R.color.shopYellow));
            waitGoodsBadgeView.show();
        }
        if (count > 0) {
            waitGoodsBadgeView.setText(String.valueOf(count));
            waitGoodsBadgeView.show();
        } else {
            waitGoodsBadgeView.hide();
        }
    }

    /**
     * Same lazy creation and show/hide rule as setWaitPayCount, with the badge anchored on the
     * awaiting-evaluation icon.
     */
    @Override
    public void setWaitEvalCount(int count) {
        if (waitEvalBadgeView == null) {
            waitEvalBadgeView = new BadgeView(getContext(), ivWaitEvaluation);
            waitEvalBadgeView.setBackgroundResource(R.drawable.bg_my_shop_badge);
            waitEvalBadgeView.setTextSize(12);
            waitEvalBadgeView.setTextColor(ContextCompat.getColor(getContext(), R.color.shopYellow));
            waitEvalBadgeView.show();
        }
        if (count > 0) {
            waitEvalBadgeView.setText(String.valueOf(count));
            waitEvalBadgeView.show();
        } else {
            waitEvalBadgeView.hide();
        }
    }


    @Override
    public void getIntentStore() {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(getContext(), MyStoreupACtivity.class);
        startActivity(intent);
    }

    @Override
    public void getShopping() {
        Intent i = new Intent(getContext(), ShopCartActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(i);
    }

    @Override
    public void getCoupon() {
        Intent i = new Intent(getContext(), CouponActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(i);
    }

    /**
     * Every id listed here is routed to click by the injection in initView; an id missing from the
     * switch would be accepted but do nothing.
     */
    @Event({R.id.rl_mypost, R.id.tv_username, R.id.tv_edit, R.id.iv_setting, R.id.iv_head, R.id.ll_username, R.id.iv_sex,
            R.id.rl_logout, R.id.ll_house_sum, R.id.rl_my_order, R.id.ll_wait_pay, R.id.ll_wait_goods, R.id.ll_wait_evaluation,
            R.id.rl_community, R.id.rl_user, R.id.rl_bind, R.id.rl_myhouse, R.id.rl_myreport, R.id.rl_ssk_bind, R.id.rl_shopping,
            R.id.rl_store, R.id.rl_coupon, R.id.rl_about, R.id.tv_login
    })
    private void click(View v) {
        // Many ids share a target. Name, edit, settings, avatar, name row, sex icon and the login
        // label all go to editUserData. rl_user and ll_house_sum both open the invite screen, and
        // rl_bind and rl_myhouse both call toBind. Only rl_myreport is decided in this fragment
        // rather than in the presenter.
        switch (v.getId()) {
            case R.id.rl_mypost:
                mPresenter.toMyPostActivity();
                break;
            case R.id.tv_username:
                mPresenter.editUserData();
                break;
            case R.id.tv_edit:
                mPresenter.editUserData();
                break;
            case R.id.iv_setting:
                mPresenter.editUserData();
                break;
            case R.id.iv_head:
                mPresenter.editUserData();
                break;
            case R.id.ll_username:
                mPresenter.editUserData();
                break;
            case R.id.iv_sex:
                mPresenter.editUserData();
                break;
            case R.id.rl_logout:
                mPresenter.showLogoutDialog();
                break;
            case R.id.ll_house_sum:
                mPresenter.toUserInviteActivity();
                break;

            case R.id.rl_my_order:
                mPresenter.toMyOrder(1);
                break;
            case R.id.ll_wait_pay:
                mPresenter.toMyOrder(2);
                break;
            case R.id.ll_wait_goods:
                mPresenter.toMyOrder(3);
                break;
            case R.id.ll_wait_evaluation:
                mPresenter.toMyOrder(4);
                break;
            case R.id.rl_community:
                mPresenter.toMyCommunity();
                break;

            case R.id.rl_user:
                mPresenter.toUserInviteActivity();
                break;
            case R.id.rl_bind:
                mPresenter.toBind();
                break;
            case R.id.rl_myhouse:
                mPresenter.toBind();
                break;
            case R.id.rl_myreport:
                checktoReportHistoryActivity();

                break;
            case R.id.rl_ssk_bind:
                mPresenter.toRequestUserActivity();
                break;
            case R.id.rl_shopping:
                mPresenter.getShopping();
                break;
            case R.id.rl_store:
                mPresenter.getIntentStore();
                break;
            case R.id.rl_coupon:
                mPresenter.getCoupon();
                break;
            case R.id.rl_about:
                mPresenter.toAbout();
                break;
            case R.id.tv_login:
                mPresenter.editUserData();
                break;
        }
    }

    /**
     * Login is checked before community binding. A logged-out user goes to login (request code 2),
     * a logged-in but unbound user goes to community binding, and only a user who is both logged
     * in and bound reaches the report history.
     */
    private void checktoReportHistoryActivity() {
        if (AppSession.getInstance().isLogin()) {
            if (AppSession.getInstance().isBindCommunity()) {
                toReportHistoryActivity();
            } else {
                toBindCommunity();
            }
        } else {
            toLogin();
        }

    }

    private void toBindCommunity() {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(getActivity(), BindCommunityActivity.class);
        startActivity(intent);
    }

    private void toReportHistoryActivity() {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(getActivity(), ReportHistoryActivity.class);
        startActivity(intent);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // init runs before initUIData on every resume, so the page reloads its data whenever the
        // user comes back from any activity started here.
        mPresenter.init();
        mPresenter.initUIData();
    }

    @Override
    public void setCommName(String communityName) {
        tvHouse.setText(communityName);
    }

    @Override
    public void toLogin() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivityForResult(intent, 2);
    }

    @Override
    public void setHeadImg(String img) {
        // Both null-or-empty handling and the fallback depend on BaseUtils.isEmpty. An empty value
        // shows the default head image at once, without any load.
        if (!BaseUtils.isEmpty(img)) {
            // Picasso loads the image asynchronously, shows the default head while loading and
            // scales the image to 320 by 320 pixels before putting it into the round view.
            Picasso.with(getContext()).load(img).resize(320, 320).placeholder(R.mipmap.my_head).into(ivHead);
        } else {
            ivHead.setImageResource(R.mipmap.my_head);
        }
    }

    @Override
    public void setUserName(String userName) {
        tvUserName.setText(userName);
    }

    @Override
    public void setSex(boolean isMale) {
        if (isMale) {
            ivSex.setImageResource(R.mipmap.my_sex_man);
        } else {
            ivSex.setImageResource(R.mipmap.my_sex_woman);
        }
    }

    @Override
    public void initHouse(String communityId, String userId, String mobile) {
        // Only the mobile number goes into the request. On success the data is passed to the
        // presenter as a raw string, and the presenter does the parsing.
        addRequest(ServiceApi.getHouseList(mobile), new BaseObserver<String>() {

            @Override
            protected void onStart() {

            }

            @Override
            protected void onSuccess(String responseData) {
                BaseResponse baseResponse = new Gson().fromJson(responseData, BaseResponse.class);
                if (baseResponse.isResult()) {
                    mPresenter.setHouseList(baseResponse.getData().toString());
                }
            }

            @Override
            protected void onFailure(Throwable e, boolean errorIsNetWork, String msg) {
            }

            @Override
            protected void onFinish() {
            }
        });

    }

    @Override
    public void getHouseSum(String mobile, String communityId, String roomId) {

        // Unlike the other addRequest calls, this one shows errors to the user. With a false
        // result flag the data text is shown as the message, and on a transport failure the
        // observer's message is shown.
        addRequest(ServiceApi.getHouseSum(mobile, communityId, roomId), new BaseObserver<String>() {

            @Override
            protected void onSuccess(String responseData) {
                BaseResponse baseResponse = new Gson().fromJson(responseData, BaseResponse.class);
                if (baseResponse.isResult()) {
                    // The TypeToken here names a single HouseUserBean object, not a list, so the
                    // data must be one JSON object.
                    HouseUserBean houseUserBean = new Gson().fromJson(baseResponse.getData().toString(), new TypeToken<HouseUserBean>() {
                    }.getType());
                    mPresenter.setHouseSum(houseUserBean);
                } else {
                    showMsg(baseResponse.getData().toString());

                }
            }

            @Override
            protected void onFailure(Throwable e, boolean errorIsNetWork, String msg) {
                showMsg(msg);
            }

            @Override
            protected void onStart() {

            }

            @Override
            protected void onFinish() {

            }
        });
    }

    @Override
    public void setTvUserInditityText(String name) {
        tvUserIdentity.setText(name);
    }

    @Override
    public void setTvHouseUserCountText(String houseUserCountText) {
        tvHouseCount.setText(houseUserCountText);
    }

    @Override
    public void toBind() {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(getActivity(), MyBindActivity.class);
        startActivity(intent);
    }

    @Override
    public void showLogoutDialog() {
        // The dialog asks the user to confirm logging out. The positive button is labelled cancel
        // and only dismisses. The negative button is labelled confirm and calls the presenter's
        // logout.
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(getContext());
        builder.setTitle("提示");
        builder.setCancelable(true);
        builder.setMessage("确认退出登录吗？");
        builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mPresenter.logout();
            }
        });
        // This later call overrides the setCancelable(true) above. The dialog therefore ignores
        // the back key and outside taps, and only its two buttons close it.
        builder.setCancelable(false);
        builder.create().show();


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded, including request codes 2 (login) and 8 (community selection)
        // started from this fragment, so the presenter decides how each one changes the page.
        mPresenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible, for example when this page is selected in a pager, triggers initUIData
        // without init. Combined with onResume, the UI data can load twice in a row.
        if (isVisibleToUser) {
            mPresenter.initUIData();
        }
    }
}
