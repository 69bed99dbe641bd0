/*
 * Binds the activity_request layout, a form with name and phone inputs, four radio buttons in a
 * custom group and action texts, to typed fields. inflate and bind route to the constructor only
 * for a root tagged with this layout's string. The constructor fills a 13-slot array via
 * mapBindings and the ID table in the static block, then casts each slot into its field. No
 * variables are declared, so the dirty-flag cycle of invalidateAll and executeBindings never
 * writes to a view.
 */
package app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import mj.cust.android.R;

import tw.solvetro.android.view.MyRadioGroup;

public class ActivityRequestBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps twelve view IDs to slots 1 to 12. Slot 0 is reserved for the tagged root.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * Pending-pass flag, accessed only inside synchronized(this) blocks.
     */
    private long mDirtyFlags;
    public final EditText edName;
    public final EditText edPhone;
    public final ImageView ivBack;
    /**
     * Uses the MyRadioGroup type, so the layout must use that class at my_group for the cast to
     * succeed.
     */
    public final MyRadioGroup myGroup;
    public final RadioButton rbFamily;
    public final RadioButton rbOwner;
    public final RadioButton rbRest;
    public final RadioButton rbTenant;
    private final LinearLayout rootLayout;
    public final TextView tvHomeName;
    public final TextView tvRequest;
    public final TextView tvRetry;
    public final TextView tvTitle;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_back, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.tv_retry, 3);
        sViewsWithIds.put(R.id.tv_home_name, 4);
        sViewsWithIds.put(R.id.ed_name, 5);
        sViewsWithIds.put(R.id.ed_phone, 6);
        sViewsWithIds.put(R.id.my_group, 7);
        sViewsWithIds.put(R.id.rb_owner, 8);
        sViewsWithIds.put(R.id.rb_tenant, 9);
        sViewsWithIds.put(R.id.rb_family, 10);
        sViewsWithIds.put(R.id.rb_rest, 11);
        sViewsWithIds.put(R.id.tv_request, 12);
    }

    public ActivityRequestBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // 13 slots hold indices 0 to 12. The highest read below is bindings[12].
        Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.edName = (EditText) bindings[5];
        this.edPhone = (EditText) bindings[6];
        this.ivBack = (ImageView) bindings[1];
        this.rootLayout = (LinearLayout) bindings[0];
        // Removes the layout tag once mapping is done. A second bind on this root fails the check
        // and throws.
        this.rootLayout.setTag(null);
        // Slot 7 must be a MyRadioGroup. Slots 8 to 11 are cast separately as RadioButtons.
        this.myGroup = (MyRadioGroup) bindings[7];
        this.rbFamily = (RadioButton) bindings[10];
        this.rbOwner = (RadioButton) bindings[8];
        this.rbRest = (RadioButton) bindings[11];
        this.rbTenant = (RadioButton) bindings[9];
        this.tvHomeName = (TextView) bindings[4];
        this.tvRequest = (TextView) bindings[12];
        this.tvRetry = (TextView) bindings[3];
        this.tvTitle = (TextView) bindings[2];
        // Stores this binding on the root so the library can return it for that view.
        setRootTag(root);
        // Schedules the first pass, which replaces the initial -1 with 0.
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
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    public static ActivityRequestBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityRequestBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityRequestBinding) DataBindingUtil.inflate(inflater, R.layout.activity_request, root, attachToRoot, bindingComponent);
    }

    public static ActivityRequestBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates unattached with a null parent, then checks the tag through bind.
     */
    public static ActivityRequestBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_request, null, false), bindingComponent);
    }

    public static ActivityRequestBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Accepts only an exact tag match. Otherwise a RuntimeException is thrown that includes the
     * view's tag, even when that tag is null.
     */
    public static ActivityRequestBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/activity_request_0".equals(view.getTag())) {
            return new ActivityRequestBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
