/*
 * Makes a list row that slides left to reveal menu views placed to the right of its content.
 * onLayout lines the children up in a row, and revealing them means scrolling the layout's scrollX
 * between 0 and menuWidth. onInterceptTouchEvent records the press and claims the gesture once it
 * becomes a horizontal drag past touch slop, or at once when the menu is open and the press is on
 * the content. onTouchEvent then follows the finger, and on release it snaps fully open or closed
 * through the Scroller, which computeScroll advances each frame. The nested
 * OnSwipeItemTouchListener, added to the RecyclerView, closes other open rows on a new press.
 */
package tw.solvetro.android.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Scroller;

/**
 * 侧滑列表项：第一个子 View 是内容，其余子 View（删除按钮等菜单）排在内容右边，左滑露出菜单，
 * 右滑或点内容收起
 */
public class SwipeItemLayout extends FrameLayout {

    /**
     * The distance in pixels a finger must move before the gesture counts as a drag.
     */
    private final int touchSlop;
    private final Scroller scroller;
    private float downX;
    private float downY;
    /**
     * The x of the previous move event, used for incremental scrolling, while downX stays fixed
     * for the slop check.
     */
    private float lastX;
    private boolean dragging;
    /** 菜单打开时按在内容上：这次触摸只用来收起 */
    private boolean closeOnUp;

    public SwipeItemLayout(Context context) {
        this(context, null);
    }

    public SwipeItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        scroller = new Scroller(context);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Children sit side by side from the left padding at the widths FrameLayout measured, so
        // when the content fills the row, the menu views start beyond the right edge, out of sight
        // until scrolled; gravity and margins are ignored.
        int childLeft = getPaddingLeft();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int width = child.getMeasuredWidth();
            child.layout(childLeft, getPaddingTop(), childLeft + width, getPaddingTop() + child.getMeasuredHeight());
            childLeft += width;
        }
    }

    /**
     * The sum of the visible children after the first is the largest allowed scroll; for example,
     * buttons of 80 and 100 pixels give 180.
     */
    private int menuWidth() {
        int width = 0;
        for (int i = 1; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                width += child.getMeasuredWidth();
            }
        }
        return width;
    }

    /**
     * A partly revealed menu also counts as open.
     */
    boolean isOpen() {
        return getScrollX() > 0;
    }

    void close() {
        smoothScrollTo(0);
    }

    /**
     * Animates from the current scroll to x, and the posted invalidate makes computeScroll run on
     * the next frame.
     */
    private void smoothScrollTo(int x) {
        scroller.startScroll(getScrollX(), 0, x - getScrollX(), 0);
        postInvalidateOnAnimation();
    }

    @Override
    public void computeScroll() {
        // Each frame moves to the scroller's current x and posts again until the animation ends.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), 0);
            postInvalidateOnAnimation();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                downY = ev.getY();
                dragging = false;
                // Stopping a running snap lets the finger take over from the current position.
                scroller.abortAnimation();
                // 菜单在 x = 宽度 - 滚动距离 右边，左边是内容
                closeOnUp = isOpen() && ev.getX() < getWidth() - getScrollX();
                // Returning true in that case takes the press away from the content's children, so
                // a tap there closes the menu instead of clicking.
                return closeOnUp;
            case MotionEvent.ACTION_MOVE:
                return startDragIfHorizontal(ev);
            default:
                return false;
        }
    }

    private boolean startDragIfHorizontal(MotionEvent ev) {
        float dx = ev.getX() - downX;
        // The horizontal travel must pass the slop and also exceed the vertical travel. With a
        // slop of 8, dx 10 and dy 4 starts a drag, while dx 10 and dy 12 does not. Once started,
        // dragging stays true until up or cancel.
        if (!dragging && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
            dragging = true;
            // Resetting lastX here keeps the first scroll step from jumping by the slop distance.
            lastX = ev.getX();
            // Keeps the parent from taking over this gesture, for example as a vertical list
            // scroll.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                downY = ev.getY();
                dragging = false;
                // The press reaches here when no child took it, so releasing without a drag closes
                // an open menu.
                closeOnUp = isOpen();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (startDragIfHorizontal(ev)) {
                    // Moving the finger left increases the scroll: with lastX 200, x 190 and
                    // scroll 30 the new scroll is 40, clamped to the range 0 to menuWidth.
                    int x = getScrollX() + (int) (lastX - ev.getX());
                    scrollTo(Math.max(0, Math.min(menuWidth(), x)), 0);
                    lastX = ev.getX();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    // Snaps open past the halfway point: with a 180px menu, a release at 95 opens
                    // fully, while one at 90 closes.
                    smoothScrollTo(getScrollX() > menuWidth() / 2 ? menuWidth() : 0);
                } else if (closeOnUp) {
                    close();
                }
                dragging = false;
                closeOnUp = false;
                return true;
            default:
                return true;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // 回收复用前收起
        scroller.abortAnimation();
        // Aborting first means a later computeScroll finds the scroller finished and does not move
        // the row away from 0.
        scrollTo(0, 0);
        super.onDetachedFromWindow();
    }

    /**
     * 加到 RecyclerView 上：按下时收起其它已打开的项，这次触摸不再传给列表
     */
    public static class OnSwipeItemTouchListener implements RecyclerView.OnItemTouchListener {

        /**
         * Set on a press that closed at least one other row and cleared on up or cancel. While
         * set, the listener claims the gesture, so the touched row's children do not get it, and
         * the rest of the gesture goes to onTouchEvent below.
         */
        private boolean closing;

        public OnSwipeItemTouchListener(Context context) {
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
                View touched = rv.findChildViewUnder(e.getX(), e.getY());
                // The touched row is left out, so its own touch handling decides whether it
                // closes.
                SwipeItemLayout touchedItem = touched == null ? null : findItem(touched);
                closing = false;
                for (int i = 0; i < rv.getChildCount(); i++) {
                    SwipeItemLayout item = findItem(rv.getChildAt(i));
                    if (item != null && item != touchedItem && item.isOpen()) {
                        item.close();
                        closing = true;
                    }
                }
            }
            // Events other than a press return the flag set by the last press.
            return closing;
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
            int action = e.getActionMasked();
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                closing = false;
            }
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }

        /** 列表项本身或其中的 SwipeItemLayout */
        private static SwipeItemLayout findItem(View view) {
            // Searches depth first in child order and returns the first match, or null when the
            // subtree has none.
            if (view instanceof SwipeItemLayout) {
                return (SwipeItemLayout) view;
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    SwipeItemLayout item = findItem(group.getChildAt(i));
                    if (item != null) {
                        return item;
                    }
                }
            }
            return null;
        }
    }
}
