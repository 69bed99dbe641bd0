/*
 * Gives callers direct references to the views of the layout_secondhand_market screen: a header
 * with back icon, title and send text, and a refresh layout holding two RecyclerViews. A static
 * inflate or bind method returns an instance. The constructor resolves every view with a single
 * mapBindings call and casts each slot into a final field. No variables are declared, so
 * invalidateAll, hasPendingBindings and executeBindings only set, read and clear one dirty flag.
 */
package app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.LinearLayoutCompat;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cjj.MaterialRefreshLayout;

import mj.cust.android.R;

public class LayoutSecondhandMarketBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Id-to-slot table: R.id.grid_circle_type is slot 5 and becomes gridCircleType, and
     * R.id.lv_notify is slot 6 and becomes lvNotify.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final RecyclerView gridCircleType;
    public final ImageView ivBack;
    public final RecyclerView lvNotify;
    /**
     * Initial -1 keeps a pass pending until executeBindings first runs.
     */
    private long mDirtyFlags = -1;
    private final LinearLayoutCompat rootLayout;
    public final MaterialRefreshLayout refresh;
    public final TextView tvSend;
    public final TextView tvTitleNotify;

    static {
        sViewsWithIds.put(R.id.iv_back, 1);
        sViewsWithIds.put(R.id.tv_title_notify, 2);
        sViewsWithIds.put(R.id.tv_send, 3);
        sViewsWithIds.put(R.id.refresh, 4);
        sViewsWithIds.put(R.id.grid_circle_type, 5);
        sViewsWithIds.put(R.id.lv_notify, 6);
    }

    public LayoutSecondhandMarketBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Seven slots: slot 0 for the LinearLayoutCompat root and slots 1 to 6 for the ids above.
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.gridCircleType = (RecyclerView) bindings[5];
        this.ivBack = (ImageView) bindings[1];
        this.lvNotify = (RecyclerView) bindings[6];
        this.rootLayout = (LinearLayoutCompat) bindings[0];
        // Clears the root's layout tag after it has been read during mapping.
        this.rootLayout.setTag(null);
        this.refresh = (MaterialRefreshLayout) bindings[4];
        this.tvSend = (TextView) bindings[3];
        this.tvTitleNotify = (TextView) bindings[2];
        // Makes the binding retrievable from its root view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // One bit suffices because there is nothing else to track.
            this.mDirtyFlags = 1;
        }
        // Schedules the pass instead of running it, so repeated calls collapse into one.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any non-zero flag, including the initial -1, counts as pending.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Rejects every variable id, since the layout defines none.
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
            // Zeroes the flags under the lock. No view depends on them, so no view is updated.
            this.mDirtyFlags = 0;
        }
    }

    public static LayoutSecondhandMarketBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutSecondhandMarketBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Inflation with a parent goes through DataBindingUtil, and attachToRoot controls whether
        // the view is added to that parent.
        return (LayoutSecondhandMarketBinding) DataBindingUtil.inflate(inflater, R.layout.layout_secondhand_market, root, attachToRoot, bindingComponent);
    }

    public static LayoutSecondhandMarketBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutSecondhandMarketBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.layout_secondhand_market, null, false), bindingComponent);
    }

    public static LayoutSecondhandMarketBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutSecondhandMarketBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws for any root not tagged for layout_secondhand_market, quoting the tag found.
        if ("layout/layout_secondhand_market_0".equals(view.getTag())) {
            return new LayoutSecondhandMarketBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
