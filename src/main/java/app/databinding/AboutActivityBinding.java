/*
 * Connects the views of the activity_about layout to typed fields so callers can reach them
 * without repeated lookups. The static inflate and bind methods are the entry points. inflate
 * builds the view tree, and bind checks the root's tag and then calls the constructor. The
 * constructor walks the tree once through mapBindings and casts each slot of the returned array
 * into a field. The dirty-flag methods share one long guarded by the object's monitor; no variable
 * or observable field is bound, so a rebind pass only clears that flag and leaves the views as
 * they are.
 */
package app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import mj.cust.android.R;

/**
 * 关于
 */
public class AboutActivityBinding extends android.databinding.ViewDataBinding  {
    
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view ID to its slot in the array that mapBindings returns; slot 0 is kept for the
     * root view, so the IDs start at 1.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.iv_back, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.im_launcher, 3);
        sViewsWithIds.put(R.id.tv_name, 4);
        sViewsWithIds.put(R.id.tv_version, 5);
        sViewsWithIds.put(R.id.tv_view, 6);
    }
    // views
    @Nullable
    public final android.widget.ImageView imLauncher;
    /** 返回*/
    @Nullable
    public final android.widget.ImageView ivBack;
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    /** app名称*/
    @Nullable
    public final android.widget.TextView tvName;
    /** 标题*/
    @Nullable
    public final android.widget.TextView tvTitle;
    /** 版本号*/
    @Nullable
    public final android.widget.TextView tvVersion;
    @Nullable
    public final android.widget.TextView tvView;

    /**
     * Starts with every bit set, so the binding counts as pending from the moment it exists; the
     * constructor's invalidateAll then narrows it to the single bit 0x1.
     */
    private long mDirtyFlags = -1L;
    public AboutActivityBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The count 7 is the root plus the six mapped IDs, giving slots 0 to 6. A mapped ID that
        // the tree does not contain leaves its slot null, and the matching field is then null.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.imLauncher = (android.widget.ImageView) bindings[3];
        this.ivBack = (android.widget.ImageView) bindings[1];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // bindings[0] is the root, so this clears the "layout/activity_about_0" tag that bind
        // checks; calling bind again on the same view therefore throws.
        this.rootLayout.setTag(null);
        this.tvName = (android.widget.TextView) bindings[4];
        this.tvTitle = (android.widget.TextView) bindings[2];
        this.tvVersion = (android.widget.TextView) bindings[5];
        this.tvView = (android.widget.TextView) bindings[6];
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero means invalidateAll has run since the last executeBindings cleared the flag.
            return mDirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings. Only the flag write is done under the lock; the scheduling
        // call runs outside it.
        requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = false;
            // Returns false for every id, which tells the caller that this binding takes no
            // variable.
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
            // Reading and clearing happen in one locked step. A concurrent invalidateAll either
            // lands before and is consumed, or lands after and leaves the flag set for the next
            // pass.
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static AboutActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AboutActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @NonNull android.databinding.DataBindingComponent bindingComponent) {
        // Passes the parent to DataBindingUtil, so the new root can take layout params from it or
        // be attached to it when attachToRoot is true.
        return (AboutActivityBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.activity_about, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static AboutActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AboutActivityBinding inflate(@NonNull LayoutInflater inflater, @NonNull android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root gets no layout params from a container before bind
        // checks its tag.
        return bind(inflater.inflate(R.layout.activity_about, null, false), bindingComponent);
    }
    @NonNull
    public static AboutActivityBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AboutActivityBinding bind(@NonNull View view, @NonNull android.databinding.DataBindingComponent bindingComponent) {
        // A null tag also fails this equals check and throws, so only a root that carries this
        // layout's tag is accepted.
        if (!"layout/activity_about_0".equals(view.getTag())) { throw new RuntimeException("view tag isn't correct on view:" + view.getTag()); }
        return new AboutActivityBinding(bindingComponent, view);
    }
}
