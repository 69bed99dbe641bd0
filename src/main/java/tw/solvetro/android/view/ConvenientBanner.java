/*
 * Banner of pages in a full-size ViewPager with a row of indicator dots along the bottom. setPages
 * stores the page data and holder creator, installs a new adapter and rebuilds the dots when
 * indicator images were set earlier, so setPageIndicator works before or after it. Page selection
 * refreshes the dots, clicks report the page position, and turnTask reposts itself to flip pages
 * while turning is on. The pending flip is removed in stopTurning and on detach.
 */
package tw.solvetro.android.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Scroller;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import app.ui.ItemClickListener;

/**
 * 轮播图：ViewPager 加底部页码指示点，可自动翻页，点击一页回调其序号
 */
public class ConvenientBanner extends RelativeLayout {

    /**
     * 一页的视图：createView 建视图，updateUI 填入该页数据
     */
    public interface Holder<T> {
        View createView(Context context);

        /**
         * position is the page's index in the data list, and data is the element at that index.
         */
        void updateUI(Context context, int position, T data);
    }

    private final ViewPager viewPager;
    private final LinearLayout indicatorLayout;
    private final List<ImageView> indicators = new ArrayList<>();
    /**
     * Two images: index 0 for unselected dots, index 1 for the selected one.
     */
    private int[] indicatorRes;
    private CBViewHolderCreator holderCreator;
    /**
     * Kept by reference from setPages, not copied.
     */
    private List datas = new ArrayList();
    private ItemClickListener onItemClickListener;
    private long turningTime;
    private boolean turning;

    private final Runnable turnTask = new Runnable() {
        @Override
        public void run() {
            // A flip from the last page wraps to the first: with 3 pages, (2 + 1) % 3 = 0. With
            // turning off or fewer than two pages the task stops reposting, and only startTurning
            // schedules it again.
            if (turning && datas.size() > 1) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % datas.size(), true);
                postDelayed(turnTask, turningTime);
            }
        }
    };

    public ConvenientBanner(Context context) {
        this(context, null);
    }

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        // A pager built in code has no id, so one is generated that is unique among generated ids.
        viewPager.setId(View.generateViewId());
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        indicatorLayout = new LinearLayout(context);
        indicatorLayout.setOrientation(LinearLayout.HORIZONTAL);
        indicatorLayout.setGravity(Gravity.CENTER);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        // 8 dp gap between the dots and the bottom edge.
        lp.bottomMargin = (int) (8 * context.getResources().getDisplayMetrics().density);
        addView(indicatorLayout, lp);

        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicator(position);
            }
        });
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    public ConvenientBanner setPages(CBViewHolderCreator holderCreator, List datas) {
        this.holderCreator = holderCreator;
        // A null list becomes an empty one, so getCount and the dot loop never meet null.
        this.datas = datas == null ? new ArrayList() : datas;
        viewPager.setAdapter(new BannerAdapter());
        // Rebuilds the dots so their count matches the new pages.
        if (indicatorRes != null) setPageIndicator(indicatorRes);
        return this;
    }

    /**
     * @param res 未选中与选中两张指示点图片
     */
    public ConvenientBanner setPageIndicator(int[] res) {
        indicatorRes = res;
        indicatorLayout.removeAllViews();
        indicators.clear();
        int margin = (int) (3 * getResources().getDisplayMetrics().density);
        // One dot per page; changing pages requires setPages or this method again to resync the
        // count.
        for (int i = 0; i < datas.size(); i++) {
            ImageView point = new ImageView(getContext());
            point.setPadding(margin, 0, margin, 0);
            indicators.add(point);
            indicatorLayout.addView(point);
        }
        updateIndicator(viewPager.getCurrentItem());
        return this;
    }

    private void updateIndicator(int position) {
        if (indicatorRes == null) return;
        for (int i = 0; i < indicators.size(); i++) {
            // For position 1 of 3 pages, dot 1 gets indicatorRes[1] and dots 0 and 2 get
            // indicatorRes[0].
            indicators.get(i).setImageResource(i == position ? indicatorRes[1] : indicatorRes[0]);
        }
    }

    public ConvenientBanner setOnItemClickListener(ItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        return this;
    }

    public ConvenientBanner startTurning(long turningTime) {
        // Removes any pending flip first so two turn tasks never run side by side.
        stopTurning();
        this.turningTime = turningTime;
        turning = true;
        // The first flip comes one full interval after the call.
        postDelayed(turnTask, turningTime);
        return this;
    }

    public void stopTurning() {
        turning = false;
        removeCallbacks(turnTask);
    }

    /**
     * 设置翻一页的动画时长（毫秒）
     */
    public void setScrollDuration(final int duration) {
        try {
            // Replaces ViewPager's private scroller by reflection; if the field is absent, the
            // trace is printed and the default scroll timing remains.
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            field.set(viewPager, new Scroller(getContext(), new Interpolator() {
                @Override
                public float getInterpolation(float t) {
                    // Quintic ease-out (t - 1)^5 + 1: 0 maps to 0, 1 to 1 and 0.5 to 0.96875, so
                    // most of the movement happens early.
                    t -= 1.0f;
                    return t * t * t * t * t + 1.0f;
                }
            }) {
                @Override
                public void startScroll(int startX, int startY, int dx, int dy, int ignored) {
                    // The duration ViewPager asks for is ignored; every scroll, swipes and auto
                    // flips alike, uses the fixed duration.
                    super.startScroll(startX, startY, dx, dy, duration);
                }
            });
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // The turning flag stays set, but nothing reposts the task after reattaching until
        // startTurning is called.
        removeCallbacks(turnTask);
        super.onDetachedFromWindow();
    }

    private class BannerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return datas.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // A fresh holder for each page, because a holder keeps the view it created in a field.
            Holder holder = holderCreator.createHolder();
            View view = holder.createView(getContext());
            holder.updateUI(getContext(), position, datas.get(position));
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is fixed when the page is instantiated, so the listener always
                    // reports that page's index.
                    if (onItemClickListener != null) onItemClickListener.onItemClick(position);
                }
            });
            container.addView(view);
            // The page view itself is the adapter's key, which isViewFromObject matches by
            // identity.
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
