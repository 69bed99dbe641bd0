/*
 * Binds the activity_newwebview layout, a screen with a web view, a progress bar and a bottom bar
 * of counters and icons, to fifteen typed fields. Callers get an instance from inflate or bind.
 * Both reach the constructor only when the root view carries this layout's tag. The constructor
 * fills a 15-slot array through mapBindings, using the ID table built in the static block, then
 * casts each slot into its field. No variables or observables are declared, so the dirty-flag
 * cycle runs but never changes a view.
 */
package app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import mj.cust.android.R;

public class ActivityNewwebviewBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Gives each view ID a slot from 1 to 14. Slot 0 is kept for the tagged root, and the
     * constructor reads it as rootLayout.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * Guarded by synchronized(this). It starts at -1, is set to 1 by invalidateAll and is cleared
     * to 0 by executeBindings.
     */
    private long mDirtyFlags;
    public final EditText edContent;
    public final ImageView imDiscuss;
    public final ImageView imLaud;
    public final ImageView imWatch;
    public final TextView ivBack;
    public final LinearLayout llShare;
    public final LinearLayout llShopBar;
    private final LinearLayout rootLayout;
    public final ProgressBar progressbar;
    public final TextView tvDiscussSum;
    public final TextView tvLaudSum;
    public final TextView tvShare;
    public final TextView tvTitle;
    public final TextView tvWatchSum;
    public final WebView wvMyweb;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_back, 1);
        sViewsWithIds.put(R.id.ll_share, 2);
        sViewsWithIds.put(R.id.tv_share, 3);
        sViewsWithIds.put(R.id.tv_title, 4);
        sViewsWithIds.put(R.id.progressbar, 5);
        sViewsWithIds.put(R.id.wv_myweb, 6);
        sViewsWithIds.put(R.id.ll_shop_bar, 7);
        sViewsWithIds.put(R.id.ed_content, 8);
        sViewsWithIds.put(R.id.im_watch, 9);
        sViewsWithIds.put(R.id.tv_watch_sum, 10);
        sViewsWithIds.put(R.id.im_discuss, 11);
        sViewsWithIds.put(R.id.tv_discuss_sum, 12);
        sViewsWithIds.put(R.id.im_laud, 13);
        sViewsWithIds.put(R.id.tv_laud_sum, 14);
    }

    public ActivityNewwebviewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // 15 is the highest slot, 14, plus one. Every cast below must match the view type in the
        // layout, or construction fails with a ClassCastException.
        Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.edContent = (EditText) bindings[8];
        this.imDiscuss = (ImageView) bindings[11];
        this.imLaud = (ImageView) bindings[13];
        this.imWatch = (ImageView) bindings[9];
        // Slot 1 is cast to TextView, so the view with that ID must be a TextView or a subclass of
        // it.
        this.ivBack = (TextView) bindings[1];
        this.llShare = (LinearLayout) bindings[2];
        this.llShopBar = (LinearLayout) bindings[7];
        this.rootLayout = (LinearLayout) bindings[0];
        // Drops the layout tag once mapBindings has consumed it. A later bind on this root no
        // longer matches and throws.
        this.rootLayout.setTag(null);
        this.progressbar = (ProgressBar) bindings[5];
        this.tvDiscussSum = (TextView) bindings[12];
        this.tvLaudSum = (TextView) bindings[14];
        this.tvShare = (TextView) bindings[3];
        this.tvTitle = (TextView) bindings[4];
        this.tvWatchSum = (TextView) bindings[10];
        this.wvMyweb = (WebView) bindings[6];
        // Attaches this binding to the root view so the library can look it up from that view.
        setRootTag(root);
        // Schedules the first pass. executeBindings then clears the -1 set above.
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

    /**
     * Overload that uses the default component, forwarding with root and attachToRoot unchanged.
     */
    public static ActivityNewwebviewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityNewwebviewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityNewwebviewBinding) DataBindingUtil.inflate(inflater, R.layout.activity_newwebview, root, attachToRoot, bindingComponent);
    }

    public static ActivityNewwebviewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The inflated view has no parent. The caller attaches getRoot() where it is needed.
     */
    public static ActivityNewwebviewBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_newwebview, null, false), bindingComponent);
    }

    public static ActivityNewwebviewBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The tag must equal the string exactly. Any other value, including null, throws a
     * RuntimeException with the tag in its message.
     */
    public static ActivityNewwebviewBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/activity_newwebview_0".equals(view.getTag())) {
            return new ActivityNewwebviewBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
