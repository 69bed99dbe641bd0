/*
 * Gives callers direct references to the views of the activity_accuse layout: a title bar, a
 * refresh layout and a RecyclerView. A static inflate or bind method creates an instance. The
 * constructor walks the view tree once through mapBindings, which uses the id-to-slot table to
 * place each view in an array, and then casts each slot into a final field. The layout declares no
 * variables, so invalidateAll, hasPendingBindings and executeBindings only set and clear a dirty
 * flag and never write to any view.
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
import android.widget.TextView;

import com.cjj.MaterialRefreshLayout;

import mj.cust.android.R;

public class ActivityAccuseBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps each view id in the layout to its slot in the array that mapBindings returns. The
     * constructor must read the same slot, for example R.id.rl_accuse is slot 5 and is cast into
     * rvAccuse.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts at -1 so every bit reads dirty before the first binding pass. Any non-zero value
     * counts as a pending pass.
     */
    private long mDirtyFlags = -1;
    private final LinearLayout rootLayout;
    public final MaterialRefreshLayout refresh;
    public final RecyclerView rvAccuse;
    public final RelativeLayout rlTitle;
    public final TextView tvTitle;
    public final TextView tvTitleLeft;

    static {
        sViewsWithIds.put(R.id.rl_title, 1);
        sViewsWithIds.put(R.id.tv_title_left, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.refresh, 4);
        sViewsWithIds.put(R.id.rl_accuse, 5);
    }

    public ActivityAccuseBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Six slots: slot 0 is the tagged root view and slots 1 to 5 are the ids registered in the
        // static block.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the layout tag from the root after mapBindings has read it.
        this.rootLayout.setTag(null);
        this.refresh = (MaterialRefreshLayout) bindings[4];
        this.rvAccuse = (RecyclerView) bindings[5];
        this.rlTitle = (RelativeLayout) bindings[1];
        this.tvTitle = (TextView) bindings[3];
        this.tvTitleLeft = (TextView) bindings[2];
        // Attaches this binding to the root view so the binding can later be found from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        // Schedules executeBindings instead of running it now, so several invalidations before the
        // next pass collapse into one.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id because the layout declares no variables to accept.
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
            this.mDirtyFlags = 0;
        }
    }

    public static ActivityAccuseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityAccuseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityAccuseBinding) DataBindingUtil.inflate(inflater, R.layout.activity_accuse, root, attachToRoot, bindingComponent);
    }

    public static ActivityAccuseBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityAccuseBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root's XML layout params are not applied and the view is
        // unattached. The result still goes through bind's tag check.
        return bind(inflater.inflate(R.layout.activity_accuse, null, false), bindingComponent);
    }

    public static ActivityAccuseBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityAccuseBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a view tagged with this layout's tag is accepted. A null tag or another layout's
        // tag throws, with the tag in the message, for example "view tag isn't correct on
        // view:null".
        if ("layout/activity_accuse_0".equals(view.getTag())) {
            return new ActivityAccuseBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
