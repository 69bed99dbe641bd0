package app.adapter2;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * RecyclerView holder that carries its data binding. Callers name the binding class as T, or use
 * the raw type and cast getBinding().
 */
public class BindingViewHolder<T extends ViewDataBinding> extends RecyclerView.ViewHolder {
    private T binding;

    public T getBinding() {
        return binding;
    }

    public void setBinding(T binding) {
        this.binding = binding;
    }

    public BindingViewHolder(View itemView) {
        super(itemView);
    }

}
