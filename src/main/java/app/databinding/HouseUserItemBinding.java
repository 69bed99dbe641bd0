/*
 * Binds the item_house_user layout, whose root is a SwipeItemLayout exposed as rootLayout. Under
 * it are a CircularImage portrait, two TextViews for name and state, and a Button with ID
 * bt_remove. Static inflate and bind create the instance. The constructor maps the tree once
 * through mapBindings and casts each slot into its field. invalidateAll sets the shared dirty flag
 * and executeBindings clears it under the object's lock; no listener is attached to btRemove here,
 * so clicks have to be wired by whoever holds the binding.
 */
package app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import mj.cust.android.R;

/**
 * 屋主的用户
 */
public class HouseUserItemBinding extends android.databinding.ViewDataBinding  {
    
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 4 in entry order; bt_remove takes slot 4, which the constructor reads into
     * btRemove.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.im_swipe_portrait, 1);
        sViewsWithIds.put(R.id.tv_swipe_username, 2);
        sViewsWithIds.put(R.id.tv_swipe_user_state, 3);
        sViewsWithIds.put(R.id.bt_remove, 4);
    }
    // views
    /** 移除用户*/
    @Nullable
    public final android.widget.Button btRemove;
    /** 头像*/
    @Nullable
    public final tw.solvetro.android.view.CircularImage imSwipePortrait;
    /**
     * Slot 0, the root passed to the constructor, so it must be a SwipeItemLayout or the cast
     * throws ClassCastException.
     */
    @NonNull
    public final tw.solvetro.android.view.SwipeItemLayout rootLayout;
    /** 用户状态*/
    @Nullable
    public final android.widget.TextView tvSwipeUserState;
    /** 用户名*/
    @Nullable
    public final android.widget.TextView tvSwipeUsername;

    /**
     * Every bit set until the constructor narrows it to 0x1.
     */
    private long mDirtyFlags = -1L;
    public HouseUserItemBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Five slots: the root plus four mapped IDs; a smaller count would make bindings[4] throw.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.btRemove = (android.widget.Button) bindings[4];
        this.imSwipePortrait = (tw.solvetro.android.view.CircularImage) bindings[1];
        this.rootLayout = (tw.solvetro.android.view.SwipeItemLayout) bindings[0];
        // With the root's tag cleared, a second bind on this same view fails its tag check.
        this.rootLayout.setTag(null);
        this.tvSwipeUserState = (android.widget.TextView) bindings[3];
        this.tvSwipeUsername = (android.widget.TextView) bindings[2];
        setRootTag(root);
        // Schedules the first pass, which only resets the dirty flag.
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from creation until executeBindings has run.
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
            // Returns false for every variable id; none is declared for this binding.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(
        int localFieldId, Object object, int fieldId) {
        // Always false, so no observed change asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking the flag and clearing it inside one lock keeps a concurrent invalidateAll
            // from being dropped.
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static HouseUserItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HouseUserItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @NonNull android.databinding.DataBindingComponent bindingComponent) {
        // The parent supplies layout params to the new root; attachToRoot decides whether it is
        // also added to that parent.
        return (HouseUserItemBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.item_house_user, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static HouseUserItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HouseUserItemBinding inflate(@NonNull LayoutInflater inflater, @NonNull android.databinding.DataBindingComponent bindingComponent) {
        // No parent is passed, so the root's layout params stay unset until the view is added
        // somewhere.
        return bind(inflater.inflate(R.layout.item_house_user, null, false), bindingComponent);
    }
    @NonNull
    public static HouseUserItemBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HouseUserItemBinding bind(@NonNull View view, @NonNull android.databinding.DataBindingComponent bindingComponent) {
        // A root without the tag "layout/item_house_user_0", including one with a null tag, makes
        // this throw.
        if (!"layout/item_house_user_0".equals(view.getTag())) { throw new RuntimeException("view tag isn't correct on view:" + view.getTag()); }
        return new HouseUserItemBinding(bindingComponent, view);
    }
}
