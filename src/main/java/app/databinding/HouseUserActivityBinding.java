/*
 * Binds the activity_house_user layout: two title texts, three action-style TextViews named
 * presenter, remove and request, and a RecyclerView, all under a LinearLayout root. inflate and
 * bind lead to the constructor, which fills the six public fields from the array that mapBindings
 * builds. There are no variables or observed fields, so the only state is a dirty flag, which is
 * set at construction and by invalidateAll and cleared by executeBindings.
 */
package app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import mj.cust.android.R;

public class HouseUserActivityBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps each view id to its slot in the mapped array; slots 1 to 6 match the casts in the
        // constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title_left, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.tv_presenter, 3);
        sViewsWithIds.put(R.id.tv_remove, 4);
        sViewsWithIds.put(R.id.rl_state, 5);
        sViewsWithIds.put(R.id.tv_request, 6);
    }

    public final RecyclerView rlState;
    public final TextView tvPresenter;
    public final TextView tvRemove;
    public final TextView tvRequest;
    public final TextView tvTitle;
    public final TextView tvTitleLeft;
    private final LinearLayout rootLayout;
    /**
     * Begins as -1 (all bits set), so the binding is pending until executeBindings first resets
     * it.
     */
    private long mDirtyFlags = -1L;

    public HouseUserActivityBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Seven slots: the root in slot 0 plus the six ids registered above.
        Object[] objects = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) objects[0];
        // Clears the plain tag that carried the layout marker string, now that mapBindings has
        // read it.
        this.rootLayout.setTag(null);
        this.rlState = (RecyclerView) objects[5];
        this.tvPresenter = (TextView) objects[3];
        this.tvRemove = (TextView) objects[4];
        this.tvRequest = (TextView) objects[6];
        this.tvTitle = (TextView) objects[2];
        this.tvTitleLeft = (TextView) objects[1];
        // Attaches this binding to the root so DataBindingUtil.getBinding can look it up from the
        // view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        // Sets a single dirty bit and asks for a rebind; the binding pass itself happens later.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reports pending work whenever any dirty bit remains, which holds until
            // executeBindings sets the flag to 0.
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

    public static HouseUserActivityBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static HouseUserActivityBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout under the given parent and returns the binding it
        // creates, cast to this type.
        return (HouseUserActivityBinding) DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_house_user, root, attachToRoot, bindingComponent);
    }

    public static HouseUserActivityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static HouseUserActivityBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then applies the same tag check as bind.
        return bind(inflater.inflate(R.layout.activity_house_user, null, false), bindingComponent);
    }

    public static HouseUserActivityBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static HouseUserActivityBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws unless the root carries exactly this layout's marker tag; a null tag also throws.
        if (!"layout/activity_house_user_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new HouseUserActivityBinding(bindingComponent, view);
        }
    }
}
