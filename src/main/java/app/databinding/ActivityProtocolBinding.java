/*
 * Binds the activity_protocol layout, a title bar and one protocol text view, to typed fields.
 * Callers get it through inflate or bind, and bind accepts only a root tagged for this layout. The
 * constructor fills a 4-slot array from the view tree and casts each slot, and invalidateAll then
 * schedules a pass that only resets the dirty flag, since no variables exist.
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

public class ActivityProtocolBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps three view IDs to slots 1 to 3. Slot 0 is the root, found by its tag.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * Nonzero while a pass is pending. It is guarded by synchronized(this).
     */
    private long mDirtyFlags;
    private final LinearLayout rootLayout;
    public final TextView tvProtocol;
    public final TextView tvTitle;
    public final TextView tvTitleLeft;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title_left, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.tv_protocol, 3);
    }

    public ActivityProtocolBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // Size 4 is the highest slot, 3, plus one.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root's layout tag after mapping, so bind on the same view afterwards throws.
        this.rootLayout.setTag(null);
        this.tvProtocol = (TextView) bindings[3];
        this.tvTitle = (TextView) bindings[2];
        this.tvTitleLeft = (TextView) bindings[1];
        // Registers this binding on the root view so it can be fetched from the view again.
        setRootTag(root);
        // Requests the first executeBindings, which clears the initial -1.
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

    public static ActivityProtocolBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityProtocolBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityProtocolBinding) DataBindingUtil.inflate(inflater, R.layout.activity_protocol, root, attachToRoot, bindingComponent);
    }

    public static ActivityProtocolBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with a null parent and no attach, then validates the tag through bind.
     */
    public static ActivityProtocolBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_protocol, null, false), bindingComponent);
    }

    public static ActivityProtocolBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * An exact tag match is required. A null or different tag ends in a RuntimeException naming
     * it.
     */
    public static ActivityProtocolBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/activity_protocol_0".equals(view.getTag())) {
            return new ActivityProtocolBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
