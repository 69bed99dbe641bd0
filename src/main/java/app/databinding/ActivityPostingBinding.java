/*
 * Binds the activity_posting layout, a form of title and content fields, a picture list, market
 * detail inputs and a commit button, to typed fields. inflate and bind both lead to the
 * constructor, which maps the tagged root and its fourteen ID'd views into a 15-slot array and
 * casts each slot once. The binding holds no variables. Its only state is the dirty flag, which
 * invalidateAll sets, hasPendingBindings reports and executeBindings clears, with no view updates
 * in between.
 */
package app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import mj.cust.android.R;

public class ActivityPostingBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Assigns each of the fourteen view IDs a slot from 1 to 14. Slot 0 belongs to the tagged
     * root.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * Pending-pass flag that is only touched under synchronized(this). It holds -1 until the
     * constructor calls invalidateAll.
     */
    private long mDirtyFlags;
    public final EditText etContent;
    public final EditText etLinkPhonePosting;
    public final EditText etOriginalPricePosting;
    public final EditText etPricePosting;
    public final EditText etTitle;
    public final LinearLayout llEditMarketPosting;
    private final LinearLayout rootLayout;
    public final RecyclerView rlPic;
    public final TextView tvCancel;
    /**
     * Typed as AppCompatButton even though the other header views are TextViews, so the layout
     * must declare that type.
     */
    public final AppCompatButton tvCommit;
    public final TextView tvContentCount;
    public final TextView tvMarketTypePosting;
    public final TextView tvPostingCommunityName;
    public final TextView tvQualityPosting;
    public final TextView tvTitle;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_cancel, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.et_title, 3);
        sViewsWithIds.put(R.id.et_content, 4);
        sViewsWithIds.put(R.id.tv_content_count, 5);
        sViewsWithIds.put(R.id.rl_pic, 6);
        sViewsWithIds.put(R.id.ll_editMarket_posting, 7);
        sViewsWithIds.put(R.id.tv_posting_communityName, 8);
        sViewsWithIds.put(R.id.tv_quality_posting, 9);
        sViewsWithIds.put(R.id.et_originalPrice_posting, 10);
        sViewsWithIds.put(R.id.et_price_posting, 11);
        sViewsWithIds.put(R.id.et_linkPhone_posting, 12);
        sViewsWithIds.put(R.id.tv_marketType_posting, 13);
        sViewsWithIds.put(R.id.tv_commit, 14);
    }

    public ActivityPostingBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // 15 slots cover indices 0 to 14, so the highest read, bindings[14], stays in range.
        Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.etContent = (EditText) bindings[4];
        this.etLinkPhonePosting = (EditText) bindings[12];
        this.etOriginalPricePosting = (EditText) bindings[10];
        this.etPricePosting = (EditText) bindings[11];
        this.etTitle = (EditText) bindings[3];
        this.llEditMarketPosting = (LinearLayout) bindings[7];
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the layout tag after mapBindings used it. A repeated bind on this root then fails
        // its tag check.
        this.rootLayout.setTag(null);
        this.rlPic = (RecyclerView) bindings[6];
        this.tvCancel = (TextView) bindings[1];
        // Slot 14 is cast to AppCompatButton. A mismatch with the layout throws a
        // ClassCastException during construction.
        this.tvCommit = (AppCompatButton) bindings[14];
        this.tvContentCount = (TextView) bindings[5];
        this.tvMarketTypePosting = (TextView) bindings[13];
        this.tvPostingCommunityName = (TextView) bindings[8];
        this.tvQualityPosting = (TextView) bindings[9];
        this.tvTitle = (TextView) bindings[2];
        // Stores this binding on the root view for later lookup by the library.
        setRootTag(root);
        // Replaces the initial -1 with 1 and schedules executeBindings.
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
     * Forwards to the four-argument form with the default component.
     */
    public static ActivityPostingBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityPostingBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityPostingBinding) DataBindingUtil.inflate(inflater, R.layout.activity_posting, root, attachToRoot, bindingComponent);
    }

    public static ActivityPostingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates without a parent and without attaching, then checks the result through bind.
     */
    public static ActivityPostingBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_posting, null, false), bindingComponent);
    }

    /**
     * Overload that supplies the default component.
     */
    public static ActivityPostingBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Wraps the view only when its tag equals this layout's string. Any other tag, including null,
     * throws a RuntimeException that quotes it.
     */
    public static ActivityPostingBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/activity_posting_0".equals(view.getTag())) {
            return new ActivityPostingBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
