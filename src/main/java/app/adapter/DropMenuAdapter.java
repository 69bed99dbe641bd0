/*
 * Drives a RecyclerView of drop-down menu choices whose selected state lives in each
 * DropMenuBean's select flag rather than in the adapter. Binding styles a row as selected or plain
 * from that flag. A tap reports the bean to the listener, then clears the flag on every bean, sets
 * it on the tapped one and redraws all rows. setItems swaps in a new list and turns null into an
 * empty one.
 */
package app.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import mj.cust.android.R;

import tw.solvetro.android.bean.DropMenuBean;

public class DropMenuAdapter extends RecyclerView.Adapter<DropMenuAdapter.DropMenuViewHolder> {

    private List<DropMenuBean> items = new ArrayList<>();
    private List<DropMenuBean> backupItems = new ArrayList<>();
    private Context context;
    private final OnDropMenuSelectListener listener;

    public DropMenuAdapter(Context context, OnDropMenuSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setItems(List<DropMenuBean> items) {
        // Null becomes an empty list, so getItemCount and onBindViewHolder can use items without
        // checks; the select flags on the new beans are shown as they are.
        items = items == null ? new ArrayList<DropMenuBean>() : items;
        this.items = items;
        this.notifyDataSetChanged();
    }

    @Override
    public DropMenuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DropMenuViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.item_recycler_name, parent, false));
    }

    @Override
    public void onBindViewHolder(DropMenuViewHolder holder, int position) {
        final DropMenuBean item = this.items.get(position);

        // Both branches set background and text colour because RecyclerView rebinds recycled
        // holders that may still show another item's selected style.
        if (item.isSelect()) {
            holder.nameView.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.bg_lease_type));
            holder.nameView.setTextColor(ContextCompat.getColor(context, R.color.white));
        } else {
            holder.nameView.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent));
            holder.nameView.setTextColor(ContextCompat.getColor(context, R.color.mySubTitle));
        }

        holder.nameView.setText(item.getValue());
        // A new click listener is attached on every bind so that it captures the bean this holder
        // now shows.
        holder.nameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The listener runs before the flags change, so it still sees the previous
                    // selection in the list.
                    listener.onItemSelected(item);
                }

                // Clearing every flag first leaves only the tapped bean selected once it is set
                // below.
                for (DropMenuBean bean : DropMenuAdapter.this.items) {
                    bean.setSelect(false);
                }

                item.setSelect(true);
                DropMenuAdapter.this.notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    /**
     * 条目点击监听事件
     */
    public interface OnDropMenuSelectListener {
        void onItemSelected(DropMenuBean item);
    }

    public static class DropMenuViewHolder extends RecyclerView.ViewHolder {

        public final AppCompatTextView nameView;

        public DropMenuViewHolder(View itemView) {
            super(itemView);
            nameView = (AppCompatTextView) itemView.findViewById(R.id.tv_name);
        }
    }

}
