package app.adapter2;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * RecyclerView holder that carries its data binding. Callers cast getBinding() to the concrete
 * binding class of the layout they inflated.
 */
public class BindingViewHolder extends RecyclerView.ViewHolder {
    private ViewDataBinding binding;

    public ViewDataBinding getBinding() {
        return binding;
    }

    public void setBinding(ViewDataBinding binding) {
        this.binding = binding;
    }

    public BindingViewHolder(View itemView) {
        super(itemView);
    }

}
