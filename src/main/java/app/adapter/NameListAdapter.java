/*
 * Displays strings as selectable chips in a RecyclerView and highlights one of them with the
 * lease-type background. The selection is held as the chosen string, and while it is empty the
 * first row is highlighted as the default. Click handling is set up once per holder in its
 * constructor. On a tap it looks the item up by the holder's current adapter position, stores the
 * selection, rebinds every row and reports the string to the listener. setNames swaps the list and
 * resets the selection.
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

public class NameListAdapter extends RecyclerView.Adapter<NameListAdapter.NameViewHolder> {

    private List<String> names = new ArrayList<>();
    /**
     * An empty string means no choice yet; the selection is matched by text, so duplicate names
     * are all highlighted together.
     */
    private String selectedName = "";
    private Context context;
    private final OnNameSelectListener listener;

    public NameListAdapter(Context context, OnNameSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setNames(List<String> names) {
        // Null becomes an empty list, and clearing the selection makes the first new name the
        // highlighted default.
        names = names == null ? new ArrayList<String>() : names;
        selectedName = "";
        this.names = names;
        this.notifyDataSetChanged();
    }

    @Override
    public NameViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NameViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.item_recycler_name, parent, false));
    }

    @Override
    public void onBindViewHolder(NameViewHolder holder, int position) {
        String name = this.names.get(position);
        holder.nameView.setText(name);

        if (BaseUtils.isEmpty(this.selectedName)) {
            if (position == 0) {
                holder.nameView.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.bg_lease_type));
                holder.nameView.setTextColor(ContextCompat.getColor(context, R.color.white));
            } else {
                // The background and colour are cleared because recycled holders may still carry
                // the highlight from an earlier row.
                holder.nameView.setBackgroundDrawable(null);
                holder.nameView.setTextColor(ContextCompat.getColor(context, R.color.mySubTitle));
            }
        } else {
            if (this.selectedName.equals(name)) {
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
        return this.names.size();
    }

    /**
     * 条目点击监听事件
     */
    public interface OnNameSelectListener {
        void onSelectAmount(String name);
    }

    /**
     * The class is inner (non-static) so the click handler can read names and selectedName and
     * notify this adapter.
     */
    public class NameViewHolder extends RecyclerView.ViewHolder {
        public final AppCompatTextView nameView;

        public NameViewHolder(View itemView) {
            super(itemView);
            nameView = (AppCompatTextView) itemView.findViewById(R.id.tv_name);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    // NO_POSITION is returned while the holder is not bound to a current item,
                    // such as right after removal and before layout; using it as an index would
                    // throw.
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    String name = names.get(position);

                    selectedName = name;
                    // Rebinding the whole range moves the highlight off the previous row, whose
                    // position is not tracked.
                    NameListAdapter.this.notifyItemRangeChanged(0, names.size());

                    // The listener is called without a null check, so the adapter needs a non-null
                    // listener.
                    listener.onSelectAmount(name);
                }
            });
        }
    }

}
