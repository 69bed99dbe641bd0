/*
 * Binding object for the activity_user_invite view tree, exposing eight views as typed fields: the
 * back image, the city row and its text, three further TextViews, a MaterialRefreshLayout and a
 * RecyclerView. The constructor maps the whole tree in one mapBindings pass, taking each view from
 * the slot its id was given in the static table. It then clears the root tag and requests a
 * rebind. No variables or observed fields exist, so the binding's only state is the dirty flag
 * that invalidateAll sets and executeBindings clears.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cjj.MaterialRefreshLayout;

import mj.cust.android.R;

/**
 * Holds view references for R.layout.activity_user_invite: the house row, the two list tabs, the
 * invite button and the refreshable member list.
 */
public class UserInviteBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Holds 0 after field initialisation and is set to -1 in the constructor right after super, so
     * the binding counts as pending from the start.
     */
    private long mDirtyFlags;
    public final ImageView backImage;
    public final RelativeLayout cityRow;
    public final TextView cityText;
    public final TextView presenterText;
    public final RecyclerView recyclerView;
    public final MaterialRefreshLayout refreshLayout;
    public final TextView removeText;
    public final TextView requestText;
    private final LinearLayout rootLayout;

    static {
        // Slot numbers follow the order listed here, not the field order below. refresh is 6 and
        // rv_user is 7, so refreshLayout reads bindings[6] and recyclerView reads bindings[7].
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_back, 1);
        sViewsWithIds.put(R.id.rl_city, 2);
        sViewsWithIds.put(R.id.tv_city, 3);
        sViewsWithIds.put(R.id.tv_presenter, 4);
        sViewsWithIds.put(R.id.tv_remove, 5);
        sViewsWithIds.put(R.id.refresh, 6);
        sViewsWithIds.put(R.id.rv_user, 7);
        sViewsWithIds.put(R.id.tv_request, 8);
    }

    public UserInviteBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // 8 ids + the root = 9 slots.
        Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        // Each field takes the slot its id received in the static table. A wrong index or widget
        // type throws ClassCastException here.
        this.backImage = (ImageView) bindings[1];
        this.cityRow = (RelativeLayout) bindings[2];
        this.cityText = (TextView) bindings[3];
        this.presenterText = (TextView) bindings[4];
        this.recyclerView = (RecyclerView) bindings[7];
        this.refreshLayout = (MaterialRefreshLayout) bindings[6];
        this.removeText = (TextView) bindings[5];
        this.requestText = (TextView) bindings[8];
        this.rootLayout = (LinearLayout) bindings[0];
        // With the root tag cleared, a second bind() on this view fails the tag check.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        // Schedules executeBindings through the framework. hasPendingBindings stays true until
        // that call resets the flag.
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
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Always false, since the layout binds no variables.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is written to the views, because no variable feeds them; only the pending
            // state is cleared.
            this.mDirtyFlags = 0;
        }
    }

    public static UserInviteBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static UserInviteBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (UserInviteBinding) DataBindingUtil.inflate(inflater, R.layout.activity_user_invite, root, attachToRoot, bindingComponent);
    }

    public static UserInviteBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static UserInviteBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with a null parent and attachToRoot false, then runs the same tag check as
        // bind.
        return bind(inflater.inflate(R.layout.activity_user_invite, null, false), bindingComponent);
    }

    public static UserInviteBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static UserInviteBinding bind(View view, DataBindingComponent bindingComponent) {
        // Example: a root tagged layout/activity_user_invite_0 is accepted. A root from another
        // layout fails, and its tag is quoted in the exception message.
        if ("layout/activity_user_invite_0".equals(view.getTag())) {
            return new UserInviteBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
