/*
 * Supplies ListView rows for door-key beans, each showing the key's pid and lock name with a share
 * button that hands the key to the listener. Rows are inflated once, their views are injected into
 * a KeyViewHolder by xUtils, and the holder is stored as the view tag so recycled views skip
 * inflation and lookup. setKeys replaces the list and refreshes, and rows past the highest one
 * animated so far slide in once.
 */
package app.adapter;

import android.content.Context;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

import mj.cust.android.R;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import tw.solvetro.android.bean.ZdylOpenDoorKeyBean;

public class KeyListAdapter extends BaseAdapter {
    private Context context;
    private List<ZdylOpenDoorKeyBean> keys;
    /**
     * Starts at 2, so rows 0 to 2 never animate; showing row 3 animates it and raises this to 3,
     * after which only rows beyond 3 animate, so scrolling back up does not replay it.
     */
    private int lastAnimatedPosition = 2;
    private OnKeyShareListener listener;

    public KeyListAdapter(Context context, OnKeyShareListener listener) {
        this.context = context;
        this.listener = listener;
        keys = new ArrayList<>();
    }

    public KeyListAdapter(Context context, OnKeyShareListener listener, List<ZdylOpenDoorKeyBean> keys) {
        this.context = context;
        // The list is kept as passed and may be null; getCount then reports 0 and getKey returns
        // null.
        this.keys = keys;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return keys == null ? 0 : keys.size();
    }

    @Override
    public Object getItem(int position) {
        return getKey(position);
    }

    public ZdylOpenDoorKeyBean getKey(int position) {
        return keys == null ? null : keys.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        KeyViewHolder holder;
        if (convertView == null) {
            holder = new KeyViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_key_list, null);
            // Fills the holder's @ViewInject fields from this row's views, matching each annotated
            // id.
            x.view().inject(holder, convertView);
            convertView.setTag(holder);
        } else {
            holder = (KeyViewHolder) convertView.getTag();
        }

        final ZdylOpenDoorKeyBean key = keys.get(position);
        if (key != null) {
            holder.pidText.setText(key.getPid());
            holder.nameText.setText(key.getLockName());
            // A new listener is made on each bind, capturing this row's key, and it replaces the
            // one left from the view's previous use.
            holder.shareButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onShareClick(key);
                    }
                }
            });
        }

        // Animate rows that appear below the last animated one
        if (position > lastAnimatedPosition) {
            int anim = position > lastAnimatedPosition ? R.anim.up_from_bottom
                    : R.anim.down_from_top;
            Animation animation = AnimationUtils.loadAnimation(context, anim);
            convertView.startAnimation(animation);
            lastAnimatedPosition = position;
        }
        return convertView;
    }

    public void setKeys(List<ZdylOpenDoorKeyBean> keys) {
        this.keys = keys == null ? new ArrayList<ZdylOpenDoorKeyBean>() : keys;
        notifyDataSetChanged();
    }

    public interface OnKeyShareListener {
        void onShareClick(ZdylOpenDoorKeyBean key);
    }

    static final class KeyViewHolder {
        @ViewInject(R.id.tv_key_pid)
        AppCompatTextView pidText;

        @ViewInject(R.id.tv_key_name)
        AppCompatTextView nameText;

        @ViewInject(R.id.btn_share)
        AppCompatButton shareButton;
    }
}
