/*
 * Data binding class for the dialog_phone layout, exposing the root LinearLayout and the phone
 * TextView as public fields and binding no variables. The constructor maps the views by slot, then
 * marks everything dirty. The dirty flags are the only state: invalidateAll sets them and requests
 * a rebind, executeBindings clears them, and hasPendingBindings reports whether they are non-zero,
 * all under a lock on this binding.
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
import android.widget.TextView;

import mj.cust.android.R;

/**
 * Binds dialog_phone, one row of the phone list: the number, with the row itself public so it can
 * take the click.
 */
public class DialogPhoneBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts with every bit set (-1), so a fresh binding reports pending work until
     * executeBindings runs.
     */
    private long mDirtyFlags = -1;
    public final TextView phoneText;
    public final LinearLayout rootLayout;

    static {
        sViewsWithIds = new SparseIntArray();
        // Maps tv_phone to slot 1; slot 0 is the root.
        sViewsWithIds.put(R.id.tv_phone, 1);
    }

    public DialogPhoneBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 1 id + the root = 2 slots.
        Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.phoneText = (TextView) bindings[1];
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the tag that bind checked; setRootTag then links the root view to this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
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
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * No variables exist for this layout, so every setVariable is rejected with false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    /**
     * With a parent, inflation goes through DataBindingUtil.inflate; the overloads without a
     * parent inflate a detached view and then call bind.
     */
    public static DialogPhoneBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static DialogPhoneBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (DialogPhoneBinding) DataBindingUtil.inflate(inflater, R.layout.dialog_phone, root, attachToRoot, bindingComponent);
    }

    public static DialogPhoneBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static DialogPhoneBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.dialog_phone, null, false), bindingComponent);
    }

    public static DialogPhoneBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static DialogPhoneBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a view tagged "layout/dialog_phone_0" is accepted; any other tag, or none, throws a
        // RuntimeException naming the tag found.
        if ("layout/dialog_phone_0".equals(view.getTag())) {
            return new DialogPhoneBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
