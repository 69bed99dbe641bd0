/*
 * Binds the activity_document layout to a back ImageView, a WebView and a title TextView under a
 * LinearLayout root. The inflate overloads either use DataBindingUtil or inflate with no parent
 * and call bind, which checks the root's layout tag before it builds the binding. With no
 * variables, the dirty flag is the only state: construction and invalidateAll set it, and
 * executeBindings clears it without touching any view.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import mj.cust.android.R;

public class DocumentActivityBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers are fixed here and used as the array indexes in the constructor; slot 0 is
        // left for the root.
        sViewsWithIds.put(R.id.iv_back, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.my_web, 3);
    }

    public final ImageView ivBack;
    public final WebView myWeb;
    public final TextView tvTitle;
    private final LinearLayout rootLayout;
    /**
     * A value of -1 means every bit is dirty until the constructor's invalidateAll narrows it to
     * 1.
     */
    private long mDirtyFlags = -1L;

    public DocumentActivityBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The size of 4 covers the root and three ids; adding a view id here also means raising
        // this count.
        Object[] objects = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.ivBack = (ImageView) objects[1];
        this.rootLayout = (LinearLayout) objects[0];
        // Removes the layout marker string from the root's plain tag now that the mapping has used
        // it.
        this.rootLayout.setTag(null);
        this.myWeb = (WebView) objects[3];
        this.tvTitle = (TextView) objects[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        // Schedules executePendingBindings instead of running it now, so several invalidations in
        // a row lead to one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reads under the same lock that executeBindings uses, so it does not see the flag
            // halfway through being reset.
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

    public static DocumentActivityBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static DocumentActivityBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (DocumentActivityBinding) DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_document, root, attachToRoot, bindingComponent);
    }

    public static DocumentActivityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static DocumentActivityBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then runs the tag check in bind.
        return bind(inflater.inflate(R.layout.activity_document, null, false), bindingComponent);
    }

    public static DocumentActivityBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static DocumentActivityBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws for any root whose tag is not exactly this layout's marker, including a null tag.
        if (!"layout/activity_document_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new DocumentActivityBinding(bindingComponent, view);
        }
    }
}
