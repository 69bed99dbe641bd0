/*
 * Gives typed access to the five views of the item_lease_history layout: an image and four text
 * views. Every inflate and bind path ends in bind, which checks the root's layout tag before it
 * runs the constructor. The constructor uses the static id-to-slot table to collect the views in
 * one pass over the hierarchy and casts each slot to its field. Since the layout binds no
 * variables, the only state is the dirty flag: set by invalidateAll and cleared by
 * executeBindings, with nothing written to the views.
 */
package app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import mj.cust.android.R;

public class ItemLeaseHistoryBinding extends ViewDataBinding {
    private static final IncludedLayouts includes = null;
    /**
     * Each id's value is the slot it fills; for example tv_state maps to 5, so bindings[5] becomes
     * the state field.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    public final AppCompatImageView image;
    public final AppCompatTextView describe;
    public final AppCompatTextView state;
    public final AppCompatTextView title;
    public final AppCompatTextView type;
    /**
     * A value of -1 means everything is dirty, so hasPendingBindings is true from construction on.
     */
    private long dirtyFlags = -1;
    private final LinearLayout rootLayout;

    static {
        viewsWithIds.put(R.id.iv_image, 1);
        viewsWithIds.put(R.id.tv_title, 2);
        viewsWithIds.put(R.id.tv_describe, 3);
        viewsWithIds.put(R.id.tv_type, 4);
        viewsWithIds.put(R.id.tv_state, 5);
    }

    public ItemLeaseHistoryBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The size 6 is the root in slot 0 plus the five ids in slots 1 to 5; an id added to the
        // table needs the count raised to match.
        Object[] bindings = mapBindings(bindingComponent, root, 6, includes, viewsWithIds);
        this.image = (AppCompatImageView) bindings[1];
        // mapBindings puts the root at index 0, which is the LinearLayout at the top of the
        // layout.
        this.rootLayout = (LinearLayout) bindings[0];
        // Drops the marker tag that bind matched, so the plain tag is free again.
        this.rootLayout.setTag(null);
        this.describe = (AppCompatTextView) bindings[3];
        this.state = (AppCompatTextView) bindings[5];
        this.title = (AppCompatTextView) bindings[2];
        this.type = (AppCompatTextView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting 1 and then requesting a rebind makes the next frame call executeBindings.
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            boolean z;
            // Any nonzero flag counts as pending, including the initial -1.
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
        // Returning false tells callers this layout has no variable for that id.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    public static ItemLeaseHistoryBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemLeaseHistoryBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Hands the layout id to DataBindingUtil, which inflates into the given parent and returns
        // the matching binding.
        return DataBindingUtil.inflate(inflater, R.layout.item_lease_history, root, attachToRoot, bindingComponent);
    }

    public static ItemLeaseHistoryBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemLeaseHistoryBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_lease_history, null, false), bindingComponent);
    }

    public static ItemLeaseHistoryBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemLeaseHistoryBinding bind(View view, DataBindingComponent bindingComponent) {
        // Views from another layout, or with the marker tag already cleared, fail here and raise
        // the RuntimeException.
        if ("layout/item_lease_history_0".equals(view.getTag())) {
            return new ItemLeaseHistoryBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
