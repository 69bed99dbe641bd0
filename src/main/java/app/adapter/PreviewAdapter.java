/*
 * Lists preview beans in a RecyclerView with their title and creation date, and forwards each row
 * tap, with the tapped bean, to an ItemClickListener. The list is replaced with setPreviews or
 * extended with appendPreviews, and both refresh every row.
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
import tw.solvetro.android.bean.PrevwntBean;

public class PreviewAdapter extends RecyclerView.Adapter<PreviewAdapter.PreviewViewHolder> {
    private Context context;
    /**
     * Always holds a list: the constructor and setPreviews each store a non-null one.
     */
    private List<PrevwntBean> previews;

    public PreviewAdapter(Context context) {
        this.context = context;
        this.previews = new ArrayList<>();
    }

    public void setPreviews(List<PrevwntBean> previews) {
        this.previews = (previews == null) ? new ArrayList<PrevwntBean>() : previews;
        notifyDataSetChanged();
    }

    public void appendPreviews(List<PrevwntBean> previews) {
        List<PrevwntBean> preview = (previews == null) ? new ArrayList<PrevwntBean>() : previews;
        // Adds to the current list object, which may be the very list passed to setPreviews, so
        // the caller's list grows too; a null argument adds nothing.
        this.previews.addAll(preview);
        notifyDataSetChanged();
    }

    @Override
    public PreviewViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PreviewViewHolder(LayoutInflater.from(context).inflate(R.layout.item_prevent, parent, false));
    }

    @Override
    public void onBindViewHolder(PreviewViewHolder holder, int position) {
        final PrevwntBean preview = previews.get(position);
        if (preview != null) {
            holder.tvTitle.setText(preview.getTitle());
            holder.tvTime.setText(preview.getCreateDate());
            // The listener field is read at tap time, so setClickListener may be called after
            // binding but must be called before the first tap.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the bean captured at bind time rather than one looked up by the
                    // current position.
                    clickListener.onItemClick(v, preview);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return previews.size();
    }

    class PreviewViewHolder extends RecyclerView.ViewHolder {
        private TextView tvTitle;
        private TextView tvTime;

        public PreviewViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvTime = itemView.findViewById(R.id.tv_time);
        }
    }

    public interface ItemClickListener {
        void onItemClick(View view, PrevwntBean bean);
    }


    private ItemClickListener clickListener;

    public void setClickListener(ItemClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
