/*
 * Gives callers direct references to the views of the activity_circle_list layout: a title bar, a
 * refresh layout, a scroll view, a no-content panel and a RecyclerView. A static inflate or bind
 * method yields an instance. Its constructor calls mapBindings once and casts each slot of the
 * returned array into a typed final field. The layout has no variables, so the invalidate,
 * pending-check and execute methods only move a dirty flag between set and clear, and no view is
 * updated by them.
 */
package app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cjj.MaterialRefreshLayout;

import mj.cust.android.R;

public class ActivityCircleListBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Id-to-slot table read by mapBindings. R.id.scrollview is slot 5 and lands in scrollView, and
     * R.id.rv_view is slot 7 and lands in rvView.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts at -1 so the first pass is pending as soon as the binding exists.
     */
    private long mDirtyFlags = -1;
    public final MaterialRefreshLayout refresh;
    public final RelativeLayout rlNoContent;
    public final RelativeLayout rlTitle;
    private final LinearLayout rootLayout;
    public final RecyclerView rvView;
    public final ScrollView scrollView;
    public final TextView tvTitle;
    public final TextView tvTitleLeft;

    static {
        sViewsWithIds.put(R.id.rl_title, 1);
        sViewsWithIds.put(R.id.tv_title_left, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.refresh, 4);
        sViewsWithIds.put(R.id.scrollview, 5);
        sViewsWithIds.put(R.id.rl_no_content, 6);
        sViewsWithIds.put(R.id.rv_view, 7);
    }

    public ActivityCircleListBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Eight slots: the root at 0 plus the seven ids above at slots 1 to 7.
        Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        // Removes the layout tag from the root after mapping.
        this.rootLayout.setTag(null);
        this.refresh = (MaterialRefreshLayout) bindings[4];
        this.rlNoContent = (RelativeLayout) bindings[6];
        this.rlTitle = (RelativeLayout) bindings[1];
        this.rvView = (RecyclerView) bindings[7];
        this.scrollView = (ScrollView) bindings[5];
        this.tvTitle = (TextView) bindings[3];
        this.tvTitleLeft = (TextView) bindings[2];
        // Lets the root view hand back this binding when it is looked up later.
        setRootTag(root);
        // Marks the binding dirty and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        // Requests a single pass, so repeated calls before it runs add no extra work.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction or any invalidateAll until executeBindings resets the flags.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            // Clears the pending state under the lock. No expressions exist, so no view is
            // written.
            this.mDirtyFlags = 0;
        }
    }

    public static ActivityCircleListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityCircleListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityCircleListBinding) DataBindingUtil.inflate(inflater, R.layout.activity_circle_list, root, attachToRoot, bindingComponent);
    }

    public static ActivityCircleListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityCircleListBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // The view is inflated without a parent and must still pass the tag check in bind.
        return bind(inflater.inflate(R.layout.activity_circle_list, null, false), bindingComponent);
    }

    public static ActivityCircleListBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityCircleListBinding bind(View view, DataBindingComponent bindingComponent) {
        // Accepts only a root tagged for activity_circle_list. Any other tag, or none, throws a
        // RuntimeException that quotes the tag.
        if ("layout/activity_circle_list_0".equals(view.getTag())) {
            return new ActivityCircleListBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
