/*
 * Shows a list of key-value beans in a RecyclerView, one row per bean, displaying only each bean's
 * value. The list starts with three placeholder entries from the constructor and is replaced as a
 * whole through setItems, which also refreshes the view.
 */
package app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import mj.cust.android.R;

import tw.solvetro.android.bean.KeyValueBean;

/**
 * desc   : key->value Adapter
 */

public class KeyValueAdapter extends RecyclerView.Adapter<KeyValueAdapter.KeyValueViewHolder> {
    private Context context;

    private List<KeyValueBean> items;

    public KeyValueAdapter(Context context) {
        this.context = context;
        // Seeds three identical placeholder entries, so the list shows three rows until setItems
        // is called.
        this.items = new ArrayList<>();//模拟数据
        items.add(new KeyValueBean("测试数据", "测试数据"));
        items.add(new KeyValueBean("测试数据", "测试数据"));
        items.add(new KeyValueBean("测试数据", "测试数据"));
    }

    public void setItems(List<KeyValueBean> items) {
        // A null list becomes an empty one, so getItemCount and onBindViewHolder always have a
        // list to read.
        this.items = (items == null) ? new ArrayList<KeyValueBean>() : items;
        notifyDataSetChanged();
    }

    @Override
    public KeyValueViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        KeyValueViewHolder holder = new KeyValueViewHolder(LayoutInflater.from(context).inflate(R.layout.item_pupwindown, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(KeyValueViewHolder holder, int position) {
        KeyValueBean item = items.get(position);
        // Only the value is bound into the row; the key is not shown.
        if (item != null) {
            holder.valueText.setText(item.getValue());
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class KeyValueViewHolder extends RecyclerView.ViewHolder {

        public final TextView valueText;

        public KeyValueViewHolder(View itemView) {
            super(itemView);
            valueText = (TextView) itemView.findViewById(R.id.tv_expenditure);
        }
    }

}
