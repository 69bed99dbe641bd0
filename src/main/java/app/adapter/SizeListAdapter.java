/*
 * Lists house size options as selectable chips in a RecyclerView, drawing the chosen size on the
 * lease-type background in white text. The choice is stored as the size string itself, and while
 * it is empty row 0 is highlighted by default. Each holder installs its click handler once. A tap
 * resolves the size from the holder's current adapter position, records it, rebinds all rows and
 * then notifies the listener. setSizes replaces the options and clears the choice.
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

import tw.solvetro.android.utils.BaseUtils;

public class SizeListAdapter extends RecyclerView.Adapter<SizeListAdapter.SizeViewHolder> {

    private List<String> sizes = new ArrayList<>();
    private String selectedSize = "";    // 选择的房屋面积
    private Context context;
    private final OnSizeSelectListener listener;

    public SizeListAdapter(Context context, OnSizeSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setSizes(List<String> sizes) {
        // Null becomes an empty list, and resetting the choice to empty returns the highlight to
        // the first new size.
        sizes = sizes == null ? new ArrayList<String>() : sizes;
        this.selectedSize = "";
        this.sizes = sizes;
        this.notifyDataSetChanged();
    }

    @Override
    public SizeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SizeViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.item_recycler_name, parent, false));
    }

    @Override
    public void onBindViewHolder(SizeViewHolder holder, int position) {
        String size = this.sizes.get(position);
        holder.nameView.setText(size);

        // Rows are compared by text, so once one of two equal size strings is chosen, both are
        // highlighted.
        if (BaseUtils.isEmpty(this.selectedSize)) {
            if (position == 0) {
                holder.nameView.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.bg_lease_type));
                holder.nameView.setTextColor(ContextCompat.getColor(context, R.color.white));
            } else {
                // The plain style is set here because a recycled holder may keep the highlight
                // from the row it showed last.
                holder.nameView.setBackgroundDrawable(null);
                holder.nameView.setTextColor(ContextCompat.getColor(context, R.color.mySubTitle));
            }
        } else {
            if (this.selectedSize.equals(size)) {
                holder.nameView.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.bg_lease_type));
                holder.nameView.setTextColor(ContextCompat.getColor(context, R.color.white));
            } else {
                holder.nameView.setBackgroundDrawable(null);
                holder.nameView.setTextColor(ContextCompat.getColor(context, R.color.mySubTitle));
            }
        }
    }

    @Override
    public int getItemCount() {
        return this.sizes.size();
    }

    /**
     * 条目点击监听事件
     */
    public interface OnSizeSelectListener {
        void onSelectSize(String size);
    }

    /**
     * The class is non-static so the handler can reach sizes, selectedSize and this adapter's
     * notify methods.
     */
    public class SizeViewHolder extends RecyclerView.ViewHolder {
        public final AppCompatTextView nameView;

        public SizeViewHolder(View itemView) {
            super(itemView);
            nameView = (AppCompatTextView) itemView.findViewById(R.id.tv_name);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    // Ignores taps on a holder that is no longer tied to an adapter item, such as
                    // during removal, where the position cannot index sizes.
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    String size = sizes.get(position);

                    // The selection is updated and the rows rebound before the listener is told,
                    // so the list already shows the new highlight.
                    selectedSize = size;
                    SizeListAdapter.this.notifyItemRangeChanged(0, sizes.size());

                    // listener is used without a null check, so it must be non-null when the
                    // adapter is constructed.
                    listener.onSelectSize(size);
                }
            });
        }
    }

}
