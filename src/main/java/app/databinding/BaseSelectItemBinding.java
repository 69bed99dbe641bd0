/*
 * Holds the single TextView of the item_base_select layout and its FrameLayout root. The static
 * inflate methods either let DataBindingUtil create the instance or inflate the layout and pass
 * the result to bind. bind accepts a root only if its tag names this layout and then runs the
 * constructor, which maps the tree once. invalidateAll sets the shared dirty flag and
 * executeBindings clears it, without touching tvText.
 */
package app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import mj.cust.android.R;

/**
 * Only tvText is public; the FrameLayout root is kept private and is reached through getRoot of
 * the base class.
 */
public class BaseSelectItemBinding extends android.databinding.ViewDataBinding  {
    
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * One entry, so the constructor asks mapBindings for two slots: the root at 0 and tv_text at
     * 1.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tv_text, 1);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout rootLayout;
    /** 内容*/
    @Nullable
    public final android.widget.TextView tvText;

    /**
     * Every bit set until invalidateAll in the constructor narrows it to 0x1; either way the
     * binding counts as pending.
     */
    private long mDirtyFlags = -1L;
    public BaseSelectItemBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        // Clears the tag that bind looked for, so this view cannot be passed to bind a second time
        // without an exception.
        this.rootLayout.setTag(null);
        // Null if the inflated tree has no view with ID tv_text.
        this.tvText = (android.widget.TextView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True between invalidateAll and the next executeBindings.
            return mDirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Asks the base class to run executeBindings later; calling it several times before that
        // pass still yields one cleared flag.
        requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = false;
            // Always false: this binding declares no variables to set.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(
        int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking the value and zeroing it in the same lock keeps a concurrent invalidateAll
            // from being lost between the two steps.
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static BaseSelectItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static BaseSelectItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @NonNull android.databinding.DataBindingComponent bindingComponent) {
        return (BaseSelectItemBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.item_base_select, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static BaseSelectItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static BaseSelectItemBinding inflate(@NonNull LayoutInflater inflater, @NonNull android.databinding.DataBindingComponent bindingComponent) {
        // Skips DataBindingUtil and calls bind directly, so the tag check below runs on the
        // freshly inflated root.
        return bind(inflater.inflate(R.layout.item_base_select, null, false), bindingComponent);
    }
    @NonNull
    public static BaseSelectItemBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static BaseSelectItemBinding bind(@NonNull View view, @NonNull android.databinding.DataBindingComponent bindingComponent) {
        // The tag must equal "layout/item_base_select_0"; a null tag fails the check as well.
        if (!"layout/item_base_select_0".equals(view.getTag())) { throw new RuntimeException("view tag isn't correct on view:" + view.getTag()); }
        return new BaseSelectItemBinding(bindingComponent, view);
    }
}
