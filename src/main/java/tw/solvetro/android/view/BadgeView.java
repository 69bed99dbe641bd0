/*
 * Wraps a target view so a small text badge sits on its top-right corner. The constructor builds a
 * hidden, centred TextView and calls attach, which swaps the target for a FrameLayout that holds
 * the target and the badge. show and hide only toggle visibility.
 */
package tw.solvetro.android.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * 角标：贴在目标控件右上角的小文字，show()/hide() 显示或隐藏
 */
public class BadgeView extends TextView {

    public BadgeView(Context context, View target) {
        super(context);
        setGravity(Gravity.CENTER);
        // 4 dp in pixels; on a display with density 2.0 this gives 8 px of left and right padding.
        int padding = (int) (4 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, 0, padding, 0);
        setVisibility(GONE);
        attach(target);
    }

    /** 目标控件换成一个框，框里放目标控件和角标 */
    private void attach(View target) {
        ViewParent parent = target.getParent();
        // A target that has no ViewGroup parent yet is not wrapped, so the badge is never placed
        // in any layout.
        if (!(parent instanceof ViewGroup)) {
            return;
        }
        ViewGroup group = (ViewGroup) parent;
        // Index and layout params are read before removal so the frame takes exactly the target's
        // old slot and size.
        int index = group.indexOfChild(target);
        ViewGroup.LayoutParams params = target.getLayoutParams();
        group.removeView(target);
        FrameLayout frame = new FrameLayout(getContext());
        group.addView(frame, index, params);
        frame.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Added after the target so it draws on top of it.
        frame.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }
}
