/*
 * Binds the item_image_item layout, a private RelativeLayout root with two ImageViews: the image
 * itself and a delete icon. A static inflate or bind produces the instance, and bind first checks
 * that the root's tag names this layout. The constructor maps the tree once and casts each slot
 * into a field. One dirty-flag long, guarded by the object's lock, is set by invalidateAll and
 * cleared by executeBindings; the images and the delete icon are left as the layout defines them.
 */
package app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import mj.cust.android.R;

/**
 * Only the two image views are public; the root is reached through getRoot of the base class.
 */
public class ImageItemBinding extends android.databinding.ViewDataBinding  {
    
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * iv_image takes slot 1 and iv_del slot 2, matching the indices read in the constructor.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.iv_image, 1);
        sViewsWithIds.put(R.id.iv_del, 2);
    }
    // views
    /** 删除图标*/
    @Nullable
    public final android.widget.ImageView ivDel;
    /** 图片内容*/
    @Nullable
    public final android.widget.ImageView ivImage;
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    /**
     * All bits set, so hasPendingBindings is true before the first invalidateAll.
     */
    private long mDirtyFlags = -1L;
    public ImageItemBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Three slots: the root at 0 plus two mapped IDs.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.ivDel = (android.widget.ImageView) bindings[2];
        this.ivImage = (android.widget.ImageView) bindings[1];
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's tag, so bind on this view a second time fails the
        // "layout/item_image_item_0" check.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Narrows the flag to 0x1 and schedules executeBindings.
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // False only after executeBindings has cleared the flag.
            return mDirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Called after the lock is released; the pass it schedules runs later.
        requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = false;
            // Always false: there is no variable to set.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(
        int localFieldId, Object object, int fieldId) {
        // Returns false for every notification, since no observable is tracked.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flag is read and zeroed under one lock, so no concurrent invalidateAll is lost.
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static ImageItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ImageItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @NonNull android.databinding.DataBindingComponent bindingComponent) {
        // With a parent, the root takes layout params from it, and it is attached only when
        // attachToRoot is true.
        return (ImageItemBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.item_image_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ImageItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ImageItemBinding inflate(@NonNull LayoutInflater inflater, @NonNull android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with a null parent and sends the root to bind, where the tag is checked.
        return bind(inflater.inflate(R.layout.item_image_item, null, false), bindingComponent);
    }
    @NonNull
    public static ImageItemBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ImageItemBinding bind(@NonNull View view, @NonNull android.databinding.DataBindingComponent bindingComponent) {
        // Any tag other than "layout/item_image_item_0", or none at all, throws a RuntimeException
        // naming the tag it found.
        if (!"layout/item_image_item_0".equals(view.getTag())) { throw new RuntimeException("view tag isn't correct on view:" + view.getTag()); }
        return new ImageItemBinding(bindingComponent, view);
    }
}
