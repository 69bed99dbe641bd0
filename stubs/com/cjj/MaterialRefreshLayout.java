/*
 * Replacement for com.cjj.MaterialRefreshLayout, which no registry serves: a frame around one
 * content view. Pulling the content down from its top past a threshold starts a refresh; pulling
 * it up at its bottom, when load-more is on, starts a load-more. A plain spinner shows behind the
 * content while either runs, until finishRefresh() / finishRefreshLoadMore(). Load-more is off
 * unless the layout sets app:isLoadMore="true" or the code calls setLoadMore(true).
 */
package com.cjj;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class MaterialRefreshLayout extends FrameLayout {

    private static final float DRAG_RATE = 0.5f;

    private final int threshold;
    private final int touchSlop;
    private final ProgressBar header;
    private final ProgressBar footer;
    private MaterialRefreshListener listener;
    private boolean loadMore;
    private boolean refreshing;
    private boolean loadingMore;
    private float downY;
    /** 1 while the content is pulled down, -1 while pulled up, 0 otherwise. */
    private int dragging;

    public MaterialRefreshLayout(Context context) {
        this(context, null);
    }

    public MaterialRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaterialRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        threshold = (int) (70 * density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        int size = (int) (36 * density);
        header = indicator(size, Gravity.TOP);
        footer = indicator(size, Gravity.BOTTOM);
        // The layout attribute isLoadMore (res/values/attrs.xml) turns load-more on, as setLoadMore does.
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            if ("isLoadMore".equals(attrs.getAttributeName(i))) loadMore = attrs.getAttributeBooleanValue(i, false);
        }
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

    public void setMaterialRefreshListener(MaterialRefreshListener listener) {
        this.listener = listener;
    }

    /** Turns pull-up load-more on or off. */
    public void setLoadMore(boolean loadMore) {
        this.loadMore = loadMore;
    }

    /** The library draws a sun instead of a circle; this stand-in shows the same spinner for both. */
    public void setSunStyle(boolean sunStyle) {
    }

    /** Starts a refresh as if the user had pulled the content down. */
    public void autoRefresh() {
        post(new Runnable() {
            @Override
            public void run() {
                if (!refreshing && !loadingMore) {
                    startRefresh();
                }
            }
        });
    }

    public void finishRefresh() {
        if (refreshing) {
            refreshing = false;
            settle(0);
            if (listener != null) {
                listener.onfinish();
            }
        }
    }

    public void finishRefreshLoadMore() {
        if (loadingMore) {
            loadingMore = false;
            settle(0);
            if (listener != null) {
                listener.onfinish();
            }
        }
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
            listener.onRefreshLoadMore(this);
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
