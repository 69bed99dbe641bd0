/*
 * Binds shop beans into recycled rows of a ListView-style BaseAdapter, showing name, net price, a
 * store-category label and the first listed image. Rows beyond the furthest position shown so far
 * slide in. The list can be replaced with setShops, appended with addShops, or inserted at the
 * front with prependShops; each calls notifyDataSetChanged so the list view redraws.
 */
package app.adapter;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import mj.cust.android.R;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import tw.solvetro.android.bean.ShopBean;
import tw.solvetro.android.utils.BaseUtils;

/**
 * 商业适配器
 */
public class ShopAdapter extends BaseAdapter {
    private Context context;
    private List<ShopBean> shops;
    // 上一次 item 位置，用于动画加载
    private int lastPosition = 2;

    public ShopAdapter(Context context) {
        this.context = context;
        shops = new ArrayList<>();
    }

    /**
     * Keeps the caller's list itself, so addShops and prependShops also change that list.
     */
    public ShopAdapter(Context context, List<ShopBean> shops) {
        this.context = context;
        this.shops = shops;
    }

    @Override
    public int getCount() {
        return shops == null ? 0 : shops.size();
    }

    @Override
    public ShopBean getItem(int position) {
        return shops == null ? null : shops.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // First use inflates the row and fills the holder's annotated fields through xUtils;
        // recycled rows take the holder from the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_shop, null);
            x.view().inject(holder, convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        ShopBean shop = shops.get(position);
        // The price shown is sale price minus discount price to two decimals, so 59.9 and 10 give
        // "49.90". The switch below maps codes 101 to 103 to a category label.
        if (shop != null) {
            // 标题
            holder.titleText.setText(shop.getResourcesName());
            // 金额
            holder.amountText.setText(String.format("%.2f",(shop.getResourcesSalePrice() - shop.getResourcesDisCountPrice())));
            // getTypename must not be null, since a switch on a null string throws. Codes other
            // than 101 to 103 clear the label.
            switch (shop.getTypename()) {
                case "101":
                    // 品牌店
                    holder.shopTypeText.setText("品牌店");
                    break;
                case "102":
                    // 生活馆
                    holder.shopTypeText.setText("生活馆");;
                    break;
                case "103":
                    // 便利圈
                    holder.shopTypeText.setText("便利圈");;
                    break;
                default:
                    holder.shopTypeText.setText("");
                    break;
            }
            // 网络加载图片
            String[] img = BaseUtils.isEmpty(shop.getImg()) ? new String[]{null} : shop.getImg().split(",");
            // An empty image field gives a one-element array holding null, so img[0] exists on
            // every path. Otherwise the first comma-separated entry is used, so "a.jpg,b.jpg"
            // loads "a.jpg", resized to 400x300.
            Picasso.with(context).load(img[0]).resize(400, 300).into(holder.imageView);
        }
        // 动画加载
        if (position > lastPosition) {
            // Example: with lastPosition 2, row 3 animates and raises lastPosition to 3; scrolling
            // back to row 1 then does not animate.
            convertView.startAnimation(AnimationUtils.loadAnimation(context, position > lastPosition ?
                    R.anim.up_from_bottom : R.anim.down_from_top));
            lastPosition = position;
        }

        return convertView;
    }

    public void setShops(List<ShopBean> shops) {
        if (shops == null) {
            shops = new ArrayList<>();
        }

        this.shops = shops;
        notifyDataSetChanged();
    }

    /**
     * A null page is treated as empty, and a null current list (possible through the two-argument
     * constructor) is replaced first.
     */
    public void addShops(List<ShopBean> shops) {
        if (shops == null) {
            shops = new ArrayList<>();
        }

        if (this.shops == null) {
            this.shops = new ArrayList<>();
        }
        this.shops.addAll(shops);
        notifyDataSetChanged();
    }

    /**
     * Inserts the new items ahead of the current ones, keeping their order: [C, D] with [A, B]
     * prepended becomes [A, B, C, D].
     */
    public void prependShops(List<ShopBean> shops) {
        if (shops == null) {
            shops = new ArrayList<>();
        }

        if (this.shops == null) {
            this.shops = new ArrayList<>();
        }
        this.shops.addAll(0, shops);
        notifyDataSetChanged();
    }

    static final class ViewHolder {
        @ViewInject(R.id.iv_img)
        private AppCompatImageView imageView;
        @ViewInject(R.id.tv_title)
        private AppCompatTextView titleText;
        @ViewInject(R.id.tv_amount)
        private AppCompatTextView amountText;
        @ViewInject(R.id.tv_shop_type)
        private AppCompatTextView shopTypeText;
    }
}
