/*
 * Wraps the item_reviews layout so the head image, nickname, like area and the review content,
 * time, follow-count and delete texts can be reached as fields. The public factories inflate the
 * layout or wrap an inflated root, and all of them pass through bind's tag check. The constructor
 * fills the fields from one mapBindings pass and marks the binding dirty. Unlike the other item
 * bindings, the root layout is a public field here, so callers can reach the root RelativeLayout
 * directly.
 */
package app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import mj.cust.android.R;

import tw.solvetro.android.view.RoundImageView;

public class ItemReviewsBinding extends ViewDataBinding {
    private static final IncludedLayouts includes = null;
    /**
     * Table of id to slot; image_head takes slot 1 and tv_delete_review slot 8.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    /**
     * Cast from slot 1 to RoundImageView.
     */
    public final RoundImageView headImage;
    /**
     * Public, so callers can reach the root RelativeLayout directly; it is the same view as the
     * root passed to the constructor.
     */
    public final RelativeLayout rootLayout;
    public final TextView contentReview;
    public final TextView deleteReview;
    public final TextView followCount;
    public final TextView nickname;
    public final TextView timeReview;
    public final TextView zanReview;
    /**
     * The container from ll_zan in slot 3, separate from the zanReview text in slot 4.
     */
    public final LinearLayout zanLayout;
    /**
     * -1 means the binding starts out pending.
     */
    private long dirtyFlags = -1L;

    static {
        viewsWithIds.put(R.id.image_head, 1);
        viewsWithIds.put(R.id.tv_nickname, 2);
        viewsWithIds.put(R.id.ll_zan, 3);
        viewsWithIds.put(R.id.tv_zan_review, 4);
        viewsWithIds.put(R.id.tv_content_review, 5);
        viewsWithIds.put(R.id.tv_time_review, 6);
        viewsWithIds.put(R.id.tv_followCount, 7);
        viewsWithIds.put(R.id.tv_delete_review, 8);
    }

    public ItemReviewsBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 9 covers the root in slot 0 and the eight table entries in slots 1 to 8.
        Object[] bindings = mapBindings(bindingComponent, root, 9, includes, viewsWithIds);
        this.headImage = (RoundImageView) bindings[1];
        this.zanLayout = (LinearLayout) bindings[3];
        // mapBindings places the root at index 0, so this cast needs the layout's top view to be a
        // RelativeLayout.
        this.rootLayout = (RelativeLayout) bindings[0];
        // Removes the layout marker tag, which bind needed only to recognise the root.
        this.rootLayout.setTag(null);
        this.contentReview = (TextView) bindings[5];
        this.deleteReview = (TextView) bindings[8];
        // Slot 7 is the view with id tv_followCount.
        this.followCount = (TextView) bindings[7];
        this.nickname = (TextView) bindings[2];
        this.timeReview = (TextView) bindings[6];
        this.zanReview = (TextView) bindings[4];
        setRootTag(root);
        // The flag becomes 1 and a rebind is requested right away.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Held under the lock so the write cannot interleave with executeBindings' read and
            // reset.
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            boolean z;
            // Reports true for any nonzero flag, so both -1 and 1 count as pending.
            if (this.dirtyFlags != 0) {
                z = true;
            } else {
                z = false;
            }
            return z;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Refuses every id, since the layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.dirtyFlags;
            // Only clearing the flag is needed; with no expressions, nothing is written to the
            // views.
            this.dirtyFlags = 0;
        }
    }

    public static ItemReviewsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemReviewsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Passes the layout id and parent to DataBindingUtil and returns the binding it creates.
        return DataBindingUtil.inflate(inflater, R.layout.item_reviews, root, attachToRoot, bindingComponent);
    }

    public static ItemReviewsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemReviewsBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflation with a null parent and no attach, followed by the tag check in bind.
        return bind(inflater.inflate(R.layout.item_reviews, null, false), bindingComponent);
    }

    public static ItemReviewsBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemReviewsBinding bind(View view, DataBindingComponent bindingComponent) {
        // Constructs the binding only for a root tagged with this layout's marker; a null or
        // different tag falls through to the exception.
        if ("layout/item_reviews_0".equals(view.getTag())) {
            return new ItemReviewsBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
