/*
 * Shows the shop home page's products in a RecyclerView with image, title and price. setList loads
 * the first page and addList appends later pages to the same list. Each cell's click goes, with
 * the bound position, to the optional OnWareClickListener stored by setListener.
 */
package app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import mj.cust.android.R;

import tw.solvetro.android.bean.ShopBean;
import tw.solvetro.android.utils.BaseUtils;

/**
 * 商城首页的商品列表，分页时 addList 接在后面
 */
public class WaresAdapter extends RecyclerView.Adapter<WaresAdapter.WareViewHolder> {

    private Context context;
    private List<ShopBean> list = new ArrayList<>();
    /**
     * May be null; clicks are ignored until setListener stores one.
     */
    private OnWareClickListener listener;

    public WaresAdapter(Context context) {
        this.context = context;
    }

    public void setList(List<ShopBean> list) {
        this.list = list == null ? new ArrayList<ShopBean>() : list;
        notifyDataSetChanged();
    }

    /**
     * A null page adds nothing but still redraws; otherwise rows go onto the stored list, which is
     * the caller's own list when setList received one.
     */
    public void addList(List<ShopBean> list) {
        if (list != null) {
            this.list.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void setListener(OnWareClickListener listener) {
        this.listener = listener;
    }

    @Override
    public WareViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new WareViewHolder(LayoutInflater.from(context).inflate(R.layout.item_shop, parent, false));
    }

    @Override
    public void onBindViewHolder(WareViewHolder holder, final int position) {
        final ShopBean shop = list.get(position);
        holder.title.setText(shop.getResourcesName());
        // Price is sale minus discount, e.g. 30 and 8 show 22.
        holder.amount.setText(String.format(context.getString(R.string.shop_amount),
                shop.getResourcesSalePrice() - shop.getResourcesDisCountPrice()));
        // Only the first comma-separated image URL is loaded, resized to 400 by 300; empty input
        // yields an empty first entry and no load.
        String[] img = BaseUtils.isEmpty(shop.getImg()) ? new String[]{""} : shop.getImg().split(",");
        if (!BaseUtils.isEmpty(img[0])) {
            Picasso.with(context).load(img[0]).resize(400, 300).into(holder.image);
        } else {
            // Cancel then clear, so a recycled cell neither keeps the old picture nor receives its
            // pending load.
            Picasso.with(context).cancelRequest(holder.image);
            holder.image.setImageDrawable(null);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked at click time, so a listener set after binding still receives clicks.
                if (listener != null) {
                    listener.shopClic(position, shop);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class WareViewHolder extends RecyclerView.ViewHolder {
        private final ImageView image;
        private final TextView title;
        private final TextView amount;

        WareViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.iv_img);
            title = (TextView) itemView.findViewById(R.id.tv_title);
            amount = (TextView) itemView.findViewById(R.id.tv_amount);
        }
    }

    public interface OnWareClickListener {
        void shopClic(int position, ShopBean shop);
    }
}
