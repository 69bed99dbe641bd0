/*
 * Hosts four payment pages in a ViewPager (current fees, month bill, payment history and advance
 * payment), under a row of tab labels and a house selector. Tab clicks and page swipes both go to
 * PayMentPresenter.switchView. The presenter is given this activity as its view, whose setters
 * change a tab's background and text colour, move the pager and show the house name. A house
 * picked in the dialog goes to roomChoiced, and setFragmentData pushes that house into all four
 * fragments at once. initViewPage creates the fragments, so it must run before setFragmentData or
 * switchView.
 */
package tw.solvetro.android.ui.PayMent;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import app.adapter.FragmentPageAdapter;

import titlebar.TitleBarPresenter;
import titlebarimpl.TitleBarPresenterImpl;

import mj.cust.android.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

import tw.solvetro.android.bean.BindCommunityBean;
import tw.solvetro.android.ui.PayMent.Fragment.CurrentAdvancePayMentFragment;
import tw.solvetro.android.ui.PayMent.Fragment.CurrentFeesFragment;
import tw.solvetro.android.ui.PayMent.Fragment.MonthBillFragment;
import tw.solvetro.android.ui.PayMent.Fragment.PayMentHistoryFragment;
import tw.solvetro.android.ui.PayMent.Presenter.Impl.PayMentPresenterImpl;
import tw.solvetro.android.ui.PayMent.Presenter.PayMentPresenter;
import tw.solvetro.android.ui.PayMent.View.PayMentView;
import tw.solvetro.android.utils.BaseItemDialog;
import tw.solvetro.android.view.BaseActivity;

/**
 * 物业缴费：当前缴费、月账单、缴费记录、预缴费
 */
@ContentView(R.layout.layout_payment)
public class PayMentActivity extends BaseActivity implements PayMentView {

    @ViewInject(R.id.viewPager)
    private ViewPager viewpager;
    @ViewInject(R.id.tv_house)
    private AppCompatTextView tvHouse;
    @ViewInject(R.id.tv_current_fees)
    private AppCompatTextView tvCurrentFees;
    @ViewInject(R.id.tv_month_bill)
    private AppCompatTextView tvMonthBill;
    @ViewInject(R.id.tv_payment_history)
    private AppCompatTextView tvPayMentHistory;
    @ViewInject(R.id.tv_current_advance)
    private AppCompatTextView tvCurrentAdvance;

    private PayMentPresenter mPresenter;
    private TitleBarPresenter mTitlePresenter;

    private CurrentFeesFragment currentFeesFragment;
    private MonthBillFragment monthBillFragment;
    private PayMentHistoryFragment payMentHistoryFragment;
    private CurrentAdvancePayMentFragment currentAdvancePayMentFragment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTitlePresenter = new TitleBarPresenterImpl(this);
        mTitlePresenter.setTitleType(1);
        mTitlePresenter.setBackVisible(true);
        mTitlePresenter.showTitle(true, "物业缴费");

