/*
 * Gives callers direct references to the three buttons of the pop_select_camera layout under a
 * RelativeLayout root. A static inflate or bind method creates the binding. The constructor maps
 * the tree once and casts each slot into a field, and the dirty-flag methods only record whether a
 * pass is due, since the layout declares no variables.
 */
package app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import mj.cust.android.R;

public class PopSelectCameraBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Id-to-slot table: R.id.btn_to_camera is slot 1 and becomes btnToCamera, R.id.btn_to_select
     * is slot 2 and becomes btnToSelect, R.id.btn_cancel is slot 3 and becomes btnCancel.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final Button btnCancel;
    public final Button btnToCamera;
    public final Button btnToSelect;
    /**
     * -1 leaves the binding pending until the first pass clears it.
     */
    private long mDirtyFlags = -1;
    private final RelativeLayout rootLayout;

    static {
        sViewsWithIds.put(R.id.btn_to_camera, 1);
        sViewsWithIds.put(R.id.btn_to_select, 2);
        sViewsWithIds.put(R.id.btn_cancel, 3);
    }

    public PopSelectCameraBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Four slots: the root at 0 and the three buttons at 1 to 3.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.btnCancel = (Button) bindings[3];
        this.btnToCamera = (Button) bindings[1];
        this.btnToSelect = (Button) bindings[2];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Drops the layout tag from the root after mapping.
        this.rootLayout.setTag(null);
        // Associates the root view with this binding for later lookup.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Marks the single dirty bit, then a pass is requested.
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
    public boolean setVariable(int variableId, Object variable) {
        // Always false, because no variables are declared.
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
            // Clears the flags under the lock. There are no expressions, so the buttons are not
            // touched.
            this.mDirtyFlags = 0;
        }
    }

    public static PopSelectCameraBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static PopSelectCameraBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (PopSelectCameraBinding) DataBindingUtil.inflate(inflater, R.layout.pop_select_camera, root, attachToRoot, bindingComponent);
    }

    public static PopSelectCameraBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static PopSelectCameraBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with a null parent and hands the view to bind for the tag check.
        return bind(inflater.inflate(R.layout.pop_select_camera, null, false), bindingComponent);
    }

    public static PopSelectCameraBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static PopSelectCameraBinding bind(View view, DataBindingComponent bindingComponent) {
        // A root tagged for any other layout, or untagged, throws a RuntimeException naming the
        // tag.
        if ("layout/pop_select_camera_0".equals(view.getTag())) {
            return new PopSelectCameraBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
