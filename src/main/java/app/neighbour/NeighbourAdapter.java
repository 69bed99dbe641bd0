package app.neighbour;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cd.l_2;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.q_2;

import java.util.ArrayList;
import java.util.List;

import app.adapter2.BindingViewHolder;

import app.databinding.ItemNotifyBinding;

import mj.cust.android.R;

import tw.solvetro.android.bean.secondHandMarket.NeighbourBean;
import tw.solvetro.android.utils.BaseUtils;

/**
 * Shows market posts using the shared item_notify card, keeping only its market section visible.
 */
public class NeighbourAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<NeighbourBean> items;

    private OnMarketClickListener listener;

    public interface OnMarketClickListener {
        void onMarketClickLister(NeighbourBean bean);
    }

    /**
     * Starting with an empty list means binding and appendData work before setData is ever called.
     */
    public NeighbourAdapter(Context context, OnMarketClickListener listener) {
        this.context = context;
        this.listener = listener;
        items = new ArrayList<>();
    }

    public BindingViewHolder createBindingViewHolder(ViewGroup parent, int viewType) {
        ItemNotifyBinding cardBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_notify, parent, false);
        BindingViewHolder viewHolder = new BindingViewHolder(cardBinding.i());
        viewHolder.setBinding(cardBinding);
        return viewHolder;
    }

    public void bindViewHolder(BindingViewHolder viewHolder, int position) {
        ItemNotifyBinding cardBinding = (ItemNotifyBinding) viewHolder.getBinding();
        // Both sections are set on every bind because a recycled card keeps whatever visibility it
        // had last.
        cardBinding.marketLayout.setVisibility(View.VISIBLE);
        cardBinding.notifyLayout.setVisibility(View.GONE);

        Drawable drawableLeft = context.getResources().getDrawable(R.mipmap.zan_red);
        drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());

        Drawable drawablezan1 = context.getResources().getDrawable(R.mipmap.zan);
        drawablezan1.setBounds(0, 0, drawablezan1.getMinimumWidth(), drawablezan1.getMinimumHeight());

        final NeighbourBean neighbourBean = items.get(position);
        if (neighbourBean != null) {
            cardBinding.tvUserName.setText(neighbourBean.getUserName() + " ");
            cardBinding.tvDate.setText(neighbourBean.getLastEditDate());
            cardBinding.tvTitle.setText(neighbourBean.getTitle());
            // A price of exactly 0 shows the negotiable text instead of a figure. A price of 25
            // shows ￥25.
            cardBinding.tvPrice.setText((neighbourBean.getPrice() == 0 ? "价格面议" : "￥" + neighbourBean.getPrice()));
            cardBinding.tvQuality.setText(neighbourBean.getQuality());

            String imgPath;
            // When there is no user picture, the placeholder resource goes through the same chain,
            // so both paths share size and config.
            if (!BaseUtils.isEmpty(neighbourBean.getUserPic())) {
                imgPath = neighbourBean.getUserPic();
                Picasso.with(context)
                        .load(imgPath)
                        .config(Bitmap.Config.RGB_565)
                        .a(q_2.NO_CACHE, q_2.NO_STORE)
                        .b(240, 240)
                        .b(R.mipmap.my_head)
                        .into(cardBinding.ivHead);
            } else {
                Picasso.with(context)
                        .load(R.mipmap.my_head)
                        .config(Bitmap.Config.RGB_565)
                        .a(q_2.NO_CACHE, q_2.NO_STORE)
                        .b(240, 240)
                        .b(R.mipmap.my_head)
                        .into(cardBinding.ivHead);
            }

            // Images is a comma-separated list, and at most the first two entries are shown.
            if (!BaseUtils.isEmpty(neighbourBean.getImages())) {
                cardBinding.imagesLayout.setVisibility(View.VISIBLE);
                // The second slot is hidden first and shown again only for a non-empty second
                // entry, clearing any leftover from a recycled card.
                cardBinding.secondImageLayout.setVisibility(View.GONE);
                cardBinding.ivFirstImage.setVisibility(View.VISIBLE);
                cardBinding.firstImageFrame.setBackgroundResource(R.drawable.banner_radius);
                if (neighbourBean.getImages().contains(",")) {
                    String[] images = neighbourBean.getImages().split(",");
                    if (images.length > 0) {
                        if (!BaseUtils.isEmpty(images[0]))
                            l_2.c(context).a(images[0]).d(R.mipmap.image_loading).j(R.mipmap.ic_default_adimage).e(400, 400).e().a(cardBinding.ivFirstImage);
                        // "a.jpg,b.jpg,c.jpg" fills both slots and drops c.jpg. "a.jpg," splits to
                        // a single entry, so the second slot stays hidden.
                        if (images.length > 1 && !BaseUtils.isEmpty(images[1])) {
                            cardBinding.ivFirstImage.setVisibility(View.VISIBLE);
                            cardBinding.secondImageLayout.setVisibility(View.VISIBLE);
                            cardBinding.secondImageFrame.setBackgroundResource(R.drawable.banner_radius_left);
                            l_2.c(context).a(images[1]).d(R.mipmap.image_loading).j(R.mipmap.ic_default_adimage).e(400, 400).e().a(cardBinding.ivSecondImage);
                        }
                    } else {
                        if (!BaseUtils.isEmpty(images[0]))
                            l_2.c(context).a(images[0]).d(R.mipmap.image_loading).j(R.mipmap.ic_default_adimage).e(400, 400).e().a(cardBinding.ivFirstImage);
                    }
                } else {
                    // A value with no comma is loaded as one path into the first slot.
                    if (!BaseUtils.isEmpty(neighbourBean.getImages()))
                        l_2.c(context).a(neighbourBean.getImages()).d(R.mipmap.image_loading).j(R.mipmap.ic_default_adimage).e(400, 400).a(cardBinding.ivFirstImage);
                }
            } else {
                // Without images the whole image area is collapsed.
                cardBinding.imagesLayout.setVisibility(View.GONE);
            }

            // The listener is attached on every bind so a recycled card reports the post now bound
            // to it.
            cardBinding.marketLayout.setOnClickListener(new View.OnClickListener() {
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

    /**
     * Null becomes an empty list. A non-null list is kept as given, not copied, so appendData
     * later adds to the caller's list.
     */
    public void setData(List<NeighbourBean> list) {
        items = list == null ? new ArrayList<NeighbourBean>() : list;
        notifyDataSetChanged();
    }

    public void appendData(List<NeighbourBean> list) {
        List<NeighbourBean> temp = list == null ? new ArrayList<NeighbourBean>() : list;
        items.addAll(temp);
        notifyDataSetChanged();
    }
}
