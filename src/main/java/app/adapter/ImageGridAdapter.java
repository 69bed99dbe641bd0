/*
 * Shows a grid of image paths, loading entries that contain "http" as URLs and all others as local
 * files. While showAddButton is set, the last entry in paths is drawn as a photo tile instead, so
 * the caller's list carries one entry for it. Taps on an image or its delete icon reach
 * ImageActionListener with the holder's current adapter position. Through ItemActionListener, a
 * touch helper can reorder entries by swapping them or remove one by dismissal, and ImageHolder
 * greys a row while it is selected.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import mj.cust.android.R;

import app.touch.ItemActionListener;
import app.touch.ItemStateListener;
import app.touch.ItemTouchStarter;

public class ImageGridAdapter extends RecyclerView.Adapter implements ItemActionListener {
    private List<String> paths;
    private Context context;
    private final ImageActionListener listener;
    private final ItemTouchStarter touchHelper;
    /**
     * Both flags default to on; their setters do not refresh the view, so a change shows only as
     * rows are bound again.
     */
    private boolean showAddButton = true;
    private boolean showDelete = true;

    public ImageGridAdapter(Context context, ItemTouchStarter touchHelper, ImageActionListener listener) {
        this.paths = new ArrayList<String>();
        this.context = context;
        this.touchHelper = touchHelper;
        this.listener = listener;
    }

    public void setShowAddButton(boolean showAddButton) {
        this.showAddButton = showAddButton;
    }

    public void setShowDelete(boolean showDelete) {
        this.showDelete = showDelete;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((ImageHolder) holder, position);
    }

    public void setPaths(List<String> paths) {
        // The list is held as given, so onItemMoved and onItemDismissed change the caller's list
        // too.
        this.paths = paths == null ? new ArrayList<String>() : paths;
        notifyDataSetChanged();
    }

    public ImageHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_recycler_image, parent, false);
        return new ImageHolder(view);
    }

    public void bindHolder(final ImageHolder holder, int position) {
        // With the add button on, the last path string is never loaded, whatever it holds.
        if (showAddButton && position == paths.size() - 1) {//最后一项是拍照按钮
            holder.imageView.setImageResource(R.mipmap.take_photo);
        } else {//其他的加载图片
            // Any path containing "http" goes to Picasso as a URL; everything else is wrapped in a
            // File.
            if (paths.get(position).contains("http")){
                Picasso.with(context).load(paths.get(position)).into(holder.imageView);
            }else {
                Picasso.with(context).load(new File(paths.get(position))).into(holder.imageView);
            }
        }
        if (showDelete && !(showAddButton && position == paths.size() - 1)) {//最后一项不显示删除图标
            holder.deleteView.setVisibility(View.VISIBLE);
        } else {
            holder.deleteView.setVisibility(View.GONE);
        }

        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the tap happens, not captured at bind time, so it
                // stays right after moves; NO_POSITION, as while the item is being removed, is
                // ignored.
                if (listener != null && holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                    listener.onImageClick(holder, holder.getAdapterPosition());
                }
            }
        });

        holder.deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null && holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                    listener.onDel(holder, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return paths.size();
    }

    @Override
    public boolean onItemMoved(int fromPosition, int toPosition) {
        // Returning false refuses the move; the last index is locked whether or not showAddButton
        // is set.
        if (fromPosition == paths.size() - 1 || toPosition == paths.size() - 1) {//最后一项为加号按钮不让移动
            return false;
        }
        // swap exchanges just the two entries and notifyItemMoved animates that same change.
        Collections.swap(paths, fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);

        return true;
    }

    @Override
    public void onItemDismissed(int position) {
        // The entry leaves the backing list first, so getItemCount already matches when the
        // removal is announced.
        paths.remove(position);
        notifyItemRemoved(position);
    }

    public static class ImageHolder extends RecyclerView.ViewHolder implements ItemStateListener {
        public final ImageView imageView;
        public final ImageView deleteView;


        public ImageHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.iv_image);
            deleteView = (ImageView) itemView.findViewById(R.id.iv_del);

        }

        @Override
        public void onItemSelected() {
            // Light grey marks the row while the touch helper holds it.
            this.itemView.setBackgroundColor(Color.LTGRAY);
        }

        @Override
        public void onItemReleased() {
            // Transparent clears the highlight set on selection.
            this.itemView.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    /**
     * Both callbacks get the holder and the adapter position read at tap time.
     */
    public interface ImageActionListener {
        void onDel(ImageHolder holder, int position);

        void onImageClick(ImageHolder holder, int position);
    }
}
