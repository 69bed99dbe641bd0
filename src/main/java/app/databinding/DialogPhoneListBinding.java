/*
 * Wraps the inflated dialog_phone_list view tree in an Android data-binding object that exposes
 * its RecyclerView. Every static inflate and bind entry point ends in the constructor, either
 * through DataBindingUtil or after checking the root's layout tag directly. The constructor maps
 * the tree once, clears that tag and marks the binding dirty. The layout declares no variables, so
 * the dirty-flag cycle of invalidateAll, executeBindings and hasPendingBindings only records
 * whether a rebind is still pending.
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

import mj.cust.android.R;

/**
 * Binds dialog_phone_list, the body of the dialog that lists the numbers to call.
 */
public class DialogPhoneListBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps each view id the binding needs to its slot in the array that mapBindings returns. Slot
     * 0 is reserved for the root, so rv_phone takes slot 1.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts at -1 so that hasPendingBindings reports true before the first executeBindings.
     * invalidateAll later sets it to 1, and executeBindings sets it back to 0.
     */
    private long mDirtyFlags = -1;
    public final RecyclerView recyclerView;
    private final LinearLayout rootLayout;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rv_phone, 1);
    }

    public DialogPhoneListBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 1 id + the root = 2 slots.
        Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.recyclerView = (RecyclerView) bindings[1];
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the layout marker that bind() matched, so a later bind() on this same root fails
        // the tag check and throws.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Reads and writes of mDirtyFlags all take this object's lock, so a check in
        // hasPendingBindings never interleaves with a reset here or in executeBindings.
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout has no variables, so every variable id is refused with false.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    public static DialogPhoneListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static DialogPhoneListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (DialogPhoneListBinding) DataBindingUtil.inflate(inflater, R.layout.dialog_phone_list, root, attachToRoot, bindingComponent);
    }

    public static DialogPhoneListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static DialogPhoneListBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent, so the root gets no layout params from a container. bind then
        // checks the tag before constructing the binding.
        return bind(inflater.inflate(R.layout.dialog_phone_list, null, false), bindingComponent);
    }

    public static DialogPhoneListBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static DialogPhoneListBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root carrying exactly this tag is accepted. Any other view, including a root
        // already bound here whose tag was cleared, throws with its tag in the message.
        if ("layout/dialog_phone_list_0".equals(view.getTag())) {
            return new DialogPhoneListBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
