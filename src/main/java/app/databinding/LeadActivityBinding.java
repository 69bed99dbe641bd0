/*
 * Binds the activity_lead layout, which is a LinearLayout root holding a single ViewPager that is
 * exposed as viewPager. Every inflate and bind path reaches the constructor, which maps the views
 * and then marks the binding dirty. With no variables or observed fields, a binding pass only
 * clears the dirty flag.
 */
package app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import mj.cust.android.R;

public class LeadActivityBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Registers my_viewpager in slot 1; slot 0 stays for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.my_viewpager, 1);
    }

    public final ViewPager viewPager;
    private final LinearLayout rootLayout;
    /**
     * A value of -1 means all bits are dirty until the constructor's invalidateAll sets it to 1.
     */
    private long mDirtyFlags = -1L;

    public LeadActivityBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Two slots: the root and the ViewPager.
        Object[] objects = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) objects[0];
        // Clears the layout marker from the root's plain tag after mapBindings has read it.
        this.rootLayout.setTag(null);
        this.viewPager = (ViewPager) objects[1];
        // Stores the binding on the root so DataBindingUtil.getBinding can find it from the view.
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
            // Returns true until executeBindings has run, and again after each invalidateAll.
            return (this.mDirtyFlags != 0);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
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
            this.mDirtyFlags = 0L;
        }
    }

    public static LeadActivityBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static LeadActivityBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates under the given parent and returns this layout's binding, cast
        // to this type.
        return (LeadActivityBinding) DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_lead, root, attachToRoot, bindingComponent);
    }

    public static LeadActivityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static LeadActivityBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and unattached, then applies the tag check in bind.
        return bind(inflater.inflate(R.layout.activity_lead, null, false), bindingComponent);
    }

    public static LeadActivityBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static LeadActivityBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws if the root's tag is not exactly this layout's marker, including when the tag is
        // null.
        if (!"layout/activity_lead_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new LeadActivityBinding(bindingComponent, view);
        }
    }
}
