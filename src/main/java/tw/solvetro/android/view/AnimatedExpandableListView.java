/*
 * Adds fade animations to expanding and collapsing groups. setAdapter keeps a reference only when
 * the adapter is an AnimatedExpandableListAdapter. expandGroupWithAnimation writes the group into
 * the adapter's expandingGroup field before expanding, so getChildView fades each of that group's
 * rows in and clears the mark at the last child. collapseGroupWithAnimation fades out the group's
 * child rows that are on screen and collapses the group after the same duration. With no matching
 * adapter or no visible rows, it falls back to a plain expand or collapse.
 */
package tw.solvetro.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

/**
 * An ExpandableListView whose groups can open and close with an animation: the children of an
 * opening group fade in, those of a closing group fade out before the group collapses.
 */
public class AnimatedExpandableListView extends ExpandableListView {
    /**
     * Milliseconds shared by the fade-in, the fade-out and the delayed collapse, so the collapse
     * lands just as the fade ends.
     */
    private static final int ANIMATION_DURATION = 300;

    private AnimatedExpandableListAdapter adapter;

    public AnimatedExpandableListView(Context context) {
        super(context);
    }

    public AnimatedExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AnimatedExpandableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setAdapter(ExpandableListAdapter adapter) {
        super.setAdapter(adapter);
        // Any other adapter leaves the field null, and expandGroupWithAnimation then expands
        // without marking a group.
        this.adapter = adapter instanceof AnimatedExpandableListAdapter ? (AnimatedExpandableListAdapter) adapter : null;
    }

    public boolean expandGroupWithAnimation(int groupPosition) {
        // Groups without children are not marked, since no child view would be built with
        // isLastChild to clear the mark again.
        if (adapter != null && adapter.getRealChildrenCount(groupPosition) > 0) {
            adapter.expandingGroup = groupPosition;
        }
        return expandGroup(groupPosition);
    }

    public boolean collapseGroupWithAnimation(final int groupPosition) {
        boolean animated = false;
        // Child index i on screen maps to flat list position first + i, which
        // getExpandableListPosition turns into a packed group/child position.
        int first = getFirstVisiblePosition();
        for (int i = 0; i < getChildCount(); i++) {
            long packed = getExpandableListPosition(first + i);
            if (getPackedPositionType(packed) == PACKED_POSITION_TYPE_CHILD
                    && getPackedPositionGroup(packed) == groupPosition) {
                Animation animation = new AlphaAnimation(1f, 0f);
                animation.setDuration(ANIMATION_DURATION);
                // Fill-after keeps faded rows transparent until the delayed collapse removes them;
                // without it they would snap back to full opacity for a moment.
                animation.setFillAfter(true);
                getChildAt(i).startAnimation(animation);
                animated = true;
            }
        }
        // None of the group's children are visible, so there is nothing to fade and the group
        // collapses at once.
        if (!animated) {
            return collapseGroup(groupPosition);
        }
        postDelayed(new Runnable() {
            @Override
            public void run() {
                collapseGroup(groupPosition);
            }
        }, ANIMATION_DURATION);
        // Reports success right away, before the posted collapse has run.
        return true;
    }

    /**
     * Adapter for AnimatedExpandableListView: subclasses give their children through
     * getRealChildrenCount and getRealChildView.
     */
    public static abstract class AnimatedExpandableListAdapter extends BaseExpandableListAdapter {
        /**
         * -1 means no group is waiting for its fade-in.
         */
        private int expandingGroup = -1;

        public abstract int getRealChildrenCount(int groupPosition);

        public abstract View getRealChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent);

        @Override
        public final int getChildrenCount(int groupPosition) {
            return getRealChildrenCount(groupPosition);
        }

        @Override
        public final View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            View view = getRealChildView(groupPosition, childPosition, isLastChild, convertView, parent);
            // A recycled row may still carry the fade-out of a collapsed group.
            view.clearAnimation();
            if (groupPosition == expandingGroup) {
                Animation animation = new AlphaAnimation(0f, 1f);
                animation.setDuration(ANIMATION_DURATION);
                view.startAnimation(animation);
                // Clearing at the last child limits the fade to the layout pass that follows the
                // expand; rows rebuilt later by scrolling appear without animation.
                if (isLastChild) {
                    expandingGroup = -1;
                }
            }
            return view;
        }
    }
}
