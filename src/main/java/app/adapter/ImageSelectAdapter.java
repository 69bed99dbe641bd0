/*
 * Shows images in a RecyclerView and loads each with Glide, from a URL or from a local file path.
 * The adapter keeps its own copy of the paths, capped at maxCount entries, and setMaxCount can
 * shrink an existing list to a new cap. Clicking an image reports its path to the
 * OnImageActionListener passed to the constructor. Each row's data-binding object travels with its
 * BindingViewHolder, so binding needs no view lookups.
 */
package app.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.adapter2.BindingViewHolder;
import app.databinding.ItemImageMarketItemBinding;

import com.bumptech.glide.Glide;

import mj.cust.android.R;

import tw.solvetro.android.utils.BaseUtils;

public class ImageSelectAdapter extends RecyclerView.Adapter<BindingViewHolder> {

    /**
     * Marker path value that setMaxCount drops when it trims the list.
     */
    private static final String DEFAULT_ADD_IMAGE_TAG = "the_default_add_img";

    private Context context;
    private OnImageActionListener listener;
    private LayoutInflater inflater;
    private List<String> imagePaths;
    private List<OnImageActionListener> listeners;
    private int maxCount = 10;

    /**
     * Copies the entries into the adapter's own list instead of keeping the caller's list,
     * truncating to maxCount. For example, with maxCount 10 and 12 paths, only the first 10 stay.
     * A null argument empties the list.
     */
    public void setImagePaths(List<String> imagePaths) {
        if (imagePaths == null) {
            imagePaths = new ArrayList<>();
        }
        if (this.imagePaths == null) {
            this.imagePaths = new ArrayList<>();
        } else {
            this.imagePaths.clear();
        }
        if (imagePaths.size() >= maxCount) {
            for (int m = 0; m < maxCount; m++) {
                this.imagePaths.add(imagePaths.get(m));
            }
        } else {
            this.imagePaths.addAll(imagePaths);
        }
        notifyDataSetChanged();
    }

    public boolean addListener(OnImageActionListener l) {
        if(l == null) {
            return false;
        } else {
            if(listeners == null) {
                listeners = new ArrayList<>();
            }
            return listeners.add(l);
        }
    }

    public void addListeners(List<OnImageActionListener> ls) {
        if(ls != null) {
            if(listeners == null) {
                listeners = new ArrayList<>();
            }
            listeners.addAll(ls);
        }
    }

    public boolean removeListener(OnImageActionListener l)  {
        // Returns false instead of throwing when the argument or the listener list is null.
        return l != null && listeners != null ? listeners.remove(l) : false;
    }

    public boolean removeListeners(List<OnImageActionListener> ls) {
        return ls != null && listeners != null ? listeners.removeAll(ls) : false;
    }

    @Override
    public BindingViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated with attachToRoot false because RecyclerView attaches item views itself. The
        // binding is stored on the holder for onBindViewHolder to reuse.
        ItemImageMarketItemBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_image_market_item, viewGroup, false);
        BindingViewHolder holder = new BindingViewHolder(binding.getRoot());
        holder.setBinding(binding);
        return holder;
    }

    @Override
    public void onBindViewHolder(BindingViewHolder holder, int i) {
        ItemImageMarketItemBinding binding = (ItemImageMarketItemBinding) holder.getBinding();
        final String path = imagePaths.get(i);

        if(!BaseUtils.isEmpty(path)) {
            // Lower-casing first makes the prefix test case-insensitive, so http and https URLs in
            // any letter case load from the network. Any other non-empty path is read as a local
            // file.
            if (path.toLowerCase().startsWith("http")) {
                Glide.with(context).load(path).placeholder(R.mipmap.image_loading).error(R.mipmap.ic_default_adimage).into(binding.image);
            } else {
                Glide.with(context).load(new File(path)).placeholder(R.mipmap.image_loading).error(R.mipmap.ic_default_adimage).into(binding.image);
            }
        }

        binding.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onImageClick(path);
            }
        });
        // Applies pending binding changes immediately rather than on the next frame, so the row's
        // views are set before it is laid out.
        binding.executePendingBindings();
    }

    public ImageSelectAdapter(Context context, OnImageActionListener listener) {
        this.context = context;
        this.listener = listener;
        this.inflater = LayoutInflater.from(context);
        this.imagePaths = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return this.imagePaths == null ? 0 : this.imagePaths.size();
    }

    /**
     * Trims only when the current list has reached the new cap. It copies the first maxCount
     * entries, skipping any DEFAULT_ADD_IMAGE_TAG entry, and reloads them through setImagePaths.
     * For example, a cap of 3 on [a, tag, b, c] keeps [a, b], because the tag entry uses one of
     * the 3 slots. Raising the cap never brings back paths dropped earlier.
     */
    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;

        if (imagePaths!=null) {
            if (imagePaths.size() >= maxCount) {
                List<String> t = new ArrayList<>();
                for (int m = 0; m < maxCount; m++) {
                    if (!DEFAULT_ADD_IMAGE_TAG.equals(imagePaths.get(m))) {
                        t.add(imagePaths.get(m));
                    }
                }
                setImagePaths(t);
            }
        }
    }

    public interface OnImageActionListener {
        public void onImageClick(String imagePath);
        public void onImageDelClick(String imagePath);
        public void onAddImageClick();
    }
}
