/*
 * Gives typed access to the two ID-mapped views of the item_accuse layout, a LinearLayout and a
 * TextView, plus the root LinearLayout. Callers get an instance through a static inflate or bind.
 * The constructor then fills every field from one mapBindings pass over the tree. invalidateAll
 * sets the shared dirty flag and executeBindings clears it, but nothing is written into the views
 * here, so any content must be set through the fields directly.
 */
package app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import mj.cust.android.R;

/**
 * 举报
 */
public class AccuseItemBinding extends android.databinding.ViewDataBinding  {
    
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 and 2 must match the indices read in the constructor; slot 0 is taken by the root.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.ll_type_accuse, 1);
        sViewsWithIds.put(R.id.tv_type_accuse, 2);
    }
    // views
    /** item*/
    @Nullable
    public final android.widget.LinearLayout llTypeAccuse;
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    /** item 数据*/
    @Nullable
    public final android.widget.TextView tvTypeAccuse;

    /**
     * All bits set at creation, so hasPendingBindings is true even before the constructor
     * finishes.
     */
    private long mDirtyFlags = -1L;
    public AccuseItemBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Three slots: 0 for the root, 1 for ll_type_accuse and 2 for tv_type_accuse.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.llTypeAccuse = (android.widget.LinearLayout) bindings[1];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Since the root's tag is cleared, a second bind on this same view fails the
        // "layout/item_accuse_0" check.
        this.rootLayout.setTag(null);
        this.tvTypeAccuse = (android.widget.TextView) bindings[2];
        setRootTag(root);
        // Marks the binding dirty and schedules the first pass, which does no more than reset the
        // flag.
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = false;
            // Always false, so no variable id is accepted by this binding.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(
        int localFieldId, Object object, int fieldId) {
        // No observable object is registered, so any change notification reports that nothing
        // needs rebinding.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock is what makes hasPendingBindings turn false after a pass.
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static AccuseItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to the default DataBindingComponent held by DataBindingUtil.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AccuseItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @NonNull android.databinding.DataBindingComponent bindingComponent) {
        return (AccuseItemBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.item_accuse, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static AccuseItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AccuseItemBinding inflate(@NonNull LayoutInflater inflater, @NonNull android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent, so the item's root has no layout params until it is added to
        // a container.
        return bind(inflater.inflate(R.layout.item_accuse, null, false), bindingComponent);
    }
    @NonNull
    public static AccuseItemBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AccuseItemBinding bind(@NonNull View view, @NonNull android.databinding.DataBindingComponent bindingComponent) {
        // A view from any other layout, or one with no tag, ends here with a RuntimeException that
        // shows the tag it found.
        if (!"layout/item_accuse_0".equals(view.getTag())) { throw new RuntimeException("view tag isn't correct on view:" + view.getTag()); }
        return new AccuseItemBinding(bindingComponent, view);
    }
}
