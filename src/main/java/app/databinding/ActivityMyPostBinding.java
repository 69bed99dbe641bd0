/*
 * Binds the activity_my_post layout to typed view fields, so callers reach its views without
 * looking each one up by ID. The static factories either inflate the layout or take a view that is
 * already inflated. bind checks the root view's tag before the constructor walks the view tree
 * once and fills an array whose slots come from the table in the static block. The binding
 * declares no variables, so the invalidateAll, requestRebind and executeBindings cycle only sets
 * and clears the dirty flag and never writes to a view.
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
import android.widget.ScrollView;
import android.widget.TextView;

import com.cjj.MaterialRefreshLayout;

import mj.cust.android.R;

public class ActivityMyPostBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps each view ID to its slot in the array that mapBindings fills. The IDs take slots 1 to
     * 7. Slot 0 holds the root, which is found by its layout tag instead of by an ID.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * Nonzero means a binding pass is still owed. It is only read or written inside
     * synchronized(this) blocks.
     */
    private long mDirtyFlags;
    public final ImageView ivBack;
    private final LinearLayout rootLayout;
    public final MaterialRefreshLayout refresh;
    public final RecyclerView rlMypost;
    public final RelativeLayout rlNoContent;
    public final RelativeLayout rlTitle;
    public final ScrollView scrollview;
    public final TextView tvTitle;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_title, 1);
        sViewsWithIds.put(R.id.iv_back, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.refresh, 4);
        sViewsWithIds.put(R.id.scrollview, 5);
        sViewsWithIds.put(R.id.rl_no_content, 6);
        sViewsWithIds.put(R.id.rl_mypost, 7);
    }

    public ActivityMyPostBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // The array size, 8, is one more than the highest slot in sViewsWithIds, so every index
        // read below is in range.
        Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.ivBack = (ImageView) bindings[2];
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the plain tag that bind matched, after mapBindings has already read it. Calling
        // bind again on the same root view therefore fails the tag test and throws.
        this.rootLayout.setTag(null);
        this.refresh = (MaterialRefreshLayout) bindings[4];
        this.rlMypost = (RecyclerView) bindings[7];
        this.rlNoContent = (RelativeLayout) bindings[6];
        this.rlTitle = (RelativeLayout) bindings[1];
        this.scrollview = (ScrollView) bindings[5];
        this.tvTitle = (TextView) bindings[3];
        // Stores this binding on the root view, so the data binding library can return it for that
        // view later.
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

    public static ActivityMyPostBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Hands layout and parent to DataBindingUtil, then casts the binding it returns to this type.
     */
    public static ActivityMyPostBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityMyPostBinding) DataBindingUtil.inflate(inflater, R.layout.activity_my_post, root, attachToRoot, bindingComponent);
    }

    public static ActivityMyPostBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and never attaches, then goes through bind. The caller must add
     * getRoot() to a hierarchy itself.
     */
    public static ActivityMyPostBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_my_post, null, false), bindingComponent);
    }

    public static ActivityMyPostBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Takes only a view whose tag equals this layout's tag string. A null or different tag makes
     * equals false, and a RuntimeException that shows the tag is thrown.
     */
    public static ActivityMyPostBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/activity_my_post_0".equals(view.getTag())) {
            return new ActivityMyPostBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
