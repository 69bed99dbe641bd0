/*
 * Holds typed references to the views of the item_my_post layout: a content area with an image,
 * content and time texts, and a delete text. Callers inflate it through the static methods or wrap
 * an inflated view with bind, which checks the root's tag first. The constructor collects the
 * views through mapBindings in one pass and marks the binding dirty. There are no variables, so
 * rebinding only clears the dirty flag and the views are filled by calling code.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import mj.cust.android.R;

public class ItemMyPostBinding extends ViewDataBinding {
    private static final IncludedLayouts includes = null;
    /**
     * Keys are view ids and values are slots, from ll_content in slot 1 up to bt_delete in slot 5.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    /**
     * The RelativeLayout under ll_content, which contains other mapped views.
     */
    public final RelativeLayout contentLayout;
    public final TextView contentText;
    public final TextView deleteButton;
    public final ImageView image;
    public final TextView timeText;
    /**
     * -1 makes the binding pending from the start.
     */
    private long dirtyFlags = -1L;
    private final LinearLayout rootLayout;

    static {
        viewsWithIds.put(R.id.ll_content, 1);
        viewsWithIds.put(R.id.imageView, 2);
        viewsWithIds.put(R.id.tv_content, 3);
        viewsWithIds.put(R.id.tv_time, 4);
        viewsWithIds.put(R.id.bt_delete, 5);
    }

    public ItemMyPostBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Asks for 6 slots: the root plus the five ids in the table; an id with no table entry is
        // not collected.
        Object[] bindings = mapBindings(bindingComponent, root, 6, includes, viewsWithIds);
        // Fields are filled by slot, not in table order; slot 5 holds the view with id bt_delete.
        this.deleteButton = (TextView) bindings[5];
        this.image = (ImageView) bindings[2];
        this.contentLayout = (RelativeLayout) bindings[1];
        // Slot 0 is always the root view that was passed in, here cast to LinearLayout.
        this.rootLayout = (LinearLayout) bindings[0];
        // Removes the layout marker tag once the root has been matched and mapped.
        this.rootLayout.setTag(null);
        this.contentText = (TextView) bindings[3];
        this.timeText = (TextView) bindings[4];
        setRootTag(root);
        // Sets the flag to 1 and asks for a rebind, so executeBindings runs once after
        // construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            boolean z;
            // True while the flag is nonzero, that is from construction or invalidateAll until
            // executeBindings.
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
        // This layout has no variables, so no id is accepted.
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
            // Clears the flag inside the lock, so a concurrent invalidateAll either happens before
            // and is cleared or comes after and stays pending.
            this.dirtyFlags = 0;
        }
    }

    public static ItemMyPostBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemMyPostBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Inflation goes through DataBindingUtil with the layout id, so the parent and
        // attachToRoot settings are applied.
        return DataBindingUtil.inflate(inflater, R.layout.item_my_post, root, attachToRoot, bindingComponent);
    }

    public static ItemMyPostBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemMyPostBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent and without attaching, then reuses bind's tag check.
        return bind(inflater.inflate(R.layout.item_my_post, null, false), bindingComponent);
    }

    public static ItemMyPostBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemMyPostBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root carrying this layout's marker tag is accepted; any other view throws and
        // shows its tag in the message.
        if ("layout/item_my_post_0".equals(view.getTag())) {
            return new ItemMyPostBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
