/*
 * Shows facilities as rows of a label and a checkbox, with the box ticked only when the item's
 * decide value equals 1. Each inflated row keeps a view holder in its tag, so findViewById runs
 * once per row rather than on every bind.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import mj.cust.android.R;

import tw.solvetro.android.bean.Deploy;

/**
 * desc   : 配套设施，打勾的一项 decide 为 1
 */
public class DeployAdapter extends BaseAdapter {

    private Context context;
    /**
     * Never null, because the constructor and setItems both fall back to an empty list.
     */
    private List<Deploy> items;

    public DeployAdapter(Context context) {
        this.context = context;
        this.items = new ArrayList<>();
    }

    public void setItems(List<Deploy> items) {
        this.items = (items == null) ? new ArrayList<Deploy>() : items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DeployViewHolder holder;
        if (convertView == null) {
            holder = new DeployViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_deploy, null);
            holder.label = (TextView) convertView.findViewById(R.id.tv_deploy);
            holder.check = (CheckBox) convertView.findViewById(R.id.cb_deploy);
            convertView.setTag(holder);
        } else {
            // A recycled row already carries the holder stored when it was first inflated.
            holder = (DeployViewHolder) convertView.getTag();
        }
        Deploy item = items.get(position);
        holder.label.setText(item.getContent());
        // Set on every bind, true or false, since a recycled checkbox keeps its old state; any
        // decide value other than 1, such as 0 or 2, shows unchecked.
        holder.check.setChecked(item.getDecide() == 1);
        return convertView;
    }

    class DeployViewHolder {
        TextView label;
        CheckBox check;
    }
}
