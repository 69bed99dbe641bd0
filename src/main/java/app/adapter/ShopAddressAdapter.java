/*
 * Lists shipping addresses, splitting each stored address string into a recipient name and the
 * address proper, and shows the phone number. Every bind wires four click targets on the row (the
 * row itself, edit, delete, set default) to the matching ShopAddressItemListener callback with
 * that row's bean. The listener is read when a click happens, not when the row is bound.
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

import tw.solvetro.android.bean.ShopAddressBean;

/**
 * 收货地址列表；地址存作 "收件人,地址"
 */
public class ShopAddressAdapter extends BaseAdapter {

    private Context context;
    private List<ShopAddressBean> list = new ArrayList<>();
    /**
     * Receives all four row actions; holds whatever setItemListener last stored.
     */
    private ShopAddressItemListener listener;

    public ShopAddressAdapter(Context context) {
        this.context = context;
    }

    public void setItemListener(ShopAddressItemListener listener) {
        this.listener = listener;
    }

    public void setData(List<ShopAddressBean> list) {
        this.list = list == null ? new ArrayList<ShopAddressBean>() : list;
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_shop_address, parent, false);
        }
        // Final so the anonymous click listeners below capture the bean for this position.
        final ShopAddressBean bean = list.get(position);
        // A null address is treated as empty, which leaves both the name and address fields blank.
        String address = bean.getAddress() == null ? "" : bean.getAddress();
        // Limit 2 splits only at the first comma: "Recipient,12 Main St, Unit 3" gives name
        // "Recipient" and address "12 Main St, Unit 3". With no comma the array has one element,
        // so the whole string fills both fields.
        String[] s = address.split(",", 2);
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(s[0]);
        ((TextView) convertView.findViewById(R.id.tv_address)).setText(s.length >= 2 ? s[1] : address);
        ((TextView) convertView.findViewById(R.id.tv_phone)).setText(bean.getMobile());
        // Listeners are replaced on every bind so a recycled row reports the bean it now shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(v, bean);
            }
        });
        convertView.findViewById(R.id.tv_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onEditClick(v, bean);
            }
        });
        convertView.findViewById(R.id.tv_del).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onDelClick(v, bean);
            }
        });
        convertView.findViewById(R.id.tv_default).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onSetDefaultClick(v, bean);
            }
        });
        return convertView;
    }

    /**
     * Row-action callbacks; each gets the clicked view and that row's bean.
     */
    public interface ShopAddressItemListener {
        void onEditClick(View v, ShopAddressBean bean);

        void onDelClick(View v, ShopAddressBean bean);

        void onItemClick(View v, ShopAddressBean bean);

        void onSetDefaultClick(View v, ShopAddressBean bean);
    }
}
