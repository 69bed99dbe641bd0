/*
 * Shows shop sub-types as a RecyclerView list where the row at selectedPosition is drawn
 * highlighted. Tapping a row only forwards its position and bean to the listener; the highlight
 * moves only when the owner calls setSelectedPosition. setTypes replaces the list and resets the
 * highlight to the first row.
 */
package app.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import mj.cust.android.R;

import tw.solvetro.android.bean.ShopTypeBean;

public class SecondaryTypeAdapter extends RecyclerView.Adapter<SecondaryTypeAdapter.SecondaryViewHolder> {

    private Context context;
    /**
     * Index of the highlighted row; a value outside the list highlights no row.
     */
    private int selectedPosition = 0;
    private List<ShopTypeBean> types;
    private OnSecondaryClickListener listener;

    public SecondaryTypeAdapter(Context context) {
        this.context = context;
        this.types = new ArrayList<>();
    }

    public void setTypes(List<ShopTypeBean> types) {
        if (types == null) {
            types = new ArrayList<>();
        }
        this.types = types;
        // Resets to the first row so an index from the old list is not carried over to the new
        // one.
        selectedPosition = 0;
        notifyDataSetChanged();
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    @Override
    public SecondaryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_secondary, parent, false);
        return new SecondaryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SecondaryViewHolder holder, final int position) {
        // Both branches set background and text color, because a recycled holder keeps the styling
        // of the row it showed before.
        if (selectedPosition == position) {
            holder.nameText.setBackgroundResource(R.drawable.color_secondary);
            holder.nameText.setTextColor(ContextCompat.getColor(context, R.color.material_blue));
        } else {
            holder.nameText.setBackgroundResource(R.drawable.color_secondarys);
            holder.nameText.setTextColor(ContextCompat.getColor(context, R.color.white));
        }
        final ShopTypeBean type = types.get(position);
        if (type != null) {
            holder.nameText.setText(type.getResourcesTypeName());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener is called without a null check, so setListener must run before
                    // rows can be tapped. The position passed is the one captured at bind time.
                    listener.setOnclic(position, type);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return types.size();
    }

    class SecondaryViewHolder extends RecyclerView.ViewHolder {
        private final TextView nameText;

        public SecondaryViewHolder(View itemView) {
            super(itemView);
            nameText = (TextView) itemView.findViewById(R.id.tv_secondary);
        }
    }

    public void setListener(OnSecondaryClickListener listener) {
        this.listener = listener;
    }

    public interface OnSecondaryClickListener {
        void setOnclic(int position, ShopTypeBean shopTypeBean);
    }
}
