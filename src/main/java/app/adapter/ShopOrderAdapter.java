/*
 * Lists shop orders with store name, state, goods and amount, plus up to four action buttons whose
 * visibility follows the paid and received flags. setList replaces the orders, addList appends
 * later pages, and remove drops one row, for example after the listener handles a delete for that
 * position. Each bind sets every button's visibility and click target through action, reporting to
 * OnOrderActionListener.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import mj.cust.android.R;

import tw.solvetro.android.bean.ShopOrderBean;
import tw.solvetro.android.bean.ShopOrderItemBean;

/**
 * 我的订单：未付款可继续支付或删除，待收货可确认收货，已收货可评价或删除
 */
public class ShopOrderAdapter extends BaseAdapter {

    private Context context;
    private List<ShopOrderBean> list = new ArrayList<>();
    private OnOrderActionListener listener;

    public ShopOrderAdapter(Context context, OnOrderActionListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setList(List<ShopOrderBean> list) {
        this.list = list == null ? new ArrayList<ShopOrderBean>() : list;
        notifyDataSetChanged();
    }

    public void addList(List<ShopOrderBean> list) {
        // Appends into the list stored by setList, which is the caller's own list when one was
        // given; null adds nothing but still redraws.
        if (list != null) {
            this.list.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Later rows shift up by one; the position must lie within the list.
     */
    public void remove(int position) {
        list.remove(position);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public ShopOrderBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_shop_order, parent, false);
        }
        final ShopOrderBean order = list.get(position);
        // Both flags come from exact string matches, so any other value, null included, counts as
        // false.
        boolean paid = "已付款".equals(order.getIsPay());
        // State text: unpaid shows 待付款 whatever the receive flag says, paid and received shows
        // 已收货, and paid but not received shows 待收货.
        boolean received = "已收货".equals(order.getIsReceive());
        ((TextView) convertView.findViewById(R.id.tv_buss_name)).setText(order.getBussName());
        ((TextView) convertView.findViewById(R.id.tv_state)).setText(!paid ? "待付款" : received ? "已收货" : "待收货");
        // One "name ×quantity" line per detail item, e.g. two items give "A ×2" and "B ×1" on
        // separate lines; no details give an empty string.
        String goods = "";
        if (order.getDetails() != null) {
            for (ShopOrderItemBean item : order.getDetails()) {
                goods += (goods.isEmpty() ? "" : "\n") + item.getResourcesName() + " ×" + item.getQuantity();
            }
        }
        ((TextView) convertView.findViewById(R.id.tv_goods)).setText(goods);
        ((TextView) convertView.findViewById(R.id.tv_amount)).setText(String.format(context.getString(R.string.shop_amount), order.getAmount()));
        // Buttons: unpaid shows pay and delete; paid but not received shows confirm only; paid and
        // received shows delete and evaluate.
        action(convertView, R.id.btn_pay, !paid, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onPay(order);
            }
        });
        action(convertView, R.id.btn_del, !paid || received, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the position captured at this bind, which the listener can hand to
                // remove.
                listener.onDel(order, position);
            }
        });
        action(convertView, R.id.btn_confirm, paid && !received, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onConfirm(order);
            }
        });
        action(convertView, R.id.btn_eval, paid && received, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onEval(order);
            }
        });
        return convertView;
    }

    /**
     * Visibility is set on every bind, shown or hidden, because a recycled row keeps the previous
     * order's visibility; the click listener is attached even to a hidden button.
     */
    private static void action(View row, int id, boolean visible, View.OnClickListener click) {
        View button = row.findViewById(id);
        button.setVisibility(visible ? View.VISIBLE : View.GONE);
        button.setOnClickListener(click);
    }

    public interface OnOrderActionListener {
        void onPay(ShopOrderBean order);

        void onDel(ShopOrderBean order, int position);

        void onConfirm(ShopOrderBean order);

        void onEval(ShopOrderBean order);
    }
}
