/*
 * Runs the 爱咔 screen: a two-page pager with the suggestion page and the reply page, a room
 * selector and two tab labels. AikaPresenter drives it through the AikaView callbacks;
 * initViewPage, selectView, showHouseList, setCurrHouseName and the four tab-style setters are not
 * called from this class. Clicks go to the presenter as a city event or a tab index. The presenter
 * answers by switching the page and recolouring the tabs. sendNotifyDataBroadcast sends an intent
 * that both fragments' receivers turn into a data reload.
 */
package tw.solvetro.android.ui.Aika;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import app.adapter.FragmentPageAdapter;

import java.util.ArrayList;
import java.util.List;

import presenter.AikaPresenter;
import titlebar.TitleBarPresenter;
import presenterimpl.AikaPresenterImpl;
import titlebarimpl.TitleBarPresenterImpl;

import mj.cust.android.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

import tw.solvetro.android.bean.BindCommunityBean;
import tw.solvetro.android.ui.Aika.Fragment.AdviceFragment;
import tw.solvetro.android.ui.Aika.Fragment.ReplyFragment;
import tw.solvetro.android.ui.Aika.View.AikaView;
import tw.solvetro.android.ui.view.TitleView;
import tw.solvetro.android.view.BaseActivity;
import tw.solvetro.android.utils.BaseItemDialog;
import tw.solvetro.android.view.MyViewPager;

/**
 * 爱咔
 */
@ContentView(R.layout.layout_aika)
public class AikaActivity extends BaseActivity implements AikaView, TitleView {

    /**
     * Custom pager; initViewPage turns swiping off, so the page changes only through selectView.
     */
    @ViewInject(R.id.viewPager)
    private MyViewPager viewpager;

    @ViewInject(R.id.tv_city)
    private AppCompatTextView tvCity;// 选择的房间
    @ViewInject(R.id.tv_advice)
    private AppCompatTextView tvAdvice;// 建议
    @ViewInject(R.id.tv_advice_reply)
    private AppCompatTextView tvAdviceReply;// 建议回复

    /**
     * Holds the two pages in order: index 0 is adviceFragment and index 1 is replyFragment.
     */
    private List<Fragment> pageViews;
    private FragmentPageAdapter adapter;
    private AikaPresenter mPresenter;
    private TitleBarPresenter mTitlePresenter;

    /**
     * Both fragment fields are replaced with new instances each time initViewPage runs.
     */
    private ReplyFragment replyFragment;
    private AdviceFragment adviceFragment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        mPresenter = new AikaPresenterImpl(this);
        mPresenter.init();

        mTitlePresenter = new TitleBarPresenterImpl(this);
        // The title type and back button go through the title-bar presenter; the back icon's click
        // is handled by the iv_back case in click.
        mTitlePresenter.setTitleType(1);
        mTitlePresenter.setBackVisible(true);
        mTitlePresenter.showTitle(true, getString(R.string.index_aika));
    }

    /**
     * xUtils binds these four view ids to this method by annotation, so there is no listener setup
     * code; a new clickable view needs both its id here and a matching case.
     */
    @Event({R.id.iv_back, R.id.rl_city, R.id.tv_advice, R.id.tv_advice_reply})
    private void click(View view) {
        switch (view.getId()) {
            case R.id.iv_back://返回
                finish();
                break;
            case R.id.rl_city://选择城市
                mPresenter.onCityClick();
                break;
            case R.id.tv_advice:
                // Tab indices 0 and 1 match the positions of adviceFragment and replyFragment in
                // pageViews.
                mPresenter.onTabClick(0);
                break;
            case R.id.tv_advice_reply:
                mPresenter.onTabClick(1);
                break;
            default:
                break;
        }
    }

    @Override
    public void initViewPage() {
        pageViews = new ArrayList<>();
        adviceFragment = new AdviceFragment();
        replyFragment = new ReplyFragment();

        pageViews.add(adviceFragment);
        pageViews.add(replyFragment);
        adapter = new FragmentPageAdapter(getSupportFragmentManager(), viewpager, pageViews);
        viewpager.setAdapter(adapter);
        // With swiping off, the shown page can only change through the presenter, which also sets
        // the tab colours.
        viewpager.setPagingEnabled(false);
        // false jumps straight to page 0 without the scroll animation.
        viewpager.setCurrentItem(0, false);
        // An offscreen limit equal to the page count (2) keeps both fragments alive, so both stay
        // registered for the refresh broadcast while not visible.
        viewpager.setOffscreenPageLimit(pageViews.size());
    }

    @Override
    public void showHouseList(List<BindCommunityBean> bindCommunityBeanList) {
        // A new dialog is built for each call; "RoomSign" is passed through to BaseItemDialog as
        // is, and the picked item comes back through roomChoiced.
        new BaseItemDialog(this, roomChoiced).setSingleChoiceItems(bindCommunityBeanList, "RoomSign").show();
    }

    /**
     * Gets the picked room as a plain Object; the cast expects one of the BindCommunityBean items
     * that showHouseList passed to the dialog.
     */
    BaseItemDialog.OnChoiceLintener roomChoiced = new BaseItemDialog.OnChoiceLintener() {
        @Override
        public void onChoice(Object result) {
            final BindCommunityBean bindCommunityBean = (BindCommunityBean) result;
            mPresenter.setCurrentRoom(bindCommunityBean);
        }
    };

    @Override
    public void setCurrHouseName(String name) {
        tvCity.setText(name);
    }

    @Override
    public void sendNotifyDataBroadcast() {
        Intent intent = new Intent();
        // The action string must equal the IntentFilter in AdviceFragment and ReplyFragment; if
        // either side changes on its own, the reload stops without any error.
        intent.setAction("tw.solvetro.android.NOTIFY_DATA");
        // Sent once the pager has laid out its pages, so both fragments have registered their receivers.
        viewpager.post(() -> sendBroadcast(intent));
    }

    @Override
    public void selectView(int position) {
        viewpager.setCurrentItem(position, false);
    }

    @Override
    public void setTvAdviceTextColor(int color) {
        // color is a colour resource id, resolved through ContextCompat, not a packed ARGB value.
        tvAdvice.setTextColor(ContextCompat.getColor(AikaActivity.this, color));
    }

    @Override
    public void setTvAdviceBackground(int color) {
        // Despite its name, color here is a drawable resource id loaded with getDrawable.
        tvAdvice.setBackgroundDrawable(ContextCompat.getDrawable(AikaActivity.this, color));
    }

    @Override
    public void setTvReplyTextColor(int color) {
        // Same as the advice tab: a colour resource id.
        tvAdviceReply.setTextColor(ContextCompat.getColor(AikaActivity.this, color));
    }

    @Override
    public void setTvReplyBackground(int color) {
        // Same as the advice tab: a drawable resource id, not a colour.
        tvAdviceReply.setBackgroundDrawable(ContextCompat.getDrawable(AikaActivity.this, color));
    }

}
