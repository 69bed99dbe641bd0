/*
 * Binding object for the include_titlebar view tree, giving typed access to the back ImageView and
 * the title TextView. Every inflate and bind path reaches the constructor. The constructor pulls
 * both views out of the tree in one mapBindings pass, clears the root's layout tag and schedules a
 * rebind. With no variables declared, invalidateAll, executeBindings and hasPendingBindings only
 * move mDirtyFlags between 1 and 0.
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
import android.widget.TextView;

import mj.cust.android.R;

/**
 * Binds include_titlebar, the title bar that activity_hotline and layout_lease_house_send include:
 * a back icon and the title.
 */
public class IncludeTitlebarBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Slot table: iv_back goes to 1 and tv_title to 2, with 0 kept for the root. The size passed
     * to mapBindings must stay one above the highest slot.
     */
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1;
    public final ImageView ivBack;
    private final RelativeLayout rootLayout;
    public final TextView tvTitle;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_back, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
    }

    public IncludeTitlebarBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 2 ids + the root = 3 slots.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        // Each cast must match the widget type declared in the layout, or the constructor fails
        // with ClassCastException.
        this.ivBack = (ImageView) bindings[1];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvTitle = (TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        // Asks the binding framework to schedule executeBindings. Until that runs,
        // hasPendingBindings returns true.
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
        // Returns false because no observable field is tracked, so no change ever triggers a
        // rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flag is the only work here, because there are no variables to push into
            // the views.
            this.mDirtyFlags = 0;
        }
    }

    public static IncludeTitlebarBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static IncludeTitlebarBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (IncludeTitlebarBinding) DataBindingUtil.inflate(inflater, R.layout.include_titlebar, root, attachToRoot, bindingComponent);
    }

    public static IncludeTitlebarBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static IncludeTitlebarBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Goes through bind rather than constructing directly, so this path also runs the tag
        // check.
        return bind(inflater.inflate(R.layout.include_titlebar, null, false), bindingComponent);
    }

    public static IncludeTitlebarBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static IncludeTitlebarBinding bind(View view, DataBindingComponent bindingComponent) {
        // Example: a view tagged with the string layout/include_titlebar_0 is wrapped. A view with
        // a null tag instead throws with the message "view tag isn't correct on view:null".
        if ("layout/include_titlebar_0".equals(view.getTag())) {
            return new IncludeTitlebarBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
