/*
 * Lists monthly bill lines in a ListView, one row per MjMonthBillBean showing the cost name and
 * the amount due. Rows reuse an xUtils-injected BillViewHolder kept in the view's tag. A row
 * further down than any shown before slides in with an animation. setBills replaces the data and
 * refreshes the rows.
 */
package app.adapter;

import android.content.Context;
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

import tw.solvetro.android.bean.MjMonthBillBean;

public class MonthBillAdapter extends BaseAdapter {

    private Context context;
    private List<MjMonthBillBean> bills;
    /**
     * Highest row position that has already animated. Starting at 2 means rows 0 to 2 never
     * animate.
     */
    private int lastAnimatedPosition = 2;

    public MonthBillAdapter(Context context) {
        this.context = context;
        this.bills = new ArrayList<>();
    }

    /**
     * Keeps the caller's list by reference; a null list gives a count of zero.
     */
    public MonthBillAdapter(Context context, List<MjMonthBillBean> bills) {
        this.context = context;
        this.bills = bills;
    }

    @Override
    public int getCount() {
        return bills == null ? 0 : bills.size();
    }

    @Override
    public Object getItem(int position) {
        return getBill(position);
    }

    public MjMonthBillBean getBill(int position) {
        // Returns null when there is no list; otherwise an out-of-range position throws from
        // List.get.
        return bills == null ? null : bills.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BillViewHolder billViewHolder;

        if(convertView == null) {
            billViewHolder = new BillViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_bill, null);
            x.view().inject(billViewHolder, convertView);
            convertView.setTag(billViewHolder);
        }

        else {
            billViewHolder = (BillViewHolder) convertView.getTag();
        }

        MjMonthBillBean bill = bills.get(position);
        if(bill != null) {
            billViewHolder.subjectView.setText(bill.getCostname());
            // Formats the amount with two decimals between a yuan sign and a 元 suffix. For
            // example, a due amount of 12.5 shows as "￥12.50元".
            billViewHolder.amountView.setText("￥" + String.format("%.2f", bill.getDueamount()) + "元");
        }

        // Only a row past the highest position animated so far slides up. For example, first
        // showing row 4 animates it and sets the mark to 4, and scrolling back to row 3 plays
        // nothing.
        if(position > lastAnimatedPosition) {
            Animation animation = AnimationUtils.loadAnimation(context, position > lastAnimatedPosition ? R.anim.up_from_bottom : R.anim.down_from_top);
            convertView.startAnimation(animation);
            lastAnimatedPosition = position;
        }
        return convertView;
    }

    static final class BillViewHolder {
        @ViewInject(R.id.tv_month_bill_subject)
        AppCompatTextView subjectView;
        @ViewInject(R.id.tv_month_bill_amount)
        AppCompatTextView amountView;
    }

    public void setBills(List<MjMonthBillBean> bills) {
        // A null list becomes an empty one, so getCount and getView never meet null.
        this.bills = bills == null ? new ArrayList<MjMonthBillBean>() : bills;
        notifyDataSetChanged();
    }
}
