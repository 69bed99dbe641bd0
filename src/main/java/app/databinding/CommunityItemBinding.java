/*
 * Binds the 23 ID-mapped views of the item_community layout plus its root LinearLayout. They
 * include a user block with head image, nickname, title, images, time and review count, and a
 * market block with title, price, quality, two images with overlay views, and an owner's head
 * image, nickname and time. The static inflate or bind methods lead to the constructor, which
 * fills every field from a single mapBindings pass. The shared dirty flag is set by invalidateAll
 * and cleared by executeBindings under the object's lock. Nothing is written to the views here, so
 * showing or hiding either block is up to code that holds these fields.
 */
package app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import mj.cust.android.R;

public class CommunityItemBinding extends android.databinding.ViewDataBinding  {
    
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers follow the order of the entries, 1 to 23. For example tv_market_nickname gets
     * slot 22, and the constructor reads bindings[22] into tvMarketNickname. Changing a number
     * here means changing the matching index there.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.ll_community, 1);
        sViewsWithIds.put(R.id.iv_head, 2);
        sViewsWithIds.put(R.id.tv_nickname, 3);
        sViewsWithIds.put(R.id.ll_url, 4);
        sViewsWithIds.put(R.id.tv_title, 5);
        sViewsWithIds.put(R.id.ll_imgs, 6);
        sViewsWithIds.put(R.id.iv_image, 7);
        sViewsWithIds.put(R.id.iv_image1, 8);
        sViewsWithIds.put(R.id.tv_time, 9);
        sViewsWithIds.put(R.id.tv_reviewCount, 10);
        sViewsWithIds.put(R.id.ll_market_list, 11);
        sViewsWithIds.put(R.id.tv_market_title, 12);
        sViewsWithIds.put(R.id.tv_price, 13);
        sViewsWithIds.put(R.id.tv_quality, 14);
        sViewsWithIds.put(R.id.ll_market_imgs, 15);
        sViewsWithIds.put(R.id.iv_market_image, 16);
        sViewsWithIds.put(R.id.view_marketimg, 17);
        sViewsWithIds.put(R.id.fl_image1, 18);
        sViewsWithIds.put(R.id.iv_market_image1, 19);
        sViewsWithIds.put(R.id.view_marketimg1, 20);
        sViewsWithIds.put(R.id.img_head_market, 21);
        sViewsWithIds.put(R.id.tv_market_nickname, 22);
        sViewsWithIds.put(R.id.tv_market_time, 23);
    }
    // views
    @Nullable
    public final android.widget.FrameLayout flImage1;
    /** 市场的所属用户头像*/
    @Nullable
    public final tw.solvetro.android.view.CircularImage imgHeadMarket;
    /** 用户头像*/
    @Nullable
    public final tw.solvetro.android.view.CircularImage ivHead;
    @Nullable
    public final android.widget.ImageView ivImage;
    @Nullable
    public final android.widget.ImageView ivImage1;
    /** 市场的图片*/
    @Nullable
    public final android.widget.ImageView ivMarketImage;
    /** 市场第二张的图片*/
    @Nullable
    public final android.widget.ImageView ivMarketImage1;
    /** item*/
    @NonNull
    public final android.widget.LinearLayout llCommunity;
    /** 图片列表*/
    @Nullable
    public final android.widget.LinearLayout llImgs;
    /** 市场的图片*/
    @Nullable
    public final android.widget.LinearLayout llMarketImgs;
    /** 市场信息布局*/
    @Nullable
    public final android.widget.LinearLayout llMarketList;
    /** 链接地址列表*/
    @Nullable
    public final android.widget.LinearLayout llUrl;
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    /** 所属用户昵称*/
    @Nullable
    public final android.widget.TextView tvMarketNickname;
    /** 时间*/
    @Nullable
    public final android.widget.TextView tvMarketTime;
    /** 市场标题*/
    @Nullable
    public final android.support.v7.widget.AppCompatTextView tvMarketTitle;
    /** 用户昵称*/
    @Nullable
    public final android.widget.TextView tvNickname;
    /** 市场价格*/
    @Nullable
    public final android.widget.TextView tvPrice;
    /**
     * Receives slot 14 (tv_quality).
     */
    @Nullable
    public final android.widget.TextView tvQuality;
    /** 评论数*/
    @Nullable
    public final android.widget.TextView tvReviewCount;
    /** 时间*/
    @Nullable
    public final android.widget.TextView tvTime;
    /** 标题*/
    @Nullable
    public final android.widget.TextView tvTitle;
    /**
     * Field name spelled with a capital I, but it receives the view with ID view_marketimg at slot
     * 17.
     */
    @Nullable
    public final android.view.View viewMarketImg;
    /**
     * Receives view_marketimg1 at slot 20.
     */
    @Nullable
    public final android.view.View viewMarketImg1;

    /**
     * All bits set until the constructor's invalidateAll sets it to 0x1.
     */
    private long mDirtyFlags = -1L;
    public CommunityItemBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 24 slots: the root at 0 plus the 23 mapped IDs at 1 to 23. A smaller count would leave
        // the highest indices out of the array, and reading them below would throw.
        final Object[] bindings = mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds);
        this.flImage1 = (android.widget.FrameLayout) bindings[18];
        this.imgHeadMarket = (tw.solvetro.android.view.CircularImage) bindings[21];
        this.ivHead = (tw.solvetro.android.view.CircularImage) bindings[2];
        this.ivImage = (android.widget.ImageView) bindings[7];
        this.ivImage1 = (android.widget.ImageView) bindings[8];
        this.ivMarketImage = (android.widget.ImageView) bindings[16];
        this.ivMarketImage1 = (android.widget.ImageView) bindings[19];
        this.llCommunity = (android.widget.LinearLayout) bindings[1];
        this.llImgs = (android.widget.LinearLayout) bindings[6];
        this.llMarketImgs = (android.widget.LinearLayout) bindings[15];
        this.llMarketList = (android.widget.LinearLayout) bindings[11];
        this.llUrl = (android.widget.LinearLayout) bindings[4];
        // Slot 0 is the root view passed in, which stays private and is reached through getRoot.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag, so a later bind on this same view fails the
        // "layout/item_community_0" check.
        this.rootLayout.setTag(null);
        this.tvMarketNickname = (android.widget.TextView) bindings[22];
        this.tvMarketTime = (android.widget.TextView) bindings[23];
        this.tvMarketTitle = (android.support.v7.widget.AppCompatTextView) bindings[12];
        this.tvNickname = (android.widget.TextView) bindings[3];
        this.tvPrice = (android.widget.TextView) bindings[13];
        this.tvQuality = (android.widget.TextView) bindings[14];
        this.tvReviewCount = (android.widget.TextView) bindings[10];
        this.tvTime = (android.widget.TextView) bindings[9];
        this.tvTitle = (android.widget.TextView) bindings[5];
        this.viewMarketImg = (android.view.View) bindings[17];
        this.viewMarketImg1 = (android.view.View) bindings[20];
        setRootTag(root);
        // Schedules the first pass; that pass only resets the flag, so the views keep whatever the
        // layout set.
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True until executeBindings runs after the latest invalidateAll.
            return mDirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = false;
            // Always false: no variable id is taken by this binding.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(
        int localFieldId, Object object, int fieldId) {
        // Always false, so no change notification leads to a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and reset share one lock, so an invalidateAll from another thread is not
            // lost between them.
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static CommunityItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CommunityItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @NonNull android.databinding.DataBindingComponent bindingComponent) {
        // With a parent, the inflated root takes layout params from it, and it is added to the
        // parent only when attachToRoot is true.
        return (CommunityItemBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.item_community, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static CommunityItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CommunityItemBinding inflate(@NonNull LayoutInflater inflater, @NonNull android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent; the resulting root has no layout params until an adapter or
        // container adds it.
        return bind(inflater.inflate(R.layout.item_community, null, false), bindingComponent);
    }
    @NonNull
    public static CommunityItemBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CommunityItemBinding bind(@NonNull View view, @NonNull android.databinding.DataBindingComponent bindingComponent) {
        // Accepts only a root tagged "layout/item_community_0"; any other or null tag throws.
        if (!"layout/item_community_0".equals(view.getTag())) { throw new RuntimeException("view tag isn't correct on view:" + view.getTag()); }
        return new CommunityItemBinding(bindingComponent, view);
    }
}
