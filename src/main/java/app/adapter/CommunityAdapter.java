/*
 * Shows a list of communities in the same row layout as the city picker, highlights one chosen
 * community, and slides rows in as they first appear. Row views are reused through a holder whose
 * fields xUtils fills from @ViewInject annotations. A tap stores the community as selected, passes
 * it to the listener and redraws the list. With no selection the first row is highlighted, and
 * setCommunities clears the selection. lastAnimatedPosition persists across getView calls, so each
 * position past it animates only once.
 */
package app.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import mj.cust.android.R;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import tw.solvetro.android.bean.CommunityBean;

public class CommunityAdapter extends BaseAdapter {

    private Context context;
    private List<CommunityBean> communities;
    private OnCommunitySelectListener listener;

    /**
     * Compared with equals against each row's bean; null means nothing has been picked, so row 0
     * gets the highlight colour.
     */
    private CommunityBean selectedCommunity = null;

    /**
     * 列表Item第一次显示时，启动动画的过滤器
     */
    private int lastAnimatedPosition = 2;

    @Override
    public Object getItem(int position) {
        return getCommunity(position);
    }

    public interface OnCommunitySelectListener {
        void onClick(CommunityBean community);
    }

    public CommunityAdapter(Context context, OnCommunitySelectListener listener) {
        this.context = context;
        this.listener = listener;
        this.communities = new ArrayList<>();
    }

    public CommunityAdapter(Context context, OnCommunitySelectListener listener, List<CommunityBean> communities) {
        this.context = context;
        this.listener = listener;
        this.communities = communities;
    }

    @Override
    public int getCount() {
        return communities == null ? 0 : communities.size();
    }

    public CommunityBean getCommunity(int position) {
        return communities == null ? null : communities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        CommunityViewHolder holder;
        if(convertView == null) {
            holder = new CommunityViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_select_city, null);
            // xUtils injection fills cityName and category from the holder's annotated ids; it
            // must run before the holder is stored in the tag and used below.
            x.view().inject(holder, convertView);
            convertView.setTag(holder);
        } else {
            holder = (CommunityViewHolder) convertView.getTag();
        }

        final CommunityBean community = communities.get(position);
        // For a null entry no text is set, so a recycled row keeps the name it showed last; the
        // colour below is still applied.
        if (community != null) {
            holder.category.setVisibility(View.GONE);
            holder.cityName.setText(community.getCommName());
        }

        if (this.selectedCommunity == null) {
            if (position == 0) {
                holder.cityName.setTextColor(ContextCompat.getColor(context, R.color.main_selected_color));
            } else {
                holder.cityName.setTextColor(ContextCompat.getColor(context, R.color.black));
            }
        } else {
            if (this.selectedCommunity.equals(community)) {
                holder.cityName.setTextColor(ContextCompat.getColor(context, R.color.main_selected_color));
            } else {
                holder.cityName.setTextColor(ContextCompat.getColor(context, R.color.black));
            }
        }

        holder.cityName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selection changes before the listener runs, and the list is redrawn only
                // when a listener is present.
                CommunityAdapter.this.selectedCommunity = community;

                if (listener != null) {
                    listener.onClick(community);
                    CommunityAdapter.this.notifyDataSetChanged();
                }
            }
        });

        //第一次显示的时候，进入动画
        if (position > lastAnimatedPosition) {
            // Rows 0 to 2 never animate; a row animates only when its position exceeds the highest
            // one animated so far. For example, first showing rows 0–5 animates 3, 4 and 5 and
            // sets the mark to 5, so scrolling back to row 4 shows it without animation.
            Animation animation = AnimationUtils.loadAnimation(context,
                    position > lastAnimatedPosition ?
                            R.anim.up_from_bottom : R.anim.down_from_top);
            convertView.startAnimation(animation);
            // Raising the mark is what keeps the same row from replaying the animation on every
            // rebind.
            lastAnimatedPosition = position;
        }

        return convertView;
    }

    public void setCommunities(List<CommunityBean> communities) {
        // A null list is replaced by an empty one, so getCount and getView never see null through
        // this setter; the animation mark is not reset.
        this.communities = communities == null ? new ArrayList<CommunityBean>() : communities;
        this.selectedCommunity = null;
        this.notifyDataSetChanged();
    }

    static final class CommunityViewHolder {
        @ViewInject(R.id.tv_city_name)
        TextView cityName;

        @ViewInject(R.id.tv_catagory)
        TextView category;
    }

}
