/*
 * Gives callers direct references to the views of the activity_accuse_commit layout: a title bar,
 * a type label, a count label, a content EditText, a picture RecyclerView and a submit row with
 * its button. An instance comes from a static inflate or bind method. Its constructor calls
 * mapBindings once with the id-to-slot table and casts each resulting slot into a typed final
 * field. The layout binds no variables, so the dirty-flag methods only track whether a pass is
 * pending and executeBindings changes no view.
 */
package app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.LinearLayoutCompat;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import mj.cust.android.R;

public class ActivityAccuseCommitBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Id-to-slot table for mapBindings. The slot number here and the index read in the constructor
     * must match, for example R.id.et_content_accuse is slot 6 and becomes etContentAccuse.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final AppCompatButton btnSubmit;
    public final EditText etContentAccuse;
    public final LinearLayoutCompat llAccuseCommit;
    /**
     * Set to -1 at construction, so the binding reports pending work until the first
     * executeBindings clears it.
     */
    private long mDirtyFlags = -1;
    private final LinearLayout rootLayout;
    public final RecyclerView rlPic;
    public final RelativeLayout rlTitle;
    public final TextView tvCententcountAccuse;
    public final TextView tvTitle;
    public final TextView tvTitleLeft;
    public final TextView tvTypeAccuse;

    static {
        sViewsWithIds.put(R.id.rl_title, 1);
        sViewsWithIds.put(R.id.tv_title_left, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.tv_type_accuse, 4);
        sViewsWithIds.put(R.id.tv_cententcount_accuse, 5);
        sViewsWithIds.put(R.id.et_content_accuse, 6);
        sViewsWithIds.put(R.id.rl_pic, 7);
        sViewsWithIds.put(R.id.ll_accuse_commit, 8);
        sViewsWithIds.put(R.id.btn_submit, 9);
    }

    public ActivityAccuseCommitBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Ten slots: slot 0 is the root and slots 1 to 9 are the nine ids registered in the static
        // block. A cast fails if the view in a slot is not the declared type.
        Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.btnSubmit = (AppCompatButton) bindings[9];
        this.etContentAccuse = (EditText) bindings[6];
        this.llAccuseCommit = (LinearLayoutCompat) bindings[8];
        this.rootLayout = (LinearLayout) bindings[0];
        // Drops the layout tag from the root now that the mapping has consumed it.
        this.rootLayout.setTag(null);
        this.rlPic = (RecyclerView) bindings[7];
        this.rlTitle = (RelativeLayout) bindings[1];
        this.tvCententcountAccuse = (TextView) bindings[5];
        this.tvTitle = (TextView) bindings[3];
        this.tvTitleLeft = (TextView) bindings[2];
        this.tvTypeAccuse = (TextView) bindings[4];
        // Links the root view back to this binding for later lookup.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any non-zero value marks a pass as pending. With no variables, one bit is enough.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock that invalidateAll and executeBindings use, so all
        // three see a consistent value.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is bound, so no field change can ask for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Takes and zeroes the flags under the lock. Zeroing them is what makes
            // hasPendingBindings return false afterwards.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    public static ActivityAccuseCommitBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityAccuseCommitBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // When a parent is given, DataBindingUtil does the inflation and the attachToRoot flag
        // decides whether the view is added to that parent.
        return (ActivityAccuseCommitBinding) DataBindingUtil.inflate(inflater, R.layout.activity_accuse_commit, root, attachToRoot, bindingComponent);
    }

    public static ActivityAccuseCommitBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityAccuseCommitBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_accuse_commit, null, false), bindingComponent);
    }

    public static ActivityAccuseCommitBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityAccuseCommitBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects any view not tagged for activity_accuse_commit, including views of other
        // layouts, and throws with the found tag.
        if ("layout/activity_accuse_commit_0".equals(view.getTag())) {
            return new ActivityAccuseCommitBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
