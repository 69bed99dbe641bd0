/*
 * Exposes the views of the item_schedule layout: a not-begun view, a begin area with blue and red
 * dots, a title, a date, a phone image and an info text. All inflate and bind entry points end in
 * bind, which checks the root's tag and then runs the constructor. The constructor gathers the
 * views by id in one mapBindings pass and sets the dirty flag. There are no variables, so
 * executeBindings only resets the flag and the views keep what the layout gave them until other
 * code changes them.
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

public class ItemScheduleBinding extends ViewDataBinding {
    private static final IncludedLayouts includes = null;
    /**
     * Each entry maps a view id to its slot; view_not_begin is slot 1 and tv_info is slot 8.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    public final RelativeLayout beginLayout;
    /**
     * blueDot, redDot and notBeginView are plain View fields, cast from slots 3, 4 and 1.
     */
    public final View blueDot;
    public final TextView date;
    public final ImageView phoneImage;
    public final View redDot;
    public final TextView titleText;
    /**
     * -1 keeps hasPendingBindings true until executeBindings runs.
     */
    private long dirtyFlags = -1L;
    private final LinearLayout rootLayout;
    /**
     * From slot 8 with id tv_info.
     */
    public final TextView info;
    public final View notBeginView;

    static {
        viewsWithIds.put(R.id.view_not_begin, 1);
        viewsWithIds.put(R.id.rl_begin, 2);
        viewsWithIds.put(R.id.point_blue, 3);
        viewsWithIds.put(R.id.point_red, 4);
        viewsWithIds.put(R.id.tv_title_schedule, 5);
        viewsWithIds.put(R.id.tv_date, 6);
        viewsWithIds.put(R.id.im_phone, 7);
        viewsWithIds.put(R.id.tv_info, 8);
    }

    public ItemScheduleBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 9 slots: index 0 for the root and indices 1 to 8 for the ids in the table.
        Object[] bindings = mapBindings(bindingComponent, root, 9, includes, viewsWithIds);
        // Slot 7 is im_phone, cast to ImageView.
        this.phoneImage = (ImageView) bindings[7];
        // Index 0 is the root view, which must be a LinearLayout for this cast to work.
        this.rootLayout = (LinearLayout) bindings[0];
        // Drops the marker tag once the root has been matched and mapped.
        this.rootLayout.setTag(null);
        this.blueDot = (View) bindings[3];
        this.redDot = (View) bindings[4];
        // The begin area from rl_begin in slot 2.
        this.beginLayout = (RelativeLayout) bindings[2];
        this.date = (TextView) bindings[6];
        this.info = (TextView) bindings[8];
        this.titleText = (TextView) bindings[5];
        // The not-begun view from slot 1, cast only to View.
        this.notBeginView = (View) bindings[1];
        setRootTag(root);
        // Leaves the binding dirty with a rebind scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value marks the binding dirty; 1 is used here.
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            boolean z;
            // True from construction or invalidateAll until executeBindings clears the flag.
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
        // No variables exist in this layout, so the result is always false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so field changes are ignored.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.dirtyFlags;
            // Clears the flag under the lock; nothing is copied to the views.
            this.dirtyFlags = 0;
        }
    }

    public static ItemScheduleBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemScheduleBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Inflates through DataBindingUtil so the parent and the attach choice are honoured.
        return DataBindingUtil.inflate(inflater, R.layout.item_schedule, root, attachToRoot, bindingComponent);
    }

    public static ItemScheduleBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemScheduleBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attach, then checks the tag through bind.
        return bind(inflater.inflate(R.layout.item_schedule, null, false), bindingComponent);
    }

    public static ItemScheduleBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemScheduleBinding bind(View view, DataBindingComponent bindingComponent) {
        // A root whose tag is not this layout's marker string, including a null tag, is rejected
        // with the exception below.
        if ("layout/item_schedule_0".equals(view.getTag())) {
            return new ItemScheduleBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
