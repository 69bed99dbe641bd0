/*
 * Gives typed access to the seventeen mapped views of the item_notify layout: a notification
 * header with image, title and time, and a market section with title, price, quality, two image
 * frames, a head image, nickname and time. The static methods inflate the layout or take an
 * existing root, and bind only accepts a view tagged as this layout's root. The constructor maps
 * every listed id to a slot in one pass over the tree and casts each slot to its field type. No
 * variables or observables exist, so executeBindings only clears the dirty flag and the views stay
 * as the layout left them until calling code sets them.
 */
package app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import mj.cust.android.R;

import tw.solvetro.android.view.CircularImage;

public class ItemNotifyBinding extends ViewDataBinding {
    private static final IncludedLayouts includes = null;
    /**
     * Slots run from 1 to 17 in table order, so the view array needs 18 entries including the
     * root.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    public final FrameLayout imageFrame;
    /**
     * Cast from slot 15, whose id is img_head_market.
     */
    public final CircularImage headImage;
    public final AppCompatImageView image;
    /**
     * marketImage and marketImage1 hold the two market images from slots 10 and 13; the latter
     * sits inside the frame in slot 12.
     */
    public final ImageView marketImage;
    public final ImageView marketImage1;
    public final LinearLayout marketImages;
    public final LinearLayout marketList;
    public final LinearLayoutCompat notifyLayout;
    public final TextView marketNickname;
    public final TextView marketTime;
    public final TextView marketTitle;
    /**
     * Declared as plain View, so only View methods apply; it comes from slot 11 with id
     * view_marketimg, and marketImageView1 from slot 14 with id view_marketimg1.
     */
    public final View marketImageView;
    public final View marketImageView1;
    public final TextView price;
    public final TextView quality;
    public final AppCompatTextView time;
    public final AppCompatTextView title;
    /**
     * -1 keeps the binding pending until the first executeBindings.
     */
    private long dirtyFlags = -1L;
    private final RelativeLayout rootLayout;

    static {
        viewsWithIds.put(R.id.ll_notify, 1);
        viewsWithIds.put(R.id.iv_image, 2);
        viewsWithIds.put(R.id.tv_title, 3);
        viewsWithIds.put(R.id.tv_time, 4);
        viewsWithIds.put(R.id.ll_market_list, 5);
        viewsWithIds.put(R.id.tv_market_title, 6);
        viewsWithIds.put(R.id.tv_price, 7);
        viewsWithIds.put(R.id.tv_quality, 8);
        viewsWithIds.put(R.id.ll_market_imgs, 9);
        viewsWithIds.put(R.id.iv_market_image, 10);
        viewsWithIds.put(R.id.view_marketimg, 11);
        viewsWithIds.put(R.id.fl_image1, 12);
        viewsWithIds.put(R.id.iv_market_image1, 13);
        viewsWithIds.put(R.id.view_marketimg1, 14);
        viewsWithIds.put(R.id.img_head_market, 15);
        viewsWithIds.put(R.id.tv_market_nickname, 16);
        viewsWithIds.put(R.id.tv_market_time, 17);
    }

    public ItemNotifyBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 18 is the root slot plus one slot for each of the 17 ids; each cast below must match the
        // view type declared for that id in the layout, or construction fails with a
        // ClassCastException.
        Object[] bindings = mapBindings(bindingComponent, root, 18, includes, viewsWithIds);
        this.imageFrame = (FrameLayout) bindings[12];
        // The head image comes from slot 15 and is cast to CircularImage.
        this.headImage = (CircularImage) bindings[15];
        this.image = (AppCompatImageView) bindings[2];
        this.marketImage = (ImageView) bindings[10];
        this.marketImage1 = (ImageView) bindings[13];
        this.marketImages = (LinearLayout) bindings[9];
        this.marketList = (LinearLayout) bindings[5];
        // The notification block from ll_notify, cast to the support library LinearLayoutCompat.
        this.notifyLayout = (LinearLayoutCompat) bindings[1];
        // Slot 0 is the root the binding was built on.
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the marker tag bind matched, so the root's plain tag can hold other data.
        this.rootLayout.setTag(null);
        this.marketNickname = (TextView) bindings[16];
        this.marketTime = (TextView) bindings[17];
        this.marketTitle = (TextView) bindings[6];
        this.price = (TextView) bindings[7];
        this.quality = (TextView) bindings[8];
        this.time = (AppCompatTextView) bindings[4];
        this.title = (AppCompatTextView) bindings[3];
        // Plain View cast for slot 11, so no type check beyond View is done here.
        this.marketImageView = (View) bindings[11];
        this.marketImageView1 = (View) bindings[14];
        setRootTag(root);
        // Marks everything dirty and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value means work is pending; 1 is what this class uses after
            // construction.
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            boolean z;
            if (this.dirtyFlags != 0) {
                z = true;
            } else {
                z = false;
            }
            return z;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable ids are known to this layout, so all are refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so this never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.dirtyFlags;
            // Setting 0 under the lock ends the pending state; there are no expressions to
            // evaluate.
            this.dirtyFlags = 0;
        }
    }

    public static ItemNotifyBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemNotifyBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates item_notify into the given parent and returns the binding for
        // it.
        return DataBindingUtil.inflate(inflater, R.layout.item_notify, root, attachToRoot, bindingComponent);
    }

    public static ItemNotifyBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemNotifyBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates detached with no parent, so layout parameters from a parent are not applied,
        // then checks the tag through bind.
        return bind(inflater.inflate(R.layout.item_notify, null, false), bindingComponent);
    }

    public static ItemNotifyBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemNotifyBinding bind(View view, DataBindingComponent bindingComponent) {
        // The tag must equal this layout's marker string exactly; any other tag, including null,
        // leads to the exception below.
        if ("layout/item_notify_0".equals(view.getTag())) {
            return new ItemNotifyBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
