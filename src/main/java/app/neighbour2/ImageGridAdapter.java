/*
 * Drives a grid of picked photos. Each entry in paths is a web URL or a local file path, shown as
 * a 320x320 thumbnail with a delete button, and while fewer than maxCount photos are held, a
 * marker entry at the end shows an add-photo tile. setPaths rebuilds the list under that cap, and
 * setMaxCount trims it again through setPaths. Taps go to every registered ImageActionListener:
 * the add tile calls onAddClick, a photo calls onImageClick and its delete button calls
 * onDeleteClick. The adapter never removes a photo itself, so taking one out of the grid needs a
 * new setPaths call.
 */
package app.neighbour2;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.adapter2.BindingViewHolder;
import app.databinding.ImageItemBinding;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import mj.cust.android.R;

import tw.solvetro.android.utils.BaseUtils;

public class ImageGridAdapter extends RecyclerView.Adapter {
    private List<String> paths;
    private Context context;
    private LayoutInflater inflater;
    private List<ImageActionListener> listeners;
    /**
     * Photo cap; once the list reaches it, the add tile is left out.
     */
    private int maxCount = 9;

    // placeholder entry that shows the add-photo tile
    private static final String DEFAULT_ADD_IMG = "the_default_add_img";

    public ImageGridAdapter( Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        paths = new ArrayList<>();
        // A new grid starts with only the add tile.
        paths.add(DEFAULT_ADD_IMG);
    }

    public void setPaths(List<String> paths) {
        // Reassigns only the parameter; null counts as no photos, which gives a grid with just the
        // add tile.
        paths = paths ==null?new ArrayList<String>(): paths;
        if (this.paths==null){
            this.paths = new ArrayList<>();
        }else {
            this.paths.clear();
        }
        // Example with maxCount 9: 12 paths keep the first 9 and no add tile, while 3 paths give
        // those 3 plus the add tile, 4 entries in all. A maxCount of 0 leaves the grid empty.
        if(paths.size()>= maxCount){
            for (int i = 0; i< maxCount; i++){
                this.paths.add(paths.get(i));
            }
        }else {
            this.paths.addAll(paths);
            this.paths.add(DEFAULT_ADD_IMG);
        }
        notifyDataSetChanged();
    }

    public boolean addListener(ImageActionListener listener){
        // Returns false for null and otherwise ArrayList.add's result; duplicates are not
        // filtered, so a listener added twice is notified twice per tap.
        boolean done = false;
        if(listener==null){
            done = false;
        }else {
            if (listeners==null){
                listeners = new ArrayList<>();
            }
            done = listeners.add(listener);
        }
        return done;
    }

    public void addListeners(List<ImageActionListener> listeners){
        if (listeners !=null){
            if (this.listeners==null){
                this.listeners = new ArrayList<>();
            }
            this.listeners.addAll(listeners);
        }
    }


    public boolean removeListener(ImageActionListener listener){
        boolean done = false;
        if (listener==null||listeners==null){
            done = false;
        }else {
            // ArrayList.remove drops only the first occurrence of a listener that was added more
            // than once.
            done = listeners.remove(listener);
        }
        return done;
    }

    public boolean removeListeners(List<ImageActionListener> listeners){
        boolean done = false;
        if (listeners==null||this.listeners==null){
            done = false;
        }else {
            // removeAll drops every occurrence and returns true if it removed any.
            done = this.listeners.removeAll(listeners);
        }
        return done;
    }

    public BindingViewHolder createHolder(ViewGroup parent, int itemType) {
        ImageItemBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_image_item, parent, false);
        BindingViewHolder viewHolder = new BindingViewHolder(binding.getRoot());
        viewHolder.setBinding(binding);
        return viewHolder;
    }

    public void bindHolder(BindingViewHolder holder, int position) {
        ImageItemBinding binding = (ImageItemBinding) holder.getBinding();
        final String path = paths.get(position);
        // An empty path skips all image loading and click wiring.
        if (!BaseUtils.isEmpty(path)) {
            if (DEFAULT_ADD_IMG.equals(path)) {
                Picasso.with(context).load(R.mipmap.take_photo).resize(320, 320)
                        .placeholder(R.mipmap.take_photo)
                        .error(R.mipmap.take_photo)
                        .into(binding.ivImage);
                binding.ivDel.setVisibility(View.GONE);
            } else {
                // Paths that start with http, in any letter case, load as URLs; anything else is
                // read as a local file.
                if(path.toLowerCase().startsWith("http")){
                    Picasso.with(context).load(path)
                            .resize(320, 320).placeholder(R.mipmap.loading)
                            .error(R.mipmap.load_fail)
                            .centerInside()
                            .into(binding.ivImage);
                }else {
                    Picasso.with(context).load(new File(path))
                            .resize(320, 320).placeholder(R.mipmap.loading)
                            .error(R.mipmap.load_fail)
                            .centerInside()
                            .into(binding.ivImage);
                }
                binding.ivDel.setVisibility(View.VISIBLE);
            }
            binding.ivImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // path is captured at bind time, so the handler acts on the entry this row
                    // showed when it was last bound.
                    if (DEFAULT_ADD_IMG.equals(path)) {
                        if(listeners != null){
                            for(ImageActionListener listener:listeners){
                                if (listener != null){
                                    listener.onAddClick();
                                }
                            }
                        }
                    } else {
                        if(listeners != null){
                            for(ImageActionListener listener:listeners){
                                if (listener != null){
                                    listener.onImageClick(path);
                                }
                            }
                        }
                    }
                }
            });
            binding.ivDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The add tile's delete button is hidden, and this check also keeps a tap on
                    // it from reaching onDeleteClick.
                    if (!DEFAULT_ADD_IMG.equals(path)) {
                        if(listeners != null){
                            for(ImageActionListener listener:listeners){
                                if (listener != null){
                                    listener.onDeleteClick(path);
                                }
                            }
                        }
                    }
                }
            });
        }
        // Applies pending binding changes now instead of waiting for the next frame.
        binding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return paths == null ? 0 : paths.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((BindingViewHolder)holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
        // With fewer entries than the new cap, nothing is rebuilt, so the list, including any add
        // tile, stays as it is.
        if(paths==null||paths.size()<maxCount) {
        }else {
            // Example: paths [a, b, c, add] with setMaxCount(3) give [a, b, c], and setPaths then
            // keeps all three with no add tile; [a, b, add] with setMaxCount(2) gives [a, b].
            List<String> tmp = new ArrayList<>();
            for(int i=0;i<maxCount;i++){
                if(!DEFAULT_ADD_IMG.equals(paths.get(i))){
                    tmp.add(paths.get(i));
                }
            }
            setPaths(tmp);
        }
    }

    public interface ImageActionListener{
        void onAddClick();
        void onImageClick(String path);
        void onDeleteClick(String path);
    }
}
