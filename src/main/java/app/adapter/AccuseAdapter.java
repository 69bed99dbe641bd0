/*
 * Feeds a RecyclerView with one row per AccuseBean, showing its type name and passing the tapped
 * bean to the listener given at construction. setAccuses swaps in a new list and refreshes all
 * rows, and a null list becomes an empty one so getItemCount returns 0. Each row is inflated
 * through data binding, and the binding is kept on the holder so onBindViewHolder reaches the
 * views by field without lookups.
 */
package app.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import mj.cust.android.R;

import tw.solvetro.android.bean.AccuseBean;

import app.adapter2.BindingViewHolder;
import app.databinding.AccuseItemBinding;

public class AccuseAdapter extends RecyclerView.Adapter<BindingViewHolder<AccuseItemBinding>> {
    private Context context;
    private List<AccuseBean> accuses;
    private OnAccuseClickListener listener;

    public AccuseAdapter(Context context, OnAccuseClickListener listener) {
        this.context = context;
        this.listener = listener;
        accuses = new ArrayList<>();
    }

    public void setAccuses(List<AccuseBean> accuses) {
        this.accuses = (accuses == null ? new ArrayList<AccuseBean>() : accuses);
        notifyDataSetChanged();
    }

    @Override
    public BindingViewHolder<AccuseItemBinding> onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates against the parent with attachToRoot false, so the RecyclerView attaches the
        // row itself.
        AccuseItemBinding itemBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_accuse, parent, false);
        BindingViewHolder<AccuseItemBinding> holder = new BindingViewHolder<AccuseItemBinding>(itemBinding.getRoot());
        holder.setBinding(itemBinding);
        return holder;
    }

    @Override
    public void onBindViewHolder(BindingViewHolder<AccuseItemBinding> holder, int position) {
        AccuseItemBinding binding = holder.getBinding();
        // Final so the click listener below can capture this row's bean; the listener is set even
        // when the bean is null, and then receives null.
        final AccuseBean accuse = accuses.get(position);
        if (accuse != null) {
            binding.tvTypeAccuse.setText(accuse.getTypeName());
        }

        binding.llTypeAccuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onclick(accuse);
            }
        });
    }

    @Override
    public int getItemCount() {
        return accuses == null || accuses.size() == 0 ? 0 : accuses.size();
    }

    public interface OnAccuseClickListener {
        void onclick(AccuseBean accuse);
    }
}
