/*
 * Lists posts carrying a price, quality and up to two images, using the item_notify layout, along
 * with the poster's avatar, name and edit time. setData replaces the list and appendData adds
 * entries to it, each followed by a full redraw. RecyclerView's create and bind calls forward to
 * createBindingViewHolder and bindViewHolder. Tapping a row passes its bean to the
 * OnMarketClickListener given at construction. Avatars load through Picasso and post images
 * through Glide.
 */
package app.neighbour;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.MemoryPolicy;

import java.util.ArrayList;
import java.util.List;

import app.adapter2.BindingViewHolder;

import app.databinding.ItemNotifyBinding;

import mj.cust.android.R;

import tw.solvetro.android.bean.secondHandMarket.NeighbourBean;
import tw.solvetro.android.utils.BaseUtils;

public class NeighbourAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * The constructor and setData only ever store a non-null list here.
     */
    private List<NeighbourBean> items;

    private OnMarketClickListener listener;

    public interface OnMarketClickListener {
        void onMarketClickLister(NeighbourBean bean);
    }

    public NeighbourAdapter(Context context, OnMarketClickListener listener) {
        this.context = context;
        this.listener = listener;
        items = new ArrayList<>();
    }

    public BindingViewHolder createBindingViewHolder(ViewGroup parent, int viewType) {
        ItemNotifyBinding cardBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_notify, parent, false);
        BindingViewHolder viewHolder = new BindingViewHolder(cardBinding.getRoot());
        viewHolder.setBinding(cardBinding);
        return viewHolder;
    }

    public void bindViewHolder(BindingViewHolder viewHolder, int position) {
        ItemNotifyBinding cardBinding = (ItemNotifyBinding) viewHolder.getBinding();
        // item_notify also holds a second section; every bind shows the post part and hides
        // notifyLayout, so recycled views cannot keep the other section visible.
        cardBinding.marketList.setVisibility(View.VISIBLE);
        cardBinding.notifyLayout.setVisibility(View.GONE);

        final NeighbourBean neighbourBean = items.get(position);
        if (neighbourBean != null) {
            cardBinding.marketNickname.setText(neighbourBean.getUserName() + " ");
            cardBinding.marketTime.setText(neighbourBean.getLastEditDate());
            cardBinding.marketTitle.setText(neighbourBean.getTitle());
            // A price of 0 shows a fixed text in place of a number; any other value follows the
            // currency sign, so 150 becomes ￥150.
            cardBinding.price.setText((neighbourBean.getPrice() == 0 ? "价格面议" : "￥" + neighbourBean.getPrice()));
            cardBinding.quality.setText(neighbourBean.getQuality());

            String imgPath;
            if (!BaseUtils.isEmpty(neighbourBean.getUserPic())) {
                imgPath = neighbourBean.getUserPic();
                // Avatars are decoded as RGB_565 at 240 by 240 and are neither read from nor
                // stored in Picasso's memory cache; a failed load falls back to the default head
                // image.
                Picasso.with(context)
                        .load(imgPath)
                        .config(Bitmap.Config.RGB_565)
                        .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                        .resize(240, 240)
                        .error(R.mipmap.my_head)
                        .into(cardBinding.headImage);
            } else {
                // Without a picture URL, the default head image still goes through a Picasso
                // request on the same view, which replaces any avatar request the recycled view
                // had pending.
                Picasso.with(context)
                        .load(R.mipmap.my_head)
                        .config(Bitmap.Config.RGB_565)
                        .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                        .resize(240, 240)
                        .error(R.mipmap.my_head)
                        .into(cardBinding.headImage);
            }

            if (!BaseUtils.isEmpty(neighbourBean.getImages())) {
                cardBinding.marketImages.setVisibility(View.VISIBLE);
                // The second image frame starts hidden and is shown only when a non-empty second
                // entry is found below.
                cardBinding.imageFrame.setVisibility(View.GONE);
                cardBinding.marketImage.setVisibility(View.VISIBLE);
                cardBinding.marketImageView.setBackgroundResource(R.drawable.banner_radius);
                // getImages holds comma-separated paths, and only the first two are used. For
                // "a.jpg,b.jpg" both slots load. For "a.jpg," split drops the trailing empty part,
                // leaving one entry and the second frame hidden. For "," split returns an empty
                // array, so the else branch runs and loads nothing.
                if (neighbourBean.getImages().contains(",")) {
                    String[] images = neighbourBean.getImages().split(",");
                    if (images.length > 0) {
                        if (!BaseUtils.isEmpty(images[0]))
                            Glide.with(context).load(images[0]).placeholder(R.mipmap.image_loading).error(R.mipmap.ic_default_adimage).override(400, 400).centerCrop().into(cardBinding.marketImage);
                        if (images.length > 1 && !BaseUtils.isEmpty(images[1])) {
                            cardBinding.marketImage.setVisibility(View.VISIBLE);
                            cardBinding.imageFrame.setVisibility(View.VISIBLE);
                            cardBinding.marketImageView1.setBackgroundResource(R.drawable.banner_radius_left);
                            Glide.with(context).load(images[1]).placeholder(R.mipmap.image_loading).error(R.mipmap.ic_default_adimage).override(400, 400).centerCrop().into(cardBinding.marketImage1);
                        }
                    } else {
                        if (images.length > 0 && !BaseUtils.isEmpty(images[0]))
                            Glide.with(context).load(images[0]).placeholder(R.mipmap.image_loading).error(R.mipmap.ic_default_adimage).override(400, 400).centerCrop().into(cardBinding.marketImage);
                    }
                } else {
                    // A single path with no comma loads without centerCrop, unlike the split case.
                    if (!BaseUtils.isEmpty(neighbourBean.getImages()))
                        Glide.with(context).load(neighbourBean.getImages()).placeholder(R.mipmap.image_loading).error(R.mipmap.ic_default_adimage).override(400, 400).into(cardBinding.marketImage);
                }
            } else {
                cardBinding.marketImages.setVisibility(View.GONE);
            }

            // Set on every bind so a recycled row reports the bean it now shows.
            cardBinding.marketList.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onMarketClickLister(neighbourBean);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return items == null || items.size() == 0 ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((BindingViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createBindingViewHolder(parent, viewType);
    }

    public void setData(List<NeighbourBean> list) {
        items = list == null ? new ArrayList<NeighbourBean>() : list;
        notifyDataSetChanged();
    }

    /**
     * Adds into the list currently held, which may be the very list passed to setData, so that
     * list must accept addAll; null adds nothing. notifyDataSetChanged then rebinds every row, not
     * just the new ones.
     */
    public void appendData(List<NeighbourBean> list) {
        List<NeighbourBean> temp = list == null ? new ArrayList<NeighbourBean>() : list;
        items.addAll(temp);
        notifyDataSetChanged();
    }
}
