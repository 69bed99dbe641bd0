/*
 * Shows lease or sale listings, each row with a photo, title, registration date, amount, and a
 * line of house type and community name. Row views are reused through an xUtils-injected holder
 * stored in the tag. The amount shown depends on the business type: one type shows the rent text
 * as given, while the others parse a numeric amount and print it either in yuan or cut down to
 * units of ten thousand. Rows past position 2 animate in once as they first appear. setBeans
 * replaces the data and addBeans appends to it.
 */
package app.adapter;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import mj.cust.android.R;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import tw.solvetro.android.bean.LeaseHouseInfoBean;
import tw.solvetro.android.utils.BaseUtils;
import tw.solvetro.android.utils.DateUtils;

public class LeaseHouseAdapter extends BaseAdapter {

    private List<LeaseHouseInfoBean> beans;
    private Context context;

    /**
     * 列表Item第一次显示时，启动动画的过滤器
     */
    private int lastAnimatedPosition = 2;

    @Override
    public Object getItem(int position) {
        return getBean(position);
    }

    public LeaseHouseAdapter(Context context) {
        this.context = context;
        this.beans = new ArrayList<>();
    }

    public LeaseHouseAdapter(Context context, List<LeaseHouseInfoBean> beans) {
        this.context = context;
        this.beans = beans;
    }

    @Override
    public int getCount() {
        return beans == null ? 0 : beans.size();
    }

    public LeaseHouseInfoBean getBean(int position) {
        return beans == null ? null : beans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LeaseViewHolder holder;
        if (convertView == null) {
            holder = new LeaseViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_lease, null);
            x.view().inject(holder, convertView);
            convertView.setTag(holder);
        } else {
            holder = (LeaseViewHolder) convertView.getTag();
        }

        final LeaseHouseInfoBean bean = beans.get(position);
        if (bean != null) {
            holder.title.setText(bean.getTitle());
            // A date containing '-' is parsed as yyyy-MM-dd HH:mm:ss and shown as yyyy-MM-dd; any
            // other date is read and shown with slashes. The register date must be non-null
            // because contains is called on it.
            holder.time.setText(DateUtils.ConvertTime(bean.getRegisterDate(),
                    bean.getRegisterDate().contains("-") ? "yyyy-MM-dd HH:mm:ss" : "yyyy/MM/dd HH:mm:ss",
                    bean.getRegisterDate().contains("-") ? "yyyy-MM-dd" : "yyyy/MM/dd"));
            // For this business type the rent string is shown as it is; every other type needs an
            // amount that Float.parseFloat accepts, or it throws NumberFormatException.
            if (bean.getBussType().equals("租售")) {
                holder.amount.setText(bean.getRent());
            } else {
                float amount = Float.parseFloat(bean.getAmount());
                // Amounts are truncated, not rounded: 9999.9 shows as 9999元, and 25800 shows as
                // 约2万 because 25800 / 10000 = 2.58 is cut to 2.
                if (amount < 10000) {
                    holder.amount.setText((int) amount + "元");
                } else {
                    holder.amount.setText("约" + (int) (amount / 10000) + "万");
                }
            }
            // A missing house type leaves only " - " in front of the community name.
            holder.describe.setText((BaseUtils.isEmpty(bean.getHouseType()) ? "" : bean.getHouseType())
                    + " - " + bean.getCommName());

            String strUrl = bean.getImg();

            String image = "";
            // The length check matters because split drops trailing empty strings, so a value made
            // only of commas yields an empty array and image stays empty.
            if (!BaseUtils.isEmpty(strUrl)) {
                String[] urls = strUrl.split(",");
                if (urls.length > 0) {
                    image = urls[0];
                }
            }

            // This also covers a leading comma: ",a.jpg" splits into an empty first piece, so the
            // default picture is used.
            if (!BaseUtils.isEmpty(image)) {
                Picasso picasso = Picasso.with(context);
                // The photo is resized to 160×120 pixels before it is placed in the image view.
                picasso.load(image)
                        .placeholder(R.mipmap.loading)
                        .error(R.mipmap.ic_default_adimage)
                        .resize(160, 120)
                        .into(holder.image);
            } else {
                Picasso.with(context).load(R.mipmap.ic_default_adimage).into(holder.image);
            }

        }

        //第一次显示的时候，进入动画
        if (position > lastAnimatedPosition) {
            // Positions 0–2 never animate; each later position animates once, when it first
            // exceeds the highest position animated so far. For example, showing rows 0–4 at first
            // animates rows 3 and 4.
            Animation animation = AnimationUtils.loadAnimation(context,
                    position > lastAnimatedPosition ?
                            R.anim.up_from_bottom : R.anim.down_from_top);
            convertView.startAnimation(animation);
            lastAnimatedPosition = position;
        }

        return convertView;
    }

    public void setBeans(List<LeaseHouseInfoBean> beans) {
        this.beans = beans == null ? new ArrayList<LeaseHouseInfoBean>() : beans;
        this.notifyDataSetChanged();
    }

    public void addBeans(List<LeaseHouseInfoBean> beans) {
        // Null is treated as an empty page; addAll writes into the current list, which must
        // therefore accept additions.
        beans = beans == null ? new ArrayList<LeaseHouseInfoBean>() : beans;
        this.beans.addAll(beans);
        this.notifyDataSetChanged();
    }

    static final class LeaseViewHolder {

        @ViewInject(R.id.iv_image)
        AppCompatImageView image;

        @ViewInject(R.id.tv_title)
        AppCompatTextView title;

        @ViewInject(R.id.tv_time)
        AppCompatTextView time;

        @ViewInject(R.id.tv_describe)
        AppCompatTextView describe;

        @ViewInject(R.id.tv_amount)
        AppCompatTextView amount;
    }
}
