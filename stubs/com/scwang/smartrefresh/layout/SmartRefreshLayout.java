/*
 * Replacement for SmartRefreshLayout 1.x (com.scwang.smartrefresh), which no registry serves: a
 * frame around one content view. Pulling the content down from its top past a threshold starts a
 * refresh; pulling it up at its bottom starts a load-more (on by default, as in the library). A
 * plain spinner shows behind the content while either runs, until finishRefresh() /
 * finishLoadmore().
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private static final float DRAG_RATE = 0.5f;

    private final int threshold;
    private final int touchSlop;
    private final ProgressBar header;
    private final ProgressBar footer;
    private OnRefreshLoadmoreListener listener;
    private boolean loadMore = true;
    private boolean refreshing;
    private boolean loadingMore;
    private float downY;
    /** 1 while the content is pulled down, -1 while pulled up, 0 otherwise. */
    private int dragging;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        threshold = (int) (70 * density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        int size = (int) (36 * density);
        header = indicator(size, Gravity.TOP);
        footer = indicator(size, Gravity.BOTTOM);
    }

    private ProgressBar indicator(int size, int gravity) {
        ProgressBar bar = new ProgressBar(getContext());
        bar.setIndeterminate(true);
        bar.setVisibility(INVISIBLE);
        LayoutParams lp = new LayoutParams(size, size, gravity | Gravity.CENTER_HORIZONTAL);
        lp.topMargin = lp.bottomMargin = (threshold - size) / 2;
        addView(bar, lp);
        return bar;
    }

    @Override
    public RefreshLayout setOnRefreshLoadmoreListener(OnRefreshLoadmoreListener listener) {
        this.listener = listener;
        return this;
    }

    /** Starts a refresh as if the user had pulled the content down. */
    @Override
    public boolean autoRefresh() {
        if (refreshing || loadingMore) {
            return false;
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (!refreshing && !loadingMore) {
                    startRefresh();
                }
            }
        });
        return true;
    }

    @Override
    public RefreshLayout finishRefresh() {
        if (refreshing) {
            refreshing = false;
            settle(0);
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadmore() {
        if (loadingMore) {
            loadingMore = false;
            settle(0);
        }
        return this;
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header && child != footer) {
                return child;
            }
        }
        return null;
    }

    private void startRefresh() {
        refreshing = true;
        header.setVisibility(VISIBLE);
        settle(threshold);
        if (listener != null) {
            listener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        loadingMore = true;
        footer.setVisibility(VISIBLE);
        settle(-threshold);
        if (listener != null) {
            listener.onLoadmore(this);
        }
    }

    private void settle(final float target) {
        View content = content();
        if (content == null) {
            return;
        }
        content.animate().translationY(target).setDuration(200).withEndAction(new Runnable() {
            @Override
            public void run() {
                if (target == 0) {
                    header.setVisibility(INVISIBLE);
                    footer.setVisibility(INVISIBLE);
                }
            }
        });
    }

    /** Decides from the distance moved whether the gesture pulls the content down or up. */
    private void track(View content, float dy) {
        if (dragging == 0) {
            if (dy > touchSlop && !content.canScrollVertically(-1)) {
                dragging = 1;
            } else if (dy < -touchSlop && loadMore && !content.canScrollVertically(1)) {
                dragging = -1;
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View content = content();
        if (content == null || refreshing || loadingMore) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                track(content, ev.getY() - downY);
                break;
            default:
                dragging = 0;
                break;
        }
        return dragging != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View content = content();
        if (content == null || refreshing || loadingMore) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                track(content, dy);
                if (dragging != 0) {
                    float offset = dragging > 0 ? Math.max(0, dy * DRAG_RATE) : Math.min(0, dy * DRAG_RATE);
                    offset = Math.max(-2 * threshold, Math.min(2 * threshold, offset));
                    content.animate().cancel();
                    content.setTranslationY(offset);
                    (dragging > 0 ? header : footer).setVisibility(VISIBLE);
                }
                return true;
            case MotionEvent.ACTION_UP:
                float pulled = content.getTranslationY();
                if (dragging > 0 && pulled >= threshold) {
                    startRefresh();
                } else if (dragging < 0 && -pulled >= threshold) {
                    startLoadMore();
                } else {
                    settle(0);
                }
                dragging = 0;
                return true;
            case MotionEvent.ACTION_CANCEL:
                settle(0);
                dragging = 0;
                return true;
            default:
                return true;
        }
    }
}
