/*
 * Binds the activity_post_details layout, with its title bar, refresh wrapper, price and content
 * area, image and review lists, and comment bar, to typed view fields. Construction walks the
 * inflated tree once with mapBindings, using the ID-to-slot table in the static block, and assigns
 * each of the 30 slots to a field by cast. Callers enter through inflate, which ends in either
 * DataBindingUtil or bind, and bind only accepts a root tagged for this layout. With no declared
 * variables, invalidateAll and executeBindings just flip the dirty flag.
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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cjj.MaterialRefreshLayout;

import mj.cust.android.R;

import tw.solvetro.android.view.CircularImage;

public class ActivityPostDetailsBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps the 29 view IDs to slots 1 to 29. Slot 0 is the root view carrying the layout tag, so
     * it needs no ID entry.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts at -1 and reads as pending whenever nonzero. All access happens inside
     * synchronized(this).
     */
    private long mDirtyFlags;
    public final EditText etReviewMarket;
    /**
     * Uses the CircularImage view type, so the layout must declare that view as a CircularImage
     * for the cast in the constructor to succeed.
     */
    public final CircularImage imgHeadMarket;
    public final RecyclerView imgViews;
    public final LinearLayout llHeadMarket;
    public final LinearLayout llMarketBottom;
    public final LinearLayout llMarketCommentedit;
    public final LinearLayout llPrice;
    public final MaterialRefreshLayout refresh;
    /**
     * Public in this binding, so callers can reach the root LinearLayout directly as well as
     * through getRoot().
     */
    public final LinearLayout rootLayout;
    public final RelativeLayout rlNeighbourComment;
    public final RelativeLayout rlNeighbourCommentCount;
    public final RelativeLayout rlTitle;
    public final RecyclerView rvReviews;
    public final ScrollView scrollview;
    public final TextView tvAccuse;
    public final TextView tvContent;
    public final TextView tvMarkerPhone;
    public final TextView tvNicknameMarket;
    public final TextView tvOriginalprice;
    public final TextView tvPrice;
    public final TextView tvQuality;
    public final TextView tvReview;
    public final TextView tvReviewMarket;
    public final TextView tvTextEmpty;
    public final TextView tvTextMarketEdit;
    public final TextView tvTextZan;
    public final TextView tvTimeMarket;
    public final TextView tvTitle;
    public final TextView tvTitleLeft;
    public final TextView tvTitleMarket;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_title, 1);
        sViewsWithIds.put(R.id.tv_title_left, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.tv_accuse, 4);
        sViewsWithIds.put(R.id.refresh, 5);
        sViewsWithIds.put(R.id.scrollview, 6);
        sViewsWithIds.put(R.id.ll_price, 7);
        sViewsWithIds.put(R.id.tv_title_market, 8);
        sViewsWithIds.put(R.id.tv_price, 9);
        sViewsWithIds.put(R.id.tv_originalprice, 10);
        sViewsWithIds.put(R.id.tv_quality, 11);
        sViewsWithIds.put(R.id.tv_content, 12);
        sViewsWithIds.put(R.id.imgViews, 13);
        sViewsWithIds.put(R.id.ll_head_market, 14);
        sViewsWithIds.put(R.id.img_head_market, 15);
        sViewsWithIds.put(R.id.tv_nickname_market, 16);
        sViewsWithIds.put(R.id.tv_time_market, 17);
        sViewsWithIds.put(R.id.rl_neighbour_commentCount, 18);
        sViewsWithIds.put(R.id.tv_review, 19);
        sViewsWithIds.put(R.id.rl_neighbour_comment, 20);
        sViewsWithIds.put(R.id.tv_text_empty, 21);
        sViewsWithIds.put(R.id.rv_reviews, 22);
        sViewsWithIds.put(R.id.ll_market_bottom, 23);
        sViewsWithIds.put(R.id.tv_text_zan, 24);
        sViewsWithIds.put(R.id.tv_text_marketEdit, 25);
        sViewsWithIds.put(R.id.tv_marker_phone, 26);
        sViewsWithIds.put(R.id.ll_market_commentedit, 27);
        sViewsWithIds.put(R.id.et_review_market, 28);
        sViewsWithIds.put(R.id.tv_review_market, 29);
    }

    public ActivityPostDetailsBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // The size 30 covers slots 0 to 29, matching the highest value in sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds);
        this.etReviewMarket = (EditText) bindings[28];
        this.imgHeadMarket = (CircularImage) bindings[15];
        this.imgViews = (RecyclerView) bindings[13];
        this.llHeadMarket = (LinearLayout) bindings[14];
        this.llMarketBottom = (LinearLayout) bindings[23];
        this.llMarketCommentedit = (LinearLayout) bindings[27];
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the plain tag after mapping has read it. The same root view can then not be
        // passed to bind a second time without an exception.
        this.rootLayout.setTag(null);
        this.llPrice = (LinearLayout) bindings[7];
        // Slot 5 is cast to MaterialRefreshLayout. A plain layout at that ID would throw a
        // ClassCastException here.
        this.refresh = (MaterialRefreshLayout) bindings[5];
        this.rlNeighbourComment = (RelativeLayout) bindings[20];
        this.rlNeighbourCommentCount = (RelativeLayout) bindings[18];
        this.rlTitle = (RelativeLayout) bindings[1];
        this.rvReviews = (RecyclerView) bindings[22];
        this.scrollview = (ScrollView) bindings[6];
        this.tvAccuse = (TextView) bindings[4];
        this.tvContent = (TextView) bindings[12];
        this.tvMarkerPhone = (TextView) bindings[26];
        this.tvNicknameMarket = (TextView) bindings[16];
        this.tvOriginalprice = (TextView) bindings[10];
        this.tvPrice = (TextView) bindings[9];
        this.tvQuality = (TextView) bindings[11];
        this.tvReview = (TextView) bindings[19];
        this.tvReviewMarket = (TextView) bindings[29];
        this.tvTextEmpty = (TextView) bindings[21];
        this.tvTextMarketEdit = (TextView) bindings[25];
        this.tvTextZan = (TextView) bindings[24];
        this.tvTimeMarket = (TextView) bindings[17];
        this.tvTitle = (TextView) bindings[3];
        this.tvTitleLeft = (TextView) bindings[2];
        this.tvTitleMarket = (TextView) bindings[8];
        // Records this binding on the root so the library can map the view back to it.
        setRootTag(root);
        // Marks the binding dirty and requests the first executeBindings pass.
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
     * Uses the default DataBindingComponent and keeps root and attachToRoot as given.
     */
    public static ActivityPostDetailsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * DataBindingUtil inflates the layout into root and returns the binding, which is cast to this
     * class.
     */
    public static ActivityPostDetailsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityPostDetailsBinding) DataBindingUtil.inflate(inflater, R.layout.activity_post_details, root, attachToRoot, bindingComponent);
    }

    public static ActivityPostDetailsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates detached, with a null parent and attach false, and then validates the result
     * through bind.
     */
    public static ActivityPostDetailsBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_post_details, null, false), bindingComponent);
    }

    /**
     * Convenience form that passes the default component.
     */
    public static ActivityPostDetailsBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Only a view tagged with this layout's exact string is wrapped. Otherwise a RuntimeException
     * that includes the actual tag is thrown, even when that tag is null.
     */
    public static ActivityPostDetailsBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/activity_post_details_0".equals(view.getTag())) {
            return new ActivityPostDetailsBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
