/*
 * Lists NeighbourBean market names as text-only rows inside an AlertDialog; tapping a row closes
 * that dialog and then hands the entry to a CircleTypeDialogListener. It reuses the
 * item_circletype layout, but every bind hides the image and enlarges the text. The dialog passed
 * to the constructor must be the one that shows this list, because each tap dismisses it.
 * setNeighbours replaces the data and redraws, while RecyclerView's create and bind callbacks
 * forward to createHolder and bindHolder.
 */
package app.neighbour2;

import android.app.AlertDialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.adapter2.BindingViewHolder;
import app.databinding.CircleTypeItemBinding;

import java.util.ArrayList;
import java.util.List;

import mj.cust.android.R;

import tw.solvetro.android.bean.secondHandMarket.NeighbourBean;

public class CircleTypeDialogAdapter extends RecyclerView.Adapter {
    private List<NeighbourBean> neighbours;
    private Context context;
    private CircleTypeDialogAdapter.CircleTypeDialogListener listener;
    private AlertDialog dialog;
    private int mode;

    public CircleTypeDialogAdapter( Context context,CircleTypeDialogAdapter.CircleTypeDialogListener listener,AlertDialog dialog) {
        this.context = context;
        this.listener = listener;
        this.dialog=dialog;
        neighbours = new ArrayList<>();
    }

    public void setNeighbours(List<NeighbourBean> neighbours) {
        // Null becomes an empty list; otherwise the caller's list is kept by reference, so later
        // changes to it need another setNeighbours or notify call before they show.
        this.neighbours =neighbours==null? new ArrayList<NeighbourBean>():neighbours;
        notifyDataSetChanged();
    }
    public void setMode(int mode) {
        this.mode = mode;
    }

    public BindingViewHolder createHolder(ViewGroup parent, int itemType) {
        CircleTypeItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_circletype, parent, false);
        BindingViewHolder viewHolder = new BindingViewHolder(binding.getRoot());
        viewHolder.setBinding(binding);
        return viewHolder;
    }

    public void bindHolder(BindingViewHolder holder, int position) {
        CircleTypeItemBinding binding = (CircleTypeItemBinding) holder.getBinding();
        final NeighbourBean neighbour=neighbours.get(position);
        // Done on every bind, before the null check, so each row, including one for a null entry,
        // is text only at 18sp, whatever the recycled view showed before.
        binding.imgCircletype.setVisibility(View.GONE);
        binding.tvCircletype.setTextSize(18);
        if (neighbour != null) {
            binding.tvCircletype.setText(neighbour.getMarketName());
        }
        binding.llCircletype.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissal is requested before the listener runs, and a null entry is passed on
                // as null.
                dialog.dismiss();
                listener.onCircleTypeClickLister(neighbour);
            }
        });
    }

    @Override
    public int getItemCount() {
        return neighbours==null ? 0 : neighbours.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((BindingViewHolder)holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public interface CircleTypeDialogListener {
        void onCircleTypeClickLister(NeighbourBean neighbour);
    }


}
