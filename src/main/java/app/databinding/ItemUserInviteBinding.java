/*
 * Gives typed access to the four views of the item_user_invite layout: a portrait image, username
 * and state texts, and a remove text. Callers inflate the layout through the static methods or
 * wrap an inflated root with bind, which rejects views lacking this layout's tag. The constructor
 * fills the fields in one pass and marks the binding dirty. With no variables or observables,
 * executeBindings has no values to apply and only clears the dirty flag, so the views are filled
 * by calling code.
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

public class ItemUserInviteBinding extends ViewDataBinding {
    private static final IncludedLayouts includes = null;
    /**
     * Maps each id to a slot: im_portrait 1, tv_username 2, tv_state 3, bt_remove 4.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    public final TextView removeButton;
    /**
     * The image from slot 1, cast to CircularImage.
     */
    public final CircularImage portrait;
    public final TextView state;
    public final TextView username;
    /**
     * -1 marks the binding pending until executeBindings resets it.
     */
    private long dirtyFlags = -1L;
    private final LinearLayout rootLayout;

    static {
        viewsWithIds.put(R.id.im_portrait, 1);
        viewsWithIds.put(R.id.tv_username, 2);
        viewsWithIds.put(R.id.tv_state, 3);
        viewsWithIds.put(R.id.bt_remove, 4);
    }

    public ItemUserInviteBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 5 slots: the root in slot 0 plus the four table entries.
        Object[] bindings = mapBindings(bindingComponent, root, 5, includes, viewsWithIds);
        // Slot 4 is bt_remove, used as a TextView.
        this.removeButton = (TextView) bindings[4];
        this.portrait = (CircularImage) bindings[1];
        // Slot 0 is the root view, cast to LinearLayout.
        this.rootLayout = (LinearLayout) bindings[0];
        // Removes the marker tag bind checked, so the plain tag is free.
        this.rootLayout.setTag(null);
        this.state = (TextView) bindings[3];
        this.username = (TextView) bindings[2];
        setRootTag(root);
        // Sets the flag to 1 and asks for a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Written under the same lock that executeBindings uses for its reset.
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            boolean z;
            // Any nonzero flag means pending, so -1 and 1 both report true.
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
        // The layout has no variables, so no id is accepted.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.dirtyFlags;
            // Reset to 0 under the lock; with no expressions, nothing reaches the views.
            this.dirtyFlags = 0;
        }
    }

    public static ItemUserInviteBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemUserInviteBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout into the parent and returns this binding type.
        return DataBindingUtil.inflate(inflater, R.layout.item_user_invite, root, attachToRoot, bindingComponent);
    }

    public static ItemUserInviteBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemUserInviteBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates detached, without parent layout parameters, and passes the result to bind.
        return bind(inflater.inflate(R.layout.item_user_invite, null, false), bindingComponent);
    }

    public static ItemUserInviteBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemUserInviteBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged with this layout's marker is accepted; any other view causes the
        // RuntimeException, which includes its tag.
        if ("layout/item_user_invite_0".equals(view.getTag())) {
            return new ItemUserInviteBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
