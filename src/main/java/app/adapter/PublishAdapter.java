/*
 * Shows an array of strings in a ListView, one label per row, and replaces the array through
 * setItems.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import mj.cust.android.R;

/**
 * desc   : 发布
 */

public class PublishAdapter extends BaseAdapter {

    private Context  context;
    /**
     * Always holds an array: both the constructor and setItems substitute an empty one for null.
     */
    private String[] items;

    public PublishAdapter(Context context) {
        this.context = context;
        this.items = new String[0];
    }

    public void setItems(String[] items) {
        this.items = (items == null) ? new String[0] : items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.length;
    }

    @Override
    public Object getItem(int position) {
        return items[position];
    }

    @Override
    public long getItemId(int position) {
        // The row id is the position itself.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final PublishViewHolder holder;

        // A new view gets a holder with its label looked up once; recycled views take the holder
        // from their tag.
        if (convertView == null) {
           holder = new PublishViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_publish, null);
            holder.label = (TextView) convertView.findViewById(R.id.tv_publish);
            convertView.setTag(holder);
        } else {
            holder = (PublishViewHolder) convertView.getTag();
        }
        // A null entry clears the label, since a recycled row would otherwise keep the previous
        // row's text.
        if(items[position] != null){
            holder.label.setText(items[position]);
        } else {
            holder.label.setText("");
        }

        return convertView;
    }

    class PublishViewHolder{
        TextView label;
    }
}
