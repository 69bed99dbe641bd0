/*
 * Binds a list of NeighbourBean entries to item_circletype rows, each with a name and a 300x300
 * image, and reports taps to a CircleTypeClickListener. setNeighbours replaces the data and
 * redraws the list. setMode chooses whether rows show market or circle fields, but it does not
 * notify, so it takes effect only at the next bind and should be called before setNeighbours.
 * RecyclerView's create and bind callbacks forward to createHolder and bindHolder, which store the
 * data binding on a BindingViewHolder and read it back.
 */
package app.neighbour2;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.adapter2.BindingViewHolder;
import app.databinding.CircleTypeItemBinding;

import com.bumptech.glide.Glide;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import mj.cust.android.R;

import tw.solvetro.android.bean.secondHandMarket.NeighbourBean;
import tw.solvetro.android.utils.BaseUtils;

public class CircleTypeAdapter extends RecyclerView.Adapter {
    private List<NeighbourBean> neighbours;
    private Context context;
    private CircleTypeClickListener listener;
    /**
     * Read only in bindHolder: 4 selects the market fields, and any other value, including the
     * default 0, selects the circle fields.
     */
    private int mode;

    public CircleTypeAdapter( Context context,CircleTypeClickListener listener) {
        this.context = context;
        this.listener = listener;
        neighbours = new ArrayList<>();
    }

    public void setNeighbours(List<NeighbourBean> neighbours) {
        // A null list becomes an empty one, so getItemCount and get(position) never see null; a
        // non-null list is kept by reference, not copied.
        this.neighbours =neighbours==null? new ArrayList<NeighbourBean>():neighbours;
        notifyDataSetChanged();
    }
    public void setMode(int mode) {
        this.mode = mode;
    }

    public BindingViewHolder createHolder(ViewGroup parent, int itemType) {
        // attachToRoot is false because RecyclerView adds the row to its parent itself.
        CircleTypeItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_circletype, parent, false);
        BindingViewHolder viewHolder = new BindingViewHolder(binding.getRoot());
        viewHolder.setBinding(binding);
        return viewHolder;
    }

    public void bindHolder(BindingViewHolder holder, int position) {
        CircleTypeItemBinding binding = (CircleTypeItemBinding) holder.getBinding();
        // Final so the click handler below can capture it.
        final NeighbourBean neighbour=neighbours.get(position);
        if (neighbour != null) {
            // mode 4 shows the market name and image, any other mode the circle's
            if(mode==4){
                binding.tvCircletype.setText(neighbour.getMarketName());
                if(!BaseUtils.isEmpty(neighbour.getMarketImage())) {
                    Glide.with(context).load(neighbour.getMarketImage())
                            .placeholder(R.mipmap.loading).error(R.mipmap.ic_default_adimage)
                            .override(300, 300)
                            .into(binding.imgCircletype);
                }else {
                    // Cancels any pending Glide load on this recycled view, so it cannot later
                    // replace the default image that Picasso sets here.
                    Glide.clear(binding.imgCircletype);
                    Picasso.with(context).load(R.mipmap.ic_default_adimage)
                            .placeholder(R.mipmap.loading).error(R.mipmap.ic_default_adimage)
                            .resize(300, 300).into(binding.imgCircletype);
                }
            }else {
                binding.tvCircletype.setText(neighbour.getCircleName());
                if (!BaseUtils.isEmpty(neighbour.getCircleImage())) {
                    Picasso.with(context).load(neighbour.getCircleImage())
                            .placeholder(R.mipmap.loading).error(R.mipmap.ic_default_adimage).resize(300, 300)
                            .into(binding.imgCircletype);
                } else {
                    Picasso.with(context).load(R.mipmap.ic_default_adimage)
                            .placeholder(R.mipmap.loading).error(R.mipmap.ic_default_adimage)
                            .resize(300, 300).into(binding.imgCircletype);
                }
            }
        }

        // Set even when the entry is null, in which case a tap passes null to the listener.
        binding.llCircletype.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    listener.onCircleTypeClickLister(neighbour);
            }
        });
    }

    @Override
    public int getItemCount() {
        return neighbours==null ? 0 : neighbours.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((BindingViewHolder)holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public interface CircleTypeClickListener {
        void onCircleTypeClickLister(NeighbourBean neighbour);
    }
}
