/*
 * Backs a ListView of goods. Each row shows the first picture from the item's comma-separated img
 * string and a badge when isBp equals "是". Row views come from xUtils injection into a GoodsHolder
 * stored in the view's tag, so reused views skip the lookup. Rows past the furthest position
 * reached so far slide in from the bottom. setGoods replaces the list, addGoods appends to it,
 * prependGoods inserts at its front, and each call refreshes the view.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import mj.cust.android.R;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import tw.solvetro.android.bean.ShopBean;
import tw.solvetro.android.utils.BaseUtils;

/**
 * Des：商品列表的适配器
 */
public class ShopGoodsAdapter extends BaseAdapter {
    private Context context;
    private List<ShopBean> goods;
    /**
     * Starts at 2, so positions 0 to 2 never animate; it only grows and is not reset when the list
     * changes.
     */
    private int lastPosition = 2;

    @Override
    public Object getItem(int position) {
        return getShop(position);
    }

    public ShopGoodsAdapter(Context context) {
        this.context = context;
        this.goods = new ArrayList<>();
    }

    public ShopGoodsAdapter(Context context, List<ShopBean> list) {
        this.context = context;
        // The list is kept as given and may be null; getCount and getShop treat null as empty.
        this.goods = list;
    }

    @Override
    public int getCount() {
        return goods == null ? 0 : goods.size();
    }

    public ShopBean getShop(int pos) {
        return this.goods == null ? null : this.goods.get(pos);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GoodsHolder holder;
        if (convertView == null) {
            holder = new GoodsHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_index_goods, null);
            // Fills the holder's @ViewInject fields from the views with those ids inside
            // convertView.
            x.view().inject(holder, convertView);
            convertView.setTag(holder);
        } else {
            holder = (GoodsHolder) convertView.getTag();
        }
        // getView is only asked for positions below getCount, so goods is non-null here.
        ShopBean goods = this.goods.get(position);
        // Items without an image hide the badge and show the default image.
        if (goods != null && !BaseUtils.isEmpty(goods.getImg())) {
            if ("是".equals(goods.getIsBp())) {
                holder.badge.setVisibility(View.VISIBLE);
            } else {
                holder.badge.setVisibility(View.GONE);
            }
            // "a.jpg,b.jpg" loads a.jpg; a string of only commas such as "," splits to no pieces
            // and falls to the else branch, which loads the whole string.
            String imgStr[] = goods.getImg().split(",");
            if (imgStr.length > 0) {
                Picasso.with(context)
                        .load(imgStr[0])
                        .placeholder(R.mipmap.loading)
                        .error(R.mipmap.ic_default_adimage)
                        .resize(500, 200)
                        .into(holder.image);
            } else {
                Picasso.with(context)
                        .load(goods.getImg())
                        .placeholder(R.mipmap.loading)
                        .error(R.mipmap.ic_default_adimage)
                        .resize(500, 200)
                        .into(holder.image);
            }
        } else {
            holder.badge.setVisibility(View.GONE);
            // Cancelling keeps an earlier load for this reused view from covering the default
            // image.
            Picasso.with(context).cancelRequest(holder.image);
            holder.image.setImageResource(R.mipmap.ic_default_adimage);
        }
        if (position > lastPosition) {
            // This branch only runs when position > lastPosition, so up_from_bottom is always
            // chosen. Showing position 3 first animates it and sets lastPosition to 3, and
            // scrolling back to 2 then plays nothing.
            Animation anim = AnimationUtils.loadAnimation(context, (position > lastPosition) ? R.anim.up_from_bottom : R.anim.down_from_top);
            convertView.startAnimation(anim);
            lastPosition = position;
        }
        return convertView;
    }

    static final class GoodsHolder {
        @ViewInject(R.id.iv_image)
        ImageView image;

        @ViewInject(R.id.iv_goods)
        ImageView badge;
    }

    public void setGoods(List<ShopBean> goods) {
        // A null list becomes an empty one, so getView and getCount never meet null after this.
        this.goods = goods == null ? new ArrayList<ShopBean>() : goods;
        notifyDataSetChanged();
    }

    public void addGoods(List<ShopBean> goods_) {
        if (goods_ == null) {
            goods_ = new ArrayList<>();
        }
        if (goods == null) {
            goods = new ArrayList<>();
        }
        // Appends into the held list, which may be the one given to the constructor or setGoods.
        goods.addAll(goods_);
        notifyDataSetChanged();
    }

    public void prependGoods(List<ShopBean> goods_) {
        if (goods_ == null) {
            goods_ = new ArrayList<>();
        }
        if (goods == null) {
            goods = new ArrayList<>();
        }
        // New items go in at index 0 in their own order, and lastPosition is not shifted.
        goods.addAll(0, goods_);
        notifyDataSetChanged();
    }
}
