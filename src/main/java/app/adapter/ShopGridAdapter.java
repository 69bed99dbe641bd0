/*
 * Shows products in a RecyclerView grid with image, name and price, and sends a click on any cell
 * to the ShopGridItemListener given in the constructor. setList replaces the list wholesale, and
 * onBindViewHolder fills a holder whose views were looked up once when it was created.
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
 * 商品格子：图片、名称、价格（售价减优惠）
 */
public class ShopGridAdapter extends RecyclerView.Adapter<ShopGridAdapter.ShopViewHolder> {

    private Context context;
    private ShopGridItemListener listener;
    private List<ShopBean> list = new ArrayList<>();

    public ShopGridAdapter(Context context, ShopGridItemListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setList(List<ShopBean> list) {
        this.list = list == null ? new ArrayList<ShopBean>() : list;
        notifyDataSetChanged();
    }

    @Override
    public ShopViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ShopViewHolder(LayoutInflater.from(context).inflate(R.layout.item_shop_grid, parent, false));
    }

    @Override
    public void onBindViewHolder(ShopViewHolder holder, int position) {
        final ShopBean shop = list.get(position);
        holder.name.setText(shop.getResourcesName());
        // The price is sale price minus discount, e.g. 20 and 5 show 15, formatted with the
        // shop_amount string.
        holder.amount.setText(String.format(context.getString(R.string.shop_amount),
                shop.getResourcesSalePrice() - shop.getResourcesDisCountPrice()));
        // Img holds comma-separated URLs and only the first is used; an empty value becomes a
        // one-element array holding an empty string, so img[0] exists. Example: "a.jpg,b.jpg"
        // loads "a.jpg", while ",b.jpg" has an empty first entry and shows no image.
        String[] img = BaseUtils.isEmpty(shop.getImg()) ? new String[]{""} : shop.getImg().split(",");
        if (!BaseUtils.isEmpty(img[0])) {
            Picasso.with(context).load(img[0]).resize(400, 300).into(holder.image);
        } else {
            // Cancelling and clearing keep a recycled holder from showing the previous product's
            // picture or receiving its still-pending load.
            Picasso.with(context).cancelRequest(holder.image);
            holder.image.setImageDrawable(null);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onShopClick(shop);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Caches the three child views so binding never calls findViewById.
     */
    static class ShopViewHolder extends RecyclerView.ViewHolder {
        private final ImageView image;
        private final TextView name;
        private final TextView amount;

        ShopViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.iv_img);
            name = (TextView) itemView.findViewById(R.id.tv_name);
            amount = (TextView) itemView.findViewById(R.id.tv_amount);
        }
    }

    public interface ShopGridItemListener {
        void onShopClick(ShopBean shop);
    }
}
