/*
 * Binds post beans into data-bound RecyclerView rows that show the title, the last edit date and
 * one thumbnail. setNeighbours replaces the list while addNeighbours appends to the current one,
 * so results can be loaded page by page; both turn null into an empty list and refresh every row.
 * The view holder keeps the generated binding, letting onBindViewHolder reach the views by field.
 */
package app.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import mj.cust.android.R;

import tw.solvetro.android.bean.secondHandMarket.NeighbourBean;
import tw.solvetro.android.utils.BaseUtils;

import app.adapter2.BindingViewHolder;
import app.databinding.ItemMyPostBinding;

/**
 * Shows posts; tapping the content edits and the delete button deletes, both report the row's
 * item to the listener.
 */
public class NeighbourAdapter extends RecyclerView.Adapter<BindingViewHolder<ItemMyPostBinding>> {
    private Context context;
    private List<NeighbourBean> neighbours;
    /**
     * Both row tap handlers call this directly, so the constructor expects a non-null listener.
     */
    private OnPostActionListener listener;

    public NeighbourAdapter(Context context, OnPostActionListener listener) {
        this.context = context;
        this.listener = listener;
        neighbours = new ArrayList<>();
    }

    public void setNeighbours(List<NeighbourBean> neighbours) {
        this.neighbours = neighbours == null ? new ArrayList<NeighbourBean>() : neighbours;
        notifyDataSetChanged();
    }

    public void addNeighbours(List<NeighbourBean> neighbours) {
        List<NeighbourBean> list = neighbours == null ? new ArrayList<NeighbourBean>() : neighbours;
        // Appends to the very list given in the last setNeighbours call, so the caller's list
        // object grows as well.
        this.neighbours.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public BindingViewHolder<ItemMyPostBinding> onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemMyPostBinding postBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_my_post, parent, false);
        BindingViewHolder<ItemMyPostBinding> holder = new BindingViewHolder<ItemMyPostBinding>(postBinding.getRoot());
        holder.setBinding(postBinding);
        return holder;
    }

    @Override
    public void onBindViewHolder(BindingViewHolder<ItemMyPostBinding> holder, int position) {
        ItemMyPostBinding binding = holder.getBinding();
        final NeighbourBean neighbour = neighbours.get(position);
        if (neighbour != null) {
            binding.contentText.setText(neighbour.getTitle());
            binding.timeText.setText(neighbour.getLastEditDate());

            // Use the first image when several are given
            String image = "";
            if (!BaseUtils.isEmpty(neighbour.getImages())) {
                // Example: "u1,u2" yields "u1", while "u1" has no comma and is used whole.
                if (neighbour.getImages().contains(",")) {
                    image = neighbour.getImages().split(",")[0];
                } else {
                    image = neighbour.getImages();
                }
            }

            if (!BaseUtils.isEmpty(image)) {
                // A URL loads with a loading placeholder and falls back to the default drawable if
                // the download fails.
                Picasso.with(context).load(image).placeholder(R.mipmap.loading)
                        .error(R.mipmap.ic_default_adimage).into(binding.image);
            } else {
                // With no usable URL the bundled default image is shown, scaled to 320 by 320
                // pixels.
                Picasso.with(context).
                        load(R.mipmap.ic_default_adimage)
                        .resize(320, 320)
                        .into(binding.image);
            }
        }

        // Set outside the null check, so a null entry still gets handlers, and they pass null to
        // the listener.
        binding.contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.edit(neighbour);
            }
        });

        binding.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.delete(neighbour);
            }
        });
    }

    @Override
    public int getItemCount() {
        return neighbours == null || neighbours.size() == 0 ? 0 : neighbours.size();
    }

    public interface OnPostActionListener {
        void edit(NeighbourBean neighbour);

        void delete(NeighbourBean neighbour);
    }
}
