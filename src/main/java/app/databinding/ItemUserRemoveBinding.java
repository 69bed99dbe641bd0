/*
 * Gives callers direct references to the views of the item_user_remove row: a CircularImage and
 * two TextViews inside a LinearLayout root. A static inflate or bind method creates the binding.
 * Its constructor maps the tree once and casts each slot into a field, and the dirty-flag methods
 * only record whether a binding pass is due, since the row declares no variables.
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

import tw.solvetro.android.view.CircularImage;

public class ItemUserRemoveBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Id-to-slot table: R.id.im_portrait goes to slot 1 and imagePortrait, R.id.tv_username to
     * slot 2 and usernameText, R.id.tv_state to slot 3 and stateText.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final CircularImage imagePortrait;
    /**
     * -1 marks every bit dirty until the first pass runs.
     */
    private long mDirtyFlags = -1;
    private final LinearLayout rootLayout;
    public final TextView stateText;
    public final TextView usernameText;

    static {
        sViewsWithIds.put(R.id.im_portrait, 1);
        sViewsWithIds.put(R.id.tv_username, 2);
        sViewsWithIds.put(R.id.tv_state, 3);
    }

    public ItemUserRemoveBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Four slots: the root at 0 and the three listed ids at slots 1 to 3.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.imagePortrait = (CircularImage) bindings[1];
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the layout tag once mapBindings has used it.
        this.rootLayout.setTag(null);
        this.stateText = (TextView) bindings[3];
        this.usernameText = (TextView) bindings[2];
        // Stores the binding on the root so it can be retrieved from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the single dirty bit before scheduling a pass.
            this.mDirtyFlags = 1;
        }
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
        // Always false, because the row has no variables to set.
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
            // Resets the flags under the lock so hasPendingBindings turns false. No view is
            // changed.
            this.mDirtyFlags = 0;
        }
    }

    public static ItemUserRemoveBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemUserRemoveBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // With a parent, attachToRoot decides whether the row is added to it right away.
        return (ItemUserRemoveBinding) DataBindingUtil.inflate(inflater, R.layout.item_user_remove, root, attachToRoot, bindingComponent);
    }

    public static ItemUserRemoveBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemUserRemoveBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_user_remove, null, false), bindingComponent);
    }

    public static ItemUserRemoveBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemUserRemoveBinding bind(View view, DataBindingComponent bindingComponent) {
        // A root whose tag is not the item_user_remove tag throws, with the tag in the message.
        if ("layout/item_user_remove_0".equals(view.getTag())) {
            return new ItemUserRemoveBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
