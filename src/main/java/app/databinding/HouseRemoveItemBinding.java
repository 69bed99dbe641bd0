/*
 * Binds the item_house_remove layout: a RelativeLayout root, exposed publicly as rootLayout, with
 * a CircularImage and two TextViews mapped by ID. The static inflate methods either go through
 * DataBindingUtil or inflate the layout and pass it to bind. bind checks the root's tag and runs
 * the constructor, which maps the tree once. The dirty flag, set by invalidateAll and cleared by
 * executeBindings, is the only state; no values reach the views from this class.
 */
package app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import mj.cust.android.R;

/**
 * 屋主移除用户
 */
public class HouseRemoveItemBinding extends android.databinding.ViewDataBinding  {
    
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 3 go to the portrait, user name and user state; slot 0 is the root.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.im_head_portrait, 1);
        sViewsWithIds.put(R.id.tv_username, 2);
        sViewsWithIds.put(R.id.tv_user_state, 3);
    }
    // views
    /** 头像*/
    @Nullable
    public final tw.solvetro.android.view.CircularImage imHeadPortrait;
    /**
     * Slot 0 of the mapped array, which is the root view itself, so it is never null.
     */
    @NonNull
    public final android.widget.RelativeLayout rootLayout;
    /** 用户状态*/
    @Nullable
    public final android.widget.TextView tvUserState;
    /** 用户名*/
    @Nullable
    public final android.widget.TextView tvUsername;

    /**
     * All bits set at creation, so the binding is pending from the start.
     */
    private long mDirtyFlags = -1L;
    public HouseRemoveItemBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Four slots: the root plus the three mapped IDs.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        // The cast needs the view with ID im_head_portrait to be a CircularImage.
        this.imHeadPortrait = (tw.solvetro.android.view.CircularImage) bindings[1];
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag that bind checked; bind on this view again would throw.
        this.rootLayout.setTag(null);
        this.tvUserState = (android.widget.TextView) bindings[3];
        this.tvUsername = (android.widget.TextView) bindings[2];
        setRootTag(root);
        // Sets the flag to 0x1 and schedules executeBindings.
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads the flag under the same lock that invalidateAll and executeBindings use.
            return mDirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Runs outside the synchronized block, so the lock is held only for the flag write.
        requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = false;
            // No variable id is taken; every call returns false.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(
        int localFieldId, Object object, int fieldId) {
        // No observable field is watched, so this reports no change for any notification.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // After this step hasPendingBindings returns false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static HouseRemoveItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HouseRemoveItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @NonNull android.databinding.DataBindingComponent bindingComponent) {
        // The parent may be null; it then provides no layout params, and attachToRoot has no
        // parent to add the view to.
        return (HouseRemoveItemBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.item_house_remove, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static HouseRemoveItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HouseRemoveItemBinding inflate(@NonNull LayoutInflater inflater, @NonNull android.databinding.DataBindingComponent bindingComponent) {
        // Builds the view with no parent and hands it straight to bind for the tag check.
        return bind(inflater.inflate(R.layout.item_house_remove, null, false), bindingComponent);
    }
    @NonNull
    public static HouseRemoveItemBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HouseRemoveItemBinding bind(@NonNull View view, @NonNull android.databinding.DataBindingComponent bindingComponent) {
        // The tag must equal "layout/item_house_remove_0"; a missing tag also throws.
        if (!"layout/item_house_remove_0".equals(view.getTag())) { throw new RuntimeException("view tag isn't correct on view:" + view.getTag()); }
        return new HouseRemoveItemBinding(bindingComponent, view);
    }
}
