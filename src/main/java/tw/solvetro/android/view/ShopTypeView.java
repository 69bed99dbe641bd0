/*
 * Places children left to right with their margins and wraps to a new line when the next child
 * would cross the right padding edge. onMeasure and onLayout run the same wrapping walk, so the
 * laid-out lines match the measured height, and both passes skip GONE children. The layout-params
 * overrides make sure each child carries MarginLayoutParams, which both passes cast to.
 */
package tw.solvetro.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 商品规格选项：子控件从左到右排列，一行放不下就换行
 */
public class ShopTypeView extends ViewGroup {

    public ShopTypeView(Context context) {
        super(context);
    }

    public ShopTypeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // An UNSPECIFIED width, as inside a horizontal scroller, turns wrapping off: all children
        // go on one line, and the view is as wide as its rightmost child plus right padding.
        boolean unbounded = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED;
        int x = getPaddingLeft(), y = getPaddingTop(), lineHeight = 0, maxRight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            // Each child is measured against the full spec with nothing counted as used, so a
            // single child may be as wide as the whole line.
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // Wraps only when the line already holds a child, so an over-wide child gets its own
            // line instead of an empty line above it. With width 300, paddings of 10 and x at 200,
            // a 120px child gives 320 > 290, so it wraps to x=10.
            if (!unbounded && x + w > width - getPaddingRight() && x > getPaddingLeft()) {
                x = getPaddingLeft();
                y += lineHeight;
                lineHeight = 0;
            }
            x += w;
            maxRight = Math.max(maxRight, x);
            lineHeight = Math.max(lineHeight, h);
        }
        // Height is the last line's top plus that line's height plus bottom padding; with no
        // visible child it is the vertical padding alone.
        int height = y + lineHeight + getPaddingBottom();
        setMeasuredDimension(unbounded ? maxRight + getPaddingRight() : width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // After an UNSPECIFIED measure this width equals maxRight plus right padding, so no child
        // wraps and the layout matches the single-line measure.
        int width = r - l;
        int x = getPaddingLeft(), y = getPaddingTop(), lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            if (x + w > width - getPaddingRight() && x > getPaddingLeft()) {
                x = getPaddingLeft();
                y += lineHeight;
                lineHeight = 0;
            }
            // The child sits inside its slot after its left and top margins, and lines are
            // top-aligned, so shorter children are not centred.
            child.layout(x + lp.leftMargin, y + lp.topMargin, x + lp.leftMargin + child.getMeasuredWidth(),
                    y + lp.topMargin + child.getMeasuredHeight());
            x += w;
            lineHeight = Math.max(lineHeight, h);
        }
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        // Reached only for params that fail checkLayoutParams, which are those without margins, so
        // the margins start at zero.
        return new MarginLayoutParams(p);
    }
}
