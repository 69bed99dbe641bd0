/*
 * Binds the activity_lease_house layout, a LinearLayout root with one inner LinearLayout exposed
 * as fragmentContainer. inflate and bind both lead to the constructor, which maps the two views
 * and marks the binding dirty. There are no variables or observed fields, so executeBindings does
 * nothing except clear the dirty flag.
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

import mj.cust.android.R;

public class LeaseHouseActivityBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The layout_container_fragment id takes slot 1, and the constructor reads
        // fragmentContainer from that slot.
        sViewsWithIds.put(R.id.layout_container_fragment, 1);
    }

    public final LinearLayout fragmentContainer;
    private final LinearLayout rootLayout;
    /**
     * Starts as -1 so every bit is dirty until invalidateAll sets it to 1; executeBindings then
     * resets it to 0.
     */
    private long mDirtyFlags = -1L;

    public LeaseHouseActivityBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Two slots: slot 0 for the root and slot 1 for the inner container.
        Object[] objects = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.fragmentContainer = (LinearLayout) objects[1];
        this.rootLayout = (LinearLayout) objects[0];
        // Removes the layout marker string from the root's plain tag once the mapping has used it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Invalidation comes last, after every field is assigned and the root tag is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true while any dirty bit remains, which is from construction until the first
            // executeBindings.
            return (this.mDirtyFlags != 0);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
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
            this.mDirtyFlags = 0L;
        }
    }

    public static LeaseHouseActivityBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static LeaseHouseActivityBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates under the given parent and returns this layout's binding, cast
        // to this type.
        return (LeaseHouseActivityBinding) DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_lease_house, root, attachToRoot, bindingComponent);
    }

    public static LeaseHouseActivityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static LeaseHouseActivityBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and unattached, then runs the tag check in bind.
        return bind(inflater.inflate(R.layout.activity_lease_house, null, false), bindingComponent);
    }

    public static LeaseHouseActivityBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static LeaseHouseActivityBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws for any root whose tag is not exactly this layout's marker, including a null tag.
        if (!"layout/activity_lease_house_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new LeaseHouseActivityBinding(bindingComponent, view);
        }
    }
}
