/*
 * ViewPager whose swiping between pages can be switched off; pages can still be changed in code
 * through setCurrentItem.
 */
package tw.solvetro.android.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 可关闭滑动翻页的 ViewPager
 */
public class MyViewPager extends ViewPager {

    private boolean pagingEnabled = true;

    public MyViewPager(Context context) {
        super(context);
    }

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPagingEnabled(boolean enabled) {
        this.pagingEnabled = enabled;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // When disabled, touches are neither handled nor intercepted, so the pager never drags and
        // child views still receive the events.
        return pagingEnabled && super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The short circuit means ViewPager's own touch handling is skipped entirely while
        // disabled.
        return pagingEnabled && super.onInterceptTouchEvent(ev);
    }
}
