/*
 * First-run intro pager that builds one page per PAGES row and shows the enter button only on the
 * last page. Tapping that button marks the intro as seen and restarts SplashActivity. onCreate
 * binds the layout and lets LeadPresenterImpl call initView, initViewPager and initListener in
 * that order. The shared pages list links those steps, so the pages must exist before the adapter
 * or the listener touch them. SplashActivity reads the same PREFS file and KEY_SHOWN key to decide
 * whether to come here.
 */
package tw.solvetro.android.ui.Lead;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import app.databinding.LeadActivityBinding;

import mj.cust.android.R;

import tw.solvetro.android.ui.Index.SplashActivity;
import tw.solvetro.android.ui.Lead.Presenter.Impl.LeadPresenterImpl;
import tw.solvetro.android.ui.Lead.Presenter.LeadPresenter;
import tw.solvetro.android.ui.Lead.View.LeadView;
import tw.solvetro.android.view.BaseActivity;

/**
 * 引导页：首次启动时左右滑动的介绍页，最后一页“立即体验”记下已看过并回到启动页
 */
public class LeadActivity extends BaseActivity implements LeadView {

    /**
     * 记录引导页是否看过（启动页读取）
     */
    public static final String PREFS = "lead";
    /**
     * Set to true only in toSplashActivity; SplashActivity reads it with a default of false.
     */
    public static final String KEY_SHOWN = "shown";

    /**
     * Each row is a title followed by body text; the row count sets the page count, and only the
     * last row gets the enter button.
     */
    private static final String[][] PAGES = {
            {"欢迎来到美家", "选择城市和小区，绑定房屋，社区服务一手掌握"},
            {"物业服务", "在线报修、物业缴费、投诉建议、服务热线"},
            {"邻里生活", "二手市场、房屋租售、社区商城"}
    };

    private LeadActivityBinding mBinding;
    private LeadPresenter mPresenter;
    /**
     * Filled once in initView and reused by the adapter, which attaches and detaches these same
     * views instead of inflating new ones.
     */
    private final List<View> pages = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_lead);
        mPresenter = new LeadPresenterImpl(this);
        mPresenter.init();
    }

    @Override
    public void initView() {
        LayoutInflater inflater = LayoutInflater.from(this);
        for (int i = 0; i < PAGES.length; i++) {
            View page = inflater.inflate(R.layout.item_lead, mBinding.viewPager, false);
            ((TextView) page.findViewById(R.id.tv_lead_title)).setText(PAGES[i][0]);
            ((TextView) page.findViewById(R.id.tv_lead_text)).setText(PAGES[i][1]);
            // With three rows only i == 2 shows the button; the others are GONE so they take no
            // space.
            page.findViewById(R.id.btn_lead_enter).setVisibility(i == PAGES.length - 1 ? View.VISIBLE : View.GONE);
            pages.add(page);
        }
    }

    @Override
    public void initListener() {
        // Reads the last page, so this throws if initView has not filled the list yet.
        pages.get(pages.size() - 1).findViewById(R.id.btn_lead_enter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.toSplashActivity();
            }
        });
    }

    @Override
    public void initViewPager() {
        mBinding.viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Re-adding works because destroyItem detaches the view first; adding a view that
                // still has a parent throws IllegalStateException.
                container.addView(pages.get(position));
                return pages.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
    }

    @Override
    public void toSplashActivity() {
        // apply writes in the background but updates the in-memory value at once, so the
        // SplashActivity started next already reads true.
        getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(KEY_SHOWN, true).apply();
        startActivity(new Intent(this, SplashActivity.class));
        finish();
    }
}
