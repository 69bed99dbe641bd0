/*
 * Binds the activity_invite layout to fifteen typed fields: title row parts, a QR code image, a
 * village text, an invite section with a user row and two status texts, a visitor section with
 * date and name texts, and three bottom texts. Each construction path passes through the
 * constructor, which maps the view tree into a 16-slot array and picks fields from it by slot
 * number. The class holds no variables and observes no fields. Its only state is a dirty flag that
 * invalidateAll sets and executeBindings clears.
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

public class InviteActivityBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slot numbers 1 to 15 here must match the indexes read in the constructor; slot 0 is kept
        // for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_title, 1);
        sViewsWithIds.put(R.id.tv_title_left, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.iv_qrcode, 4);
        sViewsWithIds.put(R.id.tv_village, 5);
        sViewsWithIds.put(R.id.ll_invite, 6);
        sViewsWithIds.put(R.id.rl_username, 7);
        sViewsWithIds.put(R.id.tv_invite_name, 8);
        sViewsWithIds.put(R.id.tv_invite_state, 9);
        sViewsWithIds.put(R.id.ll_visitor, 10);
        sViewsWithIds.put(R.id.tv_visitor_date, 11);
        sViewsWithIds.put(R.id.tv_visitor_name, 12);
        sViewsWithIds.put(R.id.tv_bottom, 13);
        sViewsWithIds.put(R.id.tv_photo, 14);
        // The tv_wewechet id is exposed through the field tvWeChat, so a search for the id does
        // not find that field name.
        sViewsWithIds.put(R.id.tv_wewechet, 15);
    }

    public final ImageView qrCodeImage;
    public final LinearLayout llInvite;
    public final LinearLayout llVisitor;
    public final RelativeLayout rlTitle;
    public final RelativeLayout rlUsername;
    public final TextView tvBottom;
    public final TextView tvInviteName;
    public final TextView tvInviteState;
    public final TextView tvPhoto;
    public final TextView tvTitle;
    public final TextView tvTitleLeft;
    public final TextView tvVillage;
    public final TextView tvVisitorDate;
    public final TextView tvVisitorName;
    public final TextView tvWeChat;
    private final LinearLayout rootLayout;
    /**
     * Starts as -1 so that every bit is dirty until the constructor's invalidateAll sets it to 1.
     */
    private long mDirtyFlags = -1L;

    public InviteActivityBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The size 16 is the root plus fifteen ids; a new view id needs both an entry above and a
        // larger count here.
        Object[] objects = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        // Slot 4 is iv_qrcode; the field names differ from some ids, so the slot number is what
        // links a field to its view.
        this.qrCodeImage = (ImageView) objects[4];
        this.llInvite = (LinearLayout) objects[6];
        this.llVisitor = (LinearLayout) objects[10];
        this.rootLayout = (LinearLayout) objects[0];
        // Removes the layout marker string from the root's plain tag once the mapping has used it.
        this.rootLayout.setTag(null);
        this.rlTitle = (RelativeLayout) objects[1];
        this.rlUsername = (RelativeLayout) objects[7];
        this.tvBottom = (TextView) objects[13];
        this.tvInviteName = (TextView) objects[8];
        this.tvInviteState = (TextView) objects[9];
        this.tvPhoto = (TextView) objects[14];
        this.tvTitle = (TextView) objects[3];
        this.tvTitleLeft = (TextView) objects[2];
        this.tvVillage = (TextView) objects[5];
        this.tvVisitorDate = (TextView) objects[11];
        this.tvVisitorName = (TextView) objects[12];
        this.tvWeChat = (TextView) objects[15];
        // Stores the binding on the root so that DataBindingUtil.getBinding finds it later.
        setRootTag(root);
        // Marks the new binding dirty and asks for a rebind; with no expressions, that pass only
        // clears the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        // Only schedules the pass; several calls in a row before the next frame still give a
        // single executeBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Uses the same lock as executeBindings, so it sees either the old flag or 0, never a
            // partial update.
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
            // Resetting to 0 is the only step in this pass, and it is what makes
            // hasPendingBindings return false afterwards.
            this.mDirtyFlags = 0L;
        }
    }

    public static InviteActivityBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static InviteActivityBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates under the given parent and returns the binding for this layout,
        // cast to this type.
        return (InviteActivityBinding) DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_invite, root, attachToRoot, bindingComponent);
    }

    public static InviteActivityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static InviteActivityBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and unattached, then checks the tag through bind.
        return bind(inflater.inflate(R.layout.activity_invite, null, false), bindingComponent);
    }

    public static InviteActivityBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static InviteActivityBinding bind(View view, DataBindingComponent bindingComponent) {
        // A root from another layout, or one with no tag, throws instead of being mapped.
        if (!"layout/activity_invite_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new InviteActivityBinding(bindingComponent, view);
        }
    }
}
