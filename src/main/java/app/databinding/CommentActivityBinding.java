/*
 * Binds the activity_comment layout to typed fields: a back TextView, a title TextView, a
 * MaterialRefreshLayout and a RecyclerView, all under a LinearLayout root. Every inflate and bind
 * path ends in the constructor, which maps the tagged view tree once and then marks the binding
 * dirty. The binding has no variables or observed fields, so setVariable and onFieldChange return
 * false, and executeBindings only clears the dirty flag.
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

import com.cjj.MaterialRefreshLayout;

import mj.cust.android.R;

public class CommentActivityBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Keys are view ids and values are slots in the array that mapBindings returns; slot 0
        // holds the root, so these start at 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_back, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.my_fresh, 3);
        sViewsWithIds.put(R.id.rl_view, 4);
    }

    public final TextView ivBack;
    public final MaterialRefreshLayout myFresh;
    public final RecyclerView rlView;
    public final TextView tvTitle;
    private final LinearLayout rootLayout;
    /**
     * Starts as -1, with every bit set, so the binding counts as pending; the constructor's
     * invalidateAll then sets it to 1, and executeBindings resets it to 0.
     */
    private long mDirtyFlags = -1L;

    public CommentActivityBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The size 5 is the root plus the four ids registered in sViewsWithIds, and each cast
        // below reads the slot given to that id.
        Object[] objects = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.ivBack = (TextView) objects[1];
        this.rootLayout = (LinearLayout) objects[0];
        // Clears the plain view tag, which held the layout marker string that bind checks and
        // mapBindings reads.
        this.rootLayout.setTag(null);
        this.myFresh = (MaterialRefreshLayout) objects[3];
        this.rlView = (RecyclerView) objects[4];
        this.tvTitle = (TextView) objects[2];
        // Stores this binding on the root view so that DataBindingUtil.getBinding can find it from
        // the view later.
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
            // Returns true from construction until executeBindings has run, and again after each
            // invalidateAll.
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

    public static CommentActivityBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static CommentActivityBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (CommentActivityBinding) DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_comment, root, attachToRoot, bindingComponent);
    }

    public static CommentActivityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static CommentActivityBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_comment, null, false), bindingComponent);
    }

    public static CommentActivityBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static CommentActivityBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any view from another layout, or one with no tag, throws here; when there is no tag, the
        // message ends in "null".
        if (!"layout/activity_comment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new CommentActivityBinding(bindingComponent, view);
        }
    }
}
