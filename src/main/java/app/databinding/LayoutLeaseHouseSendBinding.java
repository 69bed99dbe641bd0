/*
 * Gives callers direct references to the views of the layout_lease_house_send form: rent and buy
 * labels, name, address and mobile fields, gender radio buttons, a city row, an image RecyclerView
 * and a submit button, all inside a scroll view. The form also embeds an include_titlebar layout
 * with its own child binding. The constructor maps both the form's views and the included layout
 * in one mapBindings call and registers the child with setContainedBinding. After that,
 * invalidateAll, hasPendingBindings and executeBindings each pass their work on to the child
 * binding. The form itself has no variables, so its own flag only records whether a pass is due.
 */
package app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatRadioButton;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import mj.cust.android.R;

public class LayoutLeaseHouseSendBinding extends ViewDataBinding {
    /**
     * Sized 16 to match the binding array passed to mapBindings, so the included layout can be
     * described by its slot.
     */
    private static final IncludedLayouts sIncludes = new IncludedLayouts(16);
    /**
     * Assigned in the static block after the includes are set up, which is why it is not
     * initialised here.
     */
    private static final SparseIntArray sViewsWithIds;
    public final AppCompatButton btnSubmit;
    public final AppCompatEditText etAddr;
    public final AppCompatEditText etMobile;
    public final AppCompatEditText etNickname;
    public final AppCompatImageView imageView;
    /**
     * Private, so the title bar's views are reachable only through this binding's own code and not
     * through a public field.
     */
    private final IncludeTitlebarBinding includedTitlebar;
    private long mDirtyFlags = -1;
    public final AppCompatRadioButton rbMan;
    public final AppCompatRadioButton rbWoman;
    public final RelativeLayout rlCity;
    private final LinearLayoutCompat rootLayout;
    public final RecyclerView rvImage;
    public final ScrollView scrollView;
    public final AppCompatTextView textView2;
    public final AppCompatTextView tvCity;
    public final AppCompatTextView tvLeaseBuy;
    public final AppCompatTextView tvLeaseRent;

    static {
        // Declares that slot 0, the root, contains one include_titlebar whose binding goes into
        // slot 1. mapBindings then builds that child binding rather than storing a plain view.
        sIncludes.setIncludes(0, new String[]{"include_titlebar"}, new int[]{1}, new int[]{R.layout.include_titlebar});
        sViewsWithIds = new SparseIntArray();
        // Ids start at slot 2 because slots 0 and 1 are taken by the root and the include. For
        // example, R.id.appCompatTextView2 is slot 5 and becomes textView2.
        sViewsWithIds.put(R.id.scrollView, 2);
        sViewsWithIds.put(R.id.tv_lease_rent, 3);
        sViewsWithIds.put(R.id.tv_lease_buy, 4);
        sViewsWithIds.put(R.id.appCompatTextView2, 5);
        sViewsWithIds.put(R.id.et_nickname, 6);
        sViewsWithIds.put(R.id.rb_man, 7);
        sViewsWithIds.put(R.id.rb_woman, 8);
        sViewsWithIds.put(R.id.rl_city, 9);
        sViewsWithIds.put(R.id.tv_city, 10);
        sViewsWithIds.put(R.id.imageView, 11);
        sViewsWithIds.put(R.id.et_addr, 12);
        sViewsWithIds.put(R.id.et_mobile, 13);
        sViewsWithIds.put(R.id.rv_image, 14);
        sViewsWithIds.put(R.id.btn_submit, 15);
    }

    public LayoutLeaseHouseSendBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Sixteen slots: the root, the included binding and fourteen id slots from 2 to 15.
        Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        this.textView2 = (AppCompatTextView) bindings[5];
        this.btnSubmit = (AppCompatButton) bindings[15];
        this.etAddr = (AppCompatEditText) bindings[12];
        this.etMobile = (AppCompatEditText) bindings[13];
        this.etNickname = (AppCompatEditText) bindings[6];
        this.imageView = (AppCompatImageView) bindings[11];
        this.includedTitlebar = (IncludeTitlebarBinding) bindings[1];
        // Registers the child so it is tied to this binding. Without it, the child would be an
        // independent binding.
        setContainedBinding(this.includedTitlebar);
        this.rootLayout = (LinearLayoutCompat) bindings[0];
        // Removes the layout tag from the root after mapping.
        this.rootLayout.setTag(null);
        this.rbMan = (AppCompatRadioButton) bindings[7];
        this.rbWoman = (AppCompatRadioButton) bindings[8];
        this.rlCity = (RelativeLayout) bindings[9];
        this.rvImage = (RecyclerView) bindings[14];
        this.scrollView = (ScrollView) bindings[2];
        this.tvCity = (AppCompatTextView) bindings[10];
        this.tvLeaseBuy = (AppCompatTextView) bindings[4];
        this.tvLeaseRent = (AppCompatTextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        // Invalidates the title bar too, so a full rebind also covers the included views.
        this.includedTitlebar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The lock is released before asking the child, so this binding's lock is not held
            // while the child takes its own.
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work if either this binding or the title bar has any.
        if (this.includedTitlebar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist here, and none are passed on to the title bar either, so every id
        // returns false.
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
            this.mDirtyFlags = 0;
        }
        // Runs any pending bindings of the title bar as part of this pass. Its views would
        // otherwise wait for the child's own pass.
        executeBindingsOn(this.includedTitlebar);
    }

    public static LayoutLeaseHouseSendBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutLeaseHouseSendBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (LayoutLeaseHouseSendBinding) DataBindingUtil.inflate(inflater, R.layout.layout_lease_house_send, root, attachToRoot, bindingComponent);
    }

    public static LayoutLeaseHouseSendBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutLeaseHouseSendBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent, then relies on bind's tag check to create the binding.
        return bind(inflater.inflate(R.layout.layout_lease_house_send, null, false), bindingComponent);
    }

    public static LayoutLeaseHouseSendBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutLeaseHouseSendBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged for layout_lease_house_send is accepted. Any other tag throws and
        // shows that tag.
        if ("layout/layout_lease_house_send_0".equals(view.getTag())) {
            return new LayoutLeaseHouseSendBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
