/*
 * Lists report types as RecyclerView rows showing each KeyValueBean's value, with the same icon on
 * every row. It passes the tapped bean to the OnTypeClickListener given at construction, and
 * setTypes replaces the whole list and refreshes it.
 */
package app.adapter;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

import mj.cust.android.R;

import tw.solvetro.android.bean.KeyValueBean;

public class ReportTypeAdapter extends RecyclerView.Adapter<ReportTypeAdapter.TypeViewHolder> {

    private Context context;
    private List<KeyValueBean> types = new ArrayList<>();
    private List<KeyValueBean> pendingTypes = new ArrayList<>();
    /**
     * May be null; clicks are then ignored, because onBindViewHolder checks it before calling.
     */
    private final OnTypeClickListener listener; // 监听事件

    public ReportTypeAdapter(Context context, OnTypeClickListener l) {
        this.context = context;
        listener = l;
    }

    /**
     * Null becomes an empty list so getItemCount and onBindViewHolder can rely on a non-null list.
     */
    public void setTypes(List<KeyValueBean> types) {
        if (types == null) {
            types = new ArrayList<>();
        }
        this.types = types;
        notifyDataSetChanged();
    }

    @Override
    public TypeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TypeViewHolder(LayoutInflater.from(context).inflate(R.layout.item_recycler_type, parent, false));
    }

    @Override
    public void onBindViewHolder(TypeViewHolder holder, int position) {
        // The bean is captured as final so the click handler reports the item bound here. Each
        // bind replaces the listener, so a recycled holder never reports its previous item.
        final KeyValueBean type = types.get(position);
        holder.nameText.setText(type.getValue());
        holder.iconView.setImageResource(R.mipmap.report_subject_sjx);
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(type);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return types.size();
    }

    /**
     * Looks up the three child views once when the holder is created, so binding does no view
     * lookups.
     */
    public static class TypeViewHolder extends RecyclerView.ViewHolder {

        private final RelativeLayout container;
        public final AppCompatImageView iconView;
        public final AppCompatTextView nameText;

        public TypeViewHolder(View itemView) {
            super(itemView);
            container = (RelativeLayout) itemView.findViewById(R.id.rl_view);
            iconView = (AppCompatImageView) itemView.findViewById(R.id.iv_image);
            nameText = (AppCompatTextView) itemView.findViewById(R.id.tv_typename);
        }
    }

    /**
     * Receives the bean that was bound to the tapped row.
     */
    public interface OnTypeClickListener {
        void onClick(KeyValueBean type);
    }
}
