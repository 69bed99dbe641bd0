/*
 * Wraps the inflated item_image_market_item layout so callers get its one ImageView as a typed
 * field instead of looking it up by id. The static factories either inflate the layout or take an
 * existing view, and they all end in bind, which accepts only a view tagged as this layout's root.
 * The constructor walks the view tree once, stores the views and marks the binding dirty. The
 * layout has no variables or observed fields, so executeBindings only clears that dirty state.
 */
package app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import mj.cust.android.R;

public class ItemImageMarketItemBinding extends ViewDataBinding {
    private static final IncludedLayouts includes = null;
    /**
     * Maps a child's resource id to its slot in the array from mapBindings; slot 0 is the root, so
     * iv_image lands in slot 1.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    public final ImageView image;
    /**
     * Starts at -1 so the binding counts as pending before the constructor's invalidateAll sets it
     * to 1.
     */
    private long dirtyFlags = -1;
    private final RelativeLayout rootLayout;

    static {
        viewsWithIds.put(R.id.iv_image, 1);
    }

    public ItemImageMarketItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The size 2 is one slot for the root plus one for each entry in viewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 2, includes, viewsWithIds);
        this.image = (ImageView) bindings[1];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the layout marker tag that bind checked on the root, leaving the view's plain tag
        // free once the binding is set up.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Locked because the flags can be changed and read from different threads around
        // requestRebind.
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            boolean z;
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
        // The layout declares no variables, so every id is refused and nothing is stored.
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
            // Resetting to 0 is all this does, and it makes hasPendingBindings return false until
            // invalidateAll runs again.
            this.dirtyFlags = 0;
        }
    }

    public static ItemImageMarketItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemImageMarketItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.item_image_market_item, root, attachToRoot, bindingComponent);
    }

    public static ItemImageMarketItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemImageMarketItemBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // With no parent, the root's layout_ attributes are not applied; the view then goes
        // through bind's tag check.
        return bind(inflater.inflate(R.layout.item_image_market_item, null, false), bindingComponent);
    }

    public static ItemImageMarketItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemImageMarketItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // Calling equals on the literal makes a null tag fail the check rather than throw a
        // NullPointerException.
        if ("layout/item_image_market_item_0".equals(view.getTag())) {
            return new ItemImageMarketItemBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
