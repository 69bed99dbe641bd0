/*
 * Feeds a ListView with the user's bound houses, one row per BindCommunityBean showing the
 * community name, the room sign and an unbind button. Each row is inflated once. xUtils injects
 * its views into a HouseViewHolder, which is stored as the row's tag so recycled rows skip
 * inflation and view lookup. Pressing unbind hands the house's relation ID to the OnUnbindListener
 * given at construction, and the adapter itself changes no data. setHouses swaps in a new list and
 * refreshes the rows.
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

import tw.solvetro.android.bean.BindCommunityBean;

public class BindHouseAdapter extends BaseAdapter {

    private Context context;
    private List<BindCommunityBean> houses;
    /**
     * Highest row position that has already played the entry animation. Starting at 2 means rows 0
     * to 2 never animate.
     */
    private int lastAnimatedPosition = 2;
    private OnUnbindListener unbindListener;

    public BindHouseAdapter(Context context, OnUnbindListener unbindListener) {
        this.context = context;
        this.unbindListener = unbindListener;
        this.houses = new ArrayList<>();
    }

    /**
     * Keeps the caller's list by reference, so the caller's later changes show after
     * notifyDataSetChanged. A null list gives a count of zero.
     */
    public BindHouseAdapter(Context context, OnUnbindListener unbindListener, List<BindCommunityBean> houses) {
        this.context = context;
        this.houses = houses;
        this.unbindListener = unbindListener;
    }

    @Override
    public int getCount() {
        return houses == null ? 0 : houses.size();
    }

    @Override
    public Object getItem(int position) {
        return getHouse(position);
    }

    public BindCommunityBean getHouse(int position) {
        // Returns null when there is no list; otherwise an out-of-range position throws from
        // List.get.
        return houses == null ? null : houses.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HouseViewHolder houseViewHolder;
        if(convertView == null) {
            houseViewHolder = new HouseViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_bind_house, null);
            x.view().inject(houseViewHolder, convertView);
            convertView.setTag(houseViewHolder);
        }

        else {
            houseViewHolder = (HouseViewHolder) convertView.getTag();
        }

        // Each bind sets a fresh click listener that captures this row's bean, so a recycled row
        // never reports the relation ID of the house it showed before.
        final BindCommunityBean house = houses.get(position);
        if(house != null) {
            houseViewHolder.commNameView.setText(house.getCommName());
            houseViewHolder.roomSignView.setText(house.getRoomSign());
            houseViewHolder.unbindButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (unbindListener!=null){
                        unbindListener.unBindClickListener(house.getRelationID());
                    }
                }
            });
        }

        // Only a row beyond the highest position animated so far slides in, so rows animate while
        // scrolling down. For example, first reaching row 5 animates it and raises the mark to 5,
        // and scrolling back to row 4 plays nothing.
        if(position > lastAnimatedPosition) {
            Animation animation = AnimationUtils.loadAnimation(context, position > lastAnimatedPosition ? R.anim.up_from_bottom : R.anim.down_from_top);
            convertView.startAnimation(animation);
            lastAnimatedPosition = position;
        }
        return convertView;
    }

    static final class HouseViewHolder {
        @ViewInject(R.id.tv_commname)
        AppCompatTextView commNameView;
        @ViewInject(R.id.tv_roomsign)
        AppCompatTextView roomSignView;
        @ViewInject(R.id.btn_unbind)
        AppCompatButton unbindButton;

    }

    public void setHouses(List<BindCommunityBean> houses) {
        // A null list becomes an empty one, so getView and getCount never meet null after this
        // call.
        this.houses = houses == null ? new ArrayList<BindCommunityBean>() : houses;
        notifyDataSetChanged();
    }

    /**
     * Receives the relation ID of the house whose unbind button was pressed.
     */
    public interface OnUnbindListener {
        void unBindClickListener(String relationID);
    }
}
