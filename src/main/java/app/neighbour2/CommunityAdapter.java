/*
 * Shows second-hand market posts (NeighbourBean) as item_community rows with the poster's avatar,
 * name, edit time, title, price, quality and up to two photos. A tap on a post goes to a
 * CommunityClickListener. setNeighbours replaces the list and addNeighbours appends a further page
 * to it, and both redraw the whole list. Only the market part of the row layout is used, since
 * each bind shows llMarketList and hides llCommunity. setListener can swap the listener after
 * construction.
 */
package app.neighbour2;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.adapter2.BindingViewHolder;
import app.databinding.CommunityItemBinding;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import mj.cust.android.R;

import tw.solvetro.android.bean.NotifyInfoBean;
import tw.solvetro.android.bean.secondHandMarket.NeighbourBean;
import tw.solvetro.android.utils.BaseUtils;

public class CommunityAdapter extends RecyclerView.Adapter {
    private List<NeighbourBean> neighbours;
    private Context context;
    private CommunityClickListener listener;

    public CommunityAdapter(Context context, CommunityClickListener listener) {
        this.context = context;
        this.listener = listener;
        this.neighbours = new ArrayList<>();
    }

    public void setNeighbours(List<NeighbourBean> neighbours) {
        // The given list is kept by reference, so a later addNeighbours also appends into the
        // caller's list.
        this.neighbours = neighbours == null ? new ArrayList<NeighbourBean>() : neighbours;
        notifyDataSetChanged();
    }
    public void addNeighbours(List<NeighbourBean> neighbours) {
        // Reassigns only the parameter, so a null page adds nothing instead of making addAll
        // throw.
        neighbours = neighbours == null ? new ArrayList<NeighbourBean>() : neighbours;
        this.neighbours.addAll(neighbours);
        notifyDataSetChanged();
    }

    public BindingViewHolder createHolder(ViewGroup parent, int itemType) {
        CommunityItemBinding itemBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_community, parent, false);
        BindingViewHolder viewHolder = new BindingViewHolder(itemBinding.getRoot());
        viewHolder.setBinding(itemBinding);
        return viewHolder;
    }

    public void bindHolder(BindingViewHolder holder, int position) {
        CommunityItemBinding binding = (CommunityItemBinding) holder.getBinding();
        // Set on every bind because a recycled row may still carry an earlier visibility.
        binding.llMarketList.setVisibility(View.VISIBLE);
        binding.llCommunity.setVisibility(View.GONE);
        final NeighbourBean neighbour = neighbours.get(position);
        if (neighbour != null) {
            binding.tvMarketNickname.setText(neighbour.getUserName() + " ");
            binding.tvMarketTime.setText(neighbour.getLastEditDate());
            binding.tvMarketTitle.setText(neighbour.getTitle());
            // A price of 0 shows the fixed negotiable-price text; any other value gets the yuan
            // sign in front, so 25 shows "￥25".
            binding.tvPrice.setText(neighbour.getPrice() == 0 ? "价格面议" : "￥" + neighbour.getPrice());
            binding.tvQuality.setText(neighbour.getQuality());
            // An empty avatar URL falls back to the bundled default head, loaded through Picasso
            // at the same 160x160 size.
            if (!BaseUtils.isEmpty(neighbour.getUserPic())) {
                Picasso.with(context).load(neighbour.getUserPic()).resize(160, 160)
                        .error(R.mipmap.my_head)
                        .into(binding.ivHead);
            } else {
                Picasso.with(context).load(R.mipmap.my_head)
                        .resize(160, 160).error(R.mipmap.my_head)
                        .into(binding.ivHead);
            }
            if (!BaseUtils.isEmpty(neighbour.getImages())) {
                binding.llMarketImgs.setVisibility(View.VISIBLE);
                // getImages holds comma-separated URLs: with "a.jpg,b.jpg,c.jpg" the first two
                // fill the two image views and the third is not shown.
                final String[] imgs = neighbour.getImages().split(",");
                if (imgs.length > 1) {
                    binding.ivMarketImage.setVisibility(View.VISIBLE);
                    binding.flImage1.setVisibility(View.VISIBLE);
                    // The left-rounded background goes with the two-image layout, and the fully
                    // rounded one goes with a single image.
                    binding.viewMarketImg.setBackgroundResource(R.drawable.banner_radius_left);
                    Picasso.with(context).load(imgs[0])
                            .placeholder(R.mipmap.loading).rotate(0.0F, 0.0F, 0.0F)
                            .resize(400, 400)
                            .error(R.mipmap.ic_default_adimage).into(binding.ivMarketImage);
                    Picasso.with(context).load(imgs[1])
                            .placeholder(R.mipmap.loading).rotate(0.0F, 0.0F, 0.0F)
                            .resize(400, 400)
                            .error(R.mipmap.ic_default_adimage).into(binding.ivMarketImage1);
                } else {
                    binding.flImage1.setVisibility(View.GONE);
                    binding.ivMarketImage.setVisibility(View.VISIBLE);
                    binding.viewMarketImg.setBackgroundResource(R.drawable.banner_radius);
                    // With fewer than two parts, the whole getImages string is the single URL, for
                    // example "a.jpg".
                    Picasso.with(context).load(neighbour.getImages())
                            .placeholder(R.mipmap.loading).rotate(0.0F, 0.0F, 0.0F)
                            .resize(400, 400)
                            .error(R.mipmap.ic_default_adimage).into(binding.ivMarketImage);
                }
            } else {
                // A post without images hides the whole photo strip.
                binding.llMarketImgs.setVisibility(View.GONE);
            }
            // Registered only for non-null entries.
            binding.llMarketList.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                        listener.onMarketClickLister(neighbour);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return neighbours == null || neighbours.size() == 0 ? 0 : neighbours.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((BindingViewHolder)holder,position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent,viewType);
    }

    public void setListener(CommunityClickListener listener) {
        this.listener = listener;
    }

    public interface CommunityClickListener {
        void onClickLister(NotifyInfoBean notify);
        void onMarketClickLister(NeighbourBean neighbour);
    }
}
