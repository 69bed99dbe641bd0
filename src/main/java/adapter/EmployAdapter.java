/*
 * Lists coupon usage records, each row showing the order id, the amount spent as "-￥" plus the
 * value, and the use date. setData replaces the list for a fresh first page, while addData appends
 * later pages to that same list and then redraws.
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

import tw.solvetro.android.bean.EmployBean;

/**
 * 优惠券使用记录，分页时 addData 接在后面
 */
public class EmployAdapter extends BaseAdapter {

    private Context context;
    private List<EmployBean> list = new ArrayList<>();

    public EmployAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<EmployBean> list) {
        // Null becomes an empty list; otherwise the caller's list object itself is kept, not
        // copied.
        this.list = list == null ? new ArrayList<EmployBean>() : list;
        notifyDataSetChanged();
    }

    public void addData(List<EmployBean> list) {
        if (list != null) {
            // Appends into whatever list setData stored, so a list passed to setData grows as
            // well; a null page adds nothing but still redraws.
            this.list.addAll(list);
        }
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
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_employ, parent, false);
        }
        EmployBean bean = list.get(position);
        ((TextView) convertView.findViewById(R.id.tv_order)).setText("订单号：" + bean.getOrderId());
        ((TextView) convertView.findViewById(R.id.tv_amount)).setText("-￥" + bean.getAmount());
        ((TextView) convertView.findViewById(R.id.tv_date)).setText(bean.getUseDate());
        return convertView;
    }
}
