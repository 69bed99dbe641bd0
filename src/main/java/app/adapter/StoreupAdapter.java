/*
 * Lists saved items in swipeable rows: BaseSwipeAdapter calls generateView to inflate an
 * item_storeup row, then fillValues to bind it, and uses getSwipeLayoutResourceId to find the
 * SwipeLayout inside. Tapping the row surface reports the item and its position to the listener
 * for opening it. Swiping reveals a delete text, and tapping it closes every open row and then
 * reports the item for deletion. setStoreups and addStoreups replace or extend the list, and
 * removeItem drops the row at a position. Taps call the listener from setListener, so it must be
 * set before rows are tapped.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import mj.cust.android.R;

import tw.solvetro.android.bean.MyStoreupBean;
import tw.solvetro.android.utils.BaseUtils;

import com.daimajia.swipe.adapters.BaseSwipeAdapter;

/**
 * 我的收藏适配器
 */
public class StoreupAdapter extends BaseSwipeAdapter {
    private Context context;
    private List<MyStoreupBean> storeups;
    private LayoutInflater inflater;
    /**
     * Holds only the row filled most recently, because each fillValues call overwrites it.
     */
    private SwipeLayout swipeLayout;
    /**
     * One listener object is shared by all rows and created on the first fillValues call; its
     * callbacks do nothing.
     */
    private SwipeLayout.SwipeListener swipeListener;
    private OnStoreupActionListener listener;

    public StoreupAdapter(Context context) {
        this.context = context;
        storeups = new ArrayList<>();
        inflater = LayoutInflater.from(context);
    }

    public void setStoreups(List<MyStoreupBean> storeups) {
        this.storeups = storeups == null ? new ArrayList<MyStoreupBean>() : storeups;
        notifyDataSetChanged();
    }

    public void addStoreups(List<MyStoreupBean> storeups) {
        List<MyStoreupBean> list = (storeups == null ? new ArrayList<MyStoreupBean>() : storeups);
        this.storeups.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return storeups.size();
    }

    @Override
    public Object getItem(int position) {
        return storeups.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the row position, so it changes when an earlier row is removed.
        return position;
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        return R.id.swip;
    }

    @Override
    public View generateView(int position, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(R.layout.item_storeup, null);
    }

    @Override
    public void fillValues(final int position, View convertView) {
        TextView delete = (TextView) convertView.findViewById(R.id.item_right_txt);
        ImageView imStoreImage = (ImageView) convertView.findViewById(R.id.im_storeimage);
        TextView tvStoreName = (TextView) convertView.findViewById(R.id.tv_storename);
        TextView tvStoreBusName = (TextView) convertView.findViewById(R.id.tv_storebusname);
        TextView tvStorePrice = (TextView) convertView.findViewById(R.id.tv_storeprice);
        TextView tvStoreTime = (TextView) convertView.findViewById(R.id.tv_storetime);

        final MyStoreupBean storeup = storeups.get(position);
        swipeLayout = (SwipeLayout) convertView.findViewById(getSwipeLayoutResourceId(position));
        if (swipeListener == null) swipeListener = new SwipeLayout.SwipeListener() {
            @Override
            public void onStartOpen(SwipeLayout layout) {

            }

            @Override
            public void onOpen(SwipeLayout layout) {

            }

            @Override
            public void onStartClose(SwipeLayout layout) {

            }

            @Override
            public void onClose(SwipeLayout layout) {

            }

            @Override
            public void onUpdate(SwipeLayout layout, int topOffset, int bottomOffset) {

            }

            @Override
            public void onHandRelease(SwipeLayout layout, float xvel, float yvel) {

            }
        };
        // Removing before adding keeps a reused row from registering the shared listener twice.
        swipeLayout.removeSwipeListener(swipeListener);
        swipeLayout.addSwipeListener(swipeListener);

        swipeLayout.getSurfaceView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is the one at bind time; every setter calls notifyDataSetChanged,
                // so rows refill with current positions after each data change.
                listener.intentClic(storeup, position);
            }
        });

        if (storeup != null) {
            // An empty image path becomes null before loading, and images are resized to 400 by
            // 300.
            Picasso.with(this.context).load(BaseUtils.isEmpty(storeup.getImg()) ? null : storeup.getImg()).resize(400, 300).into(imStoreImage);

            // 名称
            tvStoreName.setText(storeup.getResourcesName());
            // 商家
            tvStoreBusName.setText(storeup.getBussName());
            // 价格
            tvStorePrice.setText(storeup.getResourcesSalePrice() + "元");
            tvStoreTime.setText(storeup.getReceiptDate());

            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Closing all rows before the callback keeps a swiped-open row from staying
                    // open after the list changes.
                    closeAllItems();
                    listener.deleClic(storeup, position);
                }
            });
        }
    }

    /**
     * remove the item from a list
     *
     * @param position the position of the item
     */
    public void removeItem(int position) {
        // Positions of later rows shift down by one; e.g. removing 1 from [a, b, c] leaves c at 1.
        storeups.remove(position);
        notifyDataSetChanged();
    }

    public void setListener(OnStoreupActionListener listener) {
        this.listener = listener;
    }

    public interface OnStoreupActionListener {
        void deleClic(MyStoreupBean storeup, int position);

        void intentClic(MyStoreupBean storeup, int position);
    }
}
