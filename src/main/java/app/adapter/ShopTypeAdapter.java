/*
 * Shows first-level shop categories, highlighting the row at the selected index with yellow text
 * on white and drawing the others black on the divider color. setSelected moves the highlight and
 * redraws, while setList swaps categories without touching the selected index.
 */
package app.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import mj.cust.android.R;

import tw.solvetro.android.bean.ShopTypeBean;

/**
 * 商城一级分类，选中的一行高亮
 */
public class ShopTypeAdapter extends BaseAdapter {

    private Context context;
    private List<ShopTypeBean> list = new ArrayList<>();
    /**
     * Index into the current list; 0 highlights the first row until setSelected runs, and an index
     * past the end highlights nothing.
     */
    private int selected = 0;

    public ShopTypeAdapter(Context context) {
        this.context = context;
    }

    /**
     * 高亮停在原位置（重新加载分类时选中项不变）
     */
    public void setList(List<ShopTypeBean> list) {
        this.list = list == null ? new ArrayList<ShopTypeBean>() : list;
        notifyDataSetChanged();
    }

    public void setSelected(int selected) {
        this.selected = selected;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_shop_type, parent, false);
        }
        TextView name = (TextView) convertView.findViewById(R.id.tv_type_name);
        name.setText(list.get(position).getResourcesTypeName());
        // Text and background are set for both states on every bind because a recycled row keeps
        // the colors of its last position.
        name.setTextColor(ContextCompat.getColor(context, position == selected ? R.color.shopYellow : R.color.black));
        convertView.setBackgroundColor(ContextCompat.getColor(context, position == selected ? R.color.white : R.color.hr));
        return convertView;
    }
}