        // The pager and its fragments are created in initViewPage, not here.
        mPresenter = new PayMentPresenterImpl(this);
        mPresenter.init();
    }

    @Event({R.id.iv_back, R.id.rl_house, R.id.tv_current_fees, R.id.tv_month_bill, R.id.tv_payment_history, R.id.tv_current_advance})
    private void click(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_house:
                mPresenter.switchHouse();
                break;
            case R.id.tv_current_fees:
                mPresenter.switchView(PayMentPresenterImpl.TYPE_CURRENT_FEES);
                break;
            case R.id.tv_month_bill:
                mPresenter.switchView(PayMentPresenterImpl.TYPE_MONTH_BILL);
                break;
            case R.id.tv_payment_history:
                mPresenter.switchView(PayMentPresenterImpl.TYPE_PAYMENT_HISTORY);
                break;
            case R.id.tv_current_advance:
                mPresenter.switchView(PayMentPresenterImpl.TYPE_CURRENT_ADVANCE);
                break;
            default:
                break;
        }
    }

    @Override
    public void initViewPage() {
        // Fragments are kept in fields so setFragmentData can reach each one directly rather than
        // through the pager adapter.
        currentFeesFragment = new CurrentFeesFragment();
        monthBillFragment = new MonthBillFragment();
        payMentHistoryFragment = new PayMentHistoryFragment();
        currentAdvancePayMentFragment = new CurrentAdvancePayMentFragment();

        List<Fragment> pageViews = new ArrayList<>();
        pageViews.add(currentFeesFragment);
        pageViews.add(monthBillFragment);
        pageViews.add(payMentHistoryFragment);
        pageViews.add(currentAdvancePayMentFragment);
        // The adapter instance is not stored; the pager is passed to its constructor.
        new FragmentPageAdapter(getSupportFragmentManager(), viewpager, pageViews);
        // 四页都保留，选房后每页都能收到房屋
        viewpager.setOffscreenPageLimit(pageViews.size());
        viewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Pages are 0-based but switchView takes position + 1; swiping to the fourth page
                // (index 3) passes 4.
                mPresenter.switchView(position + 1);
            }
        });
    }

    @Override
    public void switchView(int position) {
        // Jumps without animation. ViewPager fires onPageSelected only when the item actually
        // changes, so selecting the page already shown does not re-enter the listener.
        viewpager.setCurrentItem(position, false);
    }

    @Override
    public void setCurrHouseName(String name) {
        tvHouse.setText(name);
    }

    @Override
    public void showHouseList(List<BindCommunityBean> list) {
        new BaseItemDialog(this, new BaseItemDialog.OnChoiceLintener() {
            @Override
            public void onChoice(Object result) {
                // The chosen item comes back as Object and is cast to BindCommunityBean, the type
                // of the list passed in.
                mPresenter.roomChoiced((BindCommunityBean) result);
            }
        }).setSingleChoiceItems(list, "RoomSign").show();
    }

    @Override
    public void setTvCurrentFeesBackground(int resId) {
        tvCurrentFees.setBackgroundResource(resId);
    }

    @Override
    public void setTvMonthBillBackground(int resId) {
        tvMonthBill.setBackgroundResource(resId);
    }

    @Override
    public void setTvCurrentAdvanceBackground(int resId) {
        tvCurrentAdvance.setBackgroundResource(resId);
    }

    @Override
    public void setTvPayMentHistoryBackground(int resId) {
        tvPayMentHistory.setBackgroundResource(resId);
    }

    /**
     * Colour arguments are resource IDs resolved through ContextCompat.getColor, not ARGB values;
     * the same holds for the other colour setters.
     */
    @Override
    public void setTvCurrentFeesTextColor(int color) {
        tvCurrentFees.setTextColor(ContextCompat.getColor(this, color));
    }

    @Override
    public void setTvMonthBillTextColor(int color) {
        tvMonthBill.setTextColor(ContextCompat.getColor(this, color));
    }

    @Override
    public void setTvCurrentAdvanceTextColor(int color) {
        tvCurrentAdvance.setTextColor(ContextCompat.getColor(this, color));
    }

    @Override
    public void setTvPayMentHistoryTextColor(int color) {
        tvPayMentHistory.setTextColor(ContextCompat.getColor(this, color));
    }

    @Override
    public void sendNotifyDataBroadcast() {
        // Only the action is set; receivers get no extras and must reload on their own.
        Intent intent = new Intent();
        // CurrentFeesFragment 收到后重新加载
        intent.setAction("tw.solvetro.android.NOTIFY_DATA");
        sendBroadcast(intent);
    }

    @Override
    public void setFragmentData(BindCommunityBean currHouse) {
        // Each call runs at once. The advance page's version uses its presenter, so that
        // fragment's initData must already have run.
        currentFeesFragment.setFragmentData(currHouse);
        monthBillFragment.setFragmentData(currHouse);
        payMentHistoryFragment.setFragmentData(currHouse);
        currentAdvancePayMentFragment.setFragmentData(currHouse);
    }
}
