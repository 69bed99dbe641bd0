/*
 * Binds the activity_hotline layout, which holds a city row, a community telephone text and two
 * house keeper containers, and includes an include_titlebar binding. Unlike the other bindings, it
 * owns a child binding: invalidation, pending checks and execution all pass through to the
 * titlebar, and a change to the titlebar as a whole marks this binding dirty. The dirty flag uses
 * two bits: 1 for a titlebar change and 2 for a full invalidation. executeBindings clears both
 * bits and then runs the titlebar's own pending bindings.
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

public class HotlineActivityBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // The array of 9 slots covers the root, the included titlebar and the seven ids below.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        // Declares one include inside the view in slot 0, the root: the view tagged
        // include_titlebar, whose binding goes into slot 1, inflated from the include_titlebar
        // layout.
        sIncludes.setIncludes(0, new String[]{"include_titlebar"}, new int[]{1}, new int[]{R.layout.include_titlebar});
        sViewsWithIds = new SparseIntArray();
        // Id slots start at 2 because slot 1 belongs to the included titlebar.
        sViewsWithIds.put(R.id.rl_city, 2);
        sViewsWithIds.put(R.id.appCompatTextView70, 3);
        sViewsWithIds.put(R.id.imageView70, 4);
        sViewsWithIds.put(R.id.tv_city, 5);
        sViewsWithIds.put(R.id.tv_community_tel, 6);
        sViewsWithIds.put(R.id.ll_house_keeper, 7);
        sViewsWithIds.put(R.id.ll_house_keeper_box, 8);
    }

    public final TextView labelText;
    public final ImageView iconImage;
    public final IncludeTitlebarBinding includeTitlebar;
    public final LinearLayout llHouseKeeper;
    public final LinearLayout llHouseKeeperBox;
    public final RelativeLayout rlCity;
    public final TextView tvCity;
    public final TextView tvCommunityTel;
    private final LinearLayout rootLayout;
    /**
     * Starts as -1 so all bits count as dirty until the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public HotlineActivityBinding(DataBindingComponent bindingComponent, View root) {
        // The count of 1 reserves local field 0, which onFieldChange treats as the titlebar.
        super(bindingComponent, root, 1);
        Object[] objects = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.labelText = (TextView) objects[3];
        this.iconImage = (ImageView) objects[4];
        this.includeTitlebar = (IncludeTitlebarBinding) objects[1];
        // Makes this binding the container of the titlebar. It must run before invalidateAll
        // below, because that call also invalidates the titlebar, whose rebind request then goes
        // through this binding.
        setContainedBinding(this.includeTitlebar);
        this.llHouseKeeper = (LinearLayout) objects[7];
        this.llHouseKeeperBox = (LinearLayout) objects[8];
        this.rootLayout = (LinearLayout) objects[0];
        this.rootLayout.setTag(null);
        this.rlCity = (RelativeLayout) objects[2];
        this.tvCity = (TextView) objects[5];
        this.tvCommunityTel = (TextView) objects[6];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 marks a full invalidation; bit 1 is left for titlebar changes from
            // onTitlebarChanged.
            this.mDirtyFlags = 2;
        }
        // Also invalidates the child so that the executeBindingsOn call in executeBindings redraws
        // it too.
        this.includeTitlebar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // This check runs outside the lock: after this binding clears its own flags, it still
        // reports pending work while the titlebar has some.
        if (this.includeTitlebar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Local field 0 is the only one declared; any other id returns false and does not
                // cause a rebind.
                return onTitlebarChanged((IncludeTitlebarBinding) object, fieldId);
        }
        return false;
    }

    private boolean onTitlebarChanged(IncludeTitlebarBinding ViewBinding, int fieldId) {
        switch (fieldId) {
            // Field id 0 stands for a change to the whole titlebar object; for example, flags 0
            // become 0 | 1 = 1, and returning true asks for a rebind. Other field ids are ignored.
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 1L;
                    return true;
                }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Runs the titlebar's pending bindings after this binding's own flags are cleared, so the
        // titlebar is refreshed in the same pass.
        executeBindingsOn(this.includeTitlebar);
    }

    public static HotlineActivityBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static HotlineActivityBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (HotlineActivityBinding) DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_hotline, root, attachToRoot, bindingComponent);
    }

    public static HotlineActivityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static HotlineActivityBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_hotline, null, false), bindingComponent);
    }

    public static HotlineActivityBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static HotlineActivityBinding bind(View view, DataBindingComponent bindingComponent) {
        // The tag must equal this layout's marker exactly; a root from another layout, or one with
        // no tag, throws here.
        if (!"layout/activity_hotline_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new HotlineActivityBinding(bindingComponent, view);
        }
    }
}
