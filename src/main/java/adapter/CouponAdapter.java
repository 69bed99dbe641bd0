/*
 * Shows collected coupons in a ListView-style list, one row per coupon, with only its balance
 * after a "￥" sign. setData swaps the backing list and redraws, and getView reads from that list
 * by position.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import mj.cust.android.R;

import tw.solvetro.android.bean.CouponBean;

/**
 * 已领取的优惠券
 */
public class CouponAdapter extends BaseAdapter {

    private Context context;
    private List<CouponBean> list = new ArrayList<>();

    public CouponAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<CouponBean> list) {
        // A null argument becomes an empty list so getCount never hits null; a non-null list is
        // kept as the same object, not copied.
        this.list = list == null ? new ArrayList<CouponBean>() : list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates only when there is no recycled row; a recycled row is reused and its text
        // overwritten.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_coupon, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_balance)).setText("￥" + list.get(position).getBalance());
        return convertView;
    }
}
