/*
 * Binds the views of the item_circletype layout, where the root LinearLayout is exposed as
 * llCircletype next to an ImageView and a TextView. Instances come from the static inflate or bind
 * methods. The constructor maps the tree once, casts each slot into its field and marks the
 * binding dirty. The only state is one dirty-flag long, set by invalidateAll and cleared by
 * executeBindings, both under the object's lock; no data is written to the views.
 */
package app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import mj.cust.android.R;

/**
 * Unlike most item bindings here, the root is a public field instead of a private rootLayout.
 */
public class CircleTypeItemBinding extends android.databinding.ViewDataBinding  {
    
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The image gets slot 1 and the text slot 2; the root, which has no entry, takes slot 0.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.img_circletype, 1);
        sViewsWithIds.put(R.id.tv_circletype, 2);
    }
    // views
    @Nullable
    public final android.widget.ImageView imgCircletype;
    /** item*/
    @NonNull
    public final android.widget.LinearLayout llCircletype;
    /** 内容*/
    @Nullable
    public final android.widget.TextView tvCircletype;

    /**
     * Nonzero from the start, so a binding is pending until its first executeBindings.
     */
    private long mDirtyFlags = -1L;
    public CircleTypeItemBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Three slots in total, matching the root plus the two mapped IDs.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.imgCircletype = (android.widget.ImageView) bindings[1];
        // Slot 0 is the root passed in, so llCircletype is the same object as root and is never
        // null, unlike the ID-mapped fields.
        this.llCircletype = (android.widget.LinearLayout) bindings[0];
        // With the root's tag cleared, bind on this same view later fails its tag check.
        this.llCircletype.setTag(null);
        this.tvCircletype = (android.widget.TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Goes false only after executeBindings has zeroed the flag.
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
            // No variable id is accepted; the method returns false for all of them.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(
        int localFieldId, Object object, int fieldId) {
        // Returning false means no field change on a watched object triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The snapshot in dirtyFlags is taken and the shared flag is reset inside one lock.
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static CircleTypeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CircleTypeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @NonNull android.databinding.DataBindingComponent bindingComponent) {
        // The parent, when given, supplies layout params; attachToRoot decides whether the root is
        // also added to it.
        return (CircleTypeItemBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.item_circletype, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static CircleTypeItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CircleTypeItemBinding inflate(@NonNull LayoutInflater inflater, @NonNull android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_circletype, null, false), bindingComponent);
    }
    @NonNull
    public static CircleTypeItemBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CircleTypeItemBinding bind(@NonNull View view, @NonNull android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry the tag "layout/item_circletype_0", otherwise a RuntimeException
        // reports the tag it found.
        if (!"layout/item_circletype_0".equals(view.getTag())) { throw new RuntimeException("view tag isn't correct on view:" + view.getTag()); }
        return new CircleTypeItemBinding(bindingComponent, view);
    }
}
