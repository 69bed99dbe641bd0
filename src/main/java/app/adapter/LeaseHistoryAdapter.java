/*
 * Lists lease history entries using Android data binding, and keeps each row's generated binding
 * in the view's tag so recycled rows skip inflation. Each entry fills in the title, contact,
 * business type and process state, substituting fixed placeholder text when the title or state is
 * empty, and loads the first image URL through Picasso. Rows beyond position 2 slide in the first
 * time they appear, tracked by lastAnimatedPosition. setBeans replaces the data and addBeans
 * appends a page to it.
 */
package app.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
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

import app.databinding.ItemLeaseHistoryBinding;

import tw.solvetro.android.bean.LeaseHouseInfoBean;
import tw.solvetro.android.utils.BaseUtils;

public class LeaseHistoryAdapter extends BaseAdapter {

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

    public LeaseHistoryAdapter(Context context) {
        this.context = context;
        this.beans = new ArrayList<>();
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemLeaseHistoryBinding binding;
        if (convertView == null) {
            // parent is passed with attachToRoot false, so the row gets the list's layout params
            // without being added to the list here.
            binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_lease_history, parent, false);
            convertView = binding.getRoot();
            convertView.setTag(binding);
        } else {
            binding = (ItemLeaseHistoryBinding) convertView.getTag();
        }

        final LeaseHouseInfoBean bean = beans.get(position);
        if (bean != null) {
            // An empty title shows fixed placeholder text and an empty process state shows a
            // default state label, instead of blank text.
            binding.title.setText(BaseUtils.isEmpty(bean.getTitle()) ? "待补充资料" : bean.getTitle());
            binding.describe.setText(bean.getLinkMan() + " - " + bean.getMobile());
            binding.type.setText(bean.getBussType());
            binding.state.setText(BaseUtils.isEmpty(bean.getProcessState()) ? "待受理" : bean.getProcessState());

            if (!BaseUtils.isEmpty(bean.getImg())) {
                // The image field may hold several comma-separated URLs and only the first is
                // loaded; for example, "a.jpg,b.jpg" loads a.jpg.
                String imageURL = bean.getImg().contains(",") ? bean.getImg().split(",")[0] : bean.getImg();

                Picasso picasso = Picasso.with(context);
                picasso.load(imageURL)
                        .placeholder(R.mipmap.loading)
                        .error(R.mipmap.ic_default_adimage)
                        .into(binding.image);
            } else {
                // With no image the default picture is also loaded through Picasso, so the image
                // view gets a new request rather than keeping a previous row's photo.
                Picasso picasso = Picasso.with(context);
                picasso.load(R.mipmap.ic_default_adimage)
                        .into(binding.image);
            }
        }

        //第一次显示的时候，进入动画
        if (position > lastAnimatedPosition) {
            // Positions 0–2 never animate. For example, after rows 0–6 have been shown the mark is
            // 6, and only rows 7 and later animate when scrolled in.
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
        // Null is treated as an empty page. addAll writes into the current list, so that list must
        // accept additions; a list passed to setBeans is appended to directly.
        beans = beans == null ? new ArrayList<LeaseHouseInfoBean>() : beans;
        this.beans.addAll(beans);
        this.notifyDataSetChanged();
    }
}
