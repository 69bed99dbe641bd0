/*
 * Shows a shopping cart in an animated expandable list, grouping items by store id so that each
 * store can be paid separately. setData builds the groups and clears the selection so every item
 * starts checked. The unchecked set is the only selection state, and selectChild toggles an item
 * in or out of it. Group rows total the checked items of their store and hand them to the listener
 * on pay, while child rows show one item's unit price and count and report count changes and
 * deletes to the listener.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import mj.cust.android.R;

import tw.solvetro.android.bean.CommunityBean;
import tw.solvetro.android.bean.PropertyDetailBean;
import tw.solvetro.android.bean.ShopCartInfoBean;
import tw.solvetro.android.model.impl.CommunityModelImpl;
import tw.solvetro.android.utils.BaseUtils;
import tw.solvetro.android.view.AnimatedExpandableListView;

/**
 * 购物车：按商家分组，每组可单独结算；商品默认勾选，点一下取消/勾选
 */
public class ShopCartAdapter extends AnimatedExpandableListView.AnimatedExpandableListAdapter {

    private Context context;
    private ShopCartItemListener listener;
    /**
     * One list per store in first-seen order; each inner list holds at least one item, since a
     * group is only created when an item is about to be added to it.
     */
    private List<List<ShopCartInfoBean>> groups = new ArrayList<>();
    /**
     * Items the user has deselected; anything not in here counts as checked. Membership relies on
     * ShopCartInfoBean's equals and hashCode.
     */
    private Set<ShopCartInfoBean> unchecked = new HashSet<>();

    public ShopCartAdapter(Context context, ShopCartItemListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setData(List<ShopCartInfoBean> list) {
        // LinkedHashMap keeps stores in the order their first item appears in the input; items
        // sharing a store id, including a null id, land in one group.
        Map<String, List<ShopCartInfoBean>> byStore = new LinkedHashMap<>();
        if (list != null) {
            for (ShopCartInfoBean bean : list) {
                List<ShopCartInfoBean> group = byStore.get(bean.getBussId());
                if (group == null) {
                    group = new ArrayList<>();
                    byStore.put(bean.getBussId(), group);
                }
                group.add(bean);
            }
        }
        groups = new ArrayList<>(byStore.values());
        // Cleared because new beans replace the old ones, so every item of a fresh list starts
        // checked.
        unchecked.clear();
        notifyDataSetChanged();
    }

    /**
     * Arguments come child first and group second, the reverse of getChild. remove returns false
     * when the bean was checked, so it is then added to unchecked; a second call removes it again.
     */
    public void selectChild(int childPosition, int groupPosition) {
        ShopCartInfoBean bean = getChild(groupPosition, childPosition);
        if (!unchecked.remove(bean)) {
            unchecked.add(bean);
        }
        notifyDataSetChanged();
    }

    /** 单价：规格加价 + 售价 - 优惠 */
    private static double unitPrice(ShopCartInfoBean bean) {
        // Example: sale price 20, discount 5 and one spec priced 3 give 20 - 5 + 3 = 18.
        double price = bean.getResourcesSalePrice() - bean.getResourcesDisCountPrice();
        if (bean.getProperty() != null) {
            for (PropertyDetailBean pro : bean.getProperty()) {
                price += pro.getPrice();
            }
        }
        return price;
    }

    /**
     * Builds a new list of this group's items that are not in unchecked, keeping group order.
     */
    private List<ShopCartInfoBean> checked(int groupPosition) {
        List<ShopCartInfoBean> list = new ArrayList<>();
        for (ShopCartInfoBean bean : groups.get(groupPosition)) {
            if (!unchecked.contains(bean)) list.add(bean);
        }
        return list;
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public List<ShopCartInfoBean> getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public ShopCartInfoBean getChild(int groupPosition, int childPosition) {
        return groups.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        // Ids here are plain positions, so they are declared unstable.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public int getRealChildrenCount(int groupPosition) {
        return groups.get(groupPosition).size();
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_shop_cart_group, parent, false);
        }
        List<ShopCartInfoBean> group = groups.get(groupPosition);
        final List<ShopCartInfoBean> checked = checked(groupPosition);
        double sum = 0;
        double coupon = 0;
        // Only checked items count. Example: two units at 18 that support coupons with a
        // MaximumCouponMoney of 1.5 give sum 36 and coupon 3.
        for (ShopCartInfoBean bean : checked) {
            sum += bean.getNumber() * unitPrice(bean);
            // 支持优惠券的商品每件可抵扣 MaximumCouponMoney
            if ("是".equals(bean.getIsSupportCoupon())) {
                coupon += bean.getNumber() * bean.getMaximumCouponMoney();
            }
        }
        // Final copy so the pay click listener can capture the coupon total.
        final double couponSum = coupon;
        // Every group holds at least one item, so index 0 exists; an empty store name shows "商家".
        String name = group.get(0).getBussName();
        ((TextView) convertView.findViewById(R.id.tv_buss_name)).setText(BaseUtils.isEmpty(name) ? "商家" : name);
        ((TextView) convertView.findViewById(R.id.tv_group_amount)).setText(String.format(context.getString(R.string.shop_amount), sum));
        convertView.findViewById(R.id.btn_pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The community is looked up at click time, and corpId 0 is sent when there is
                // none.
                CommunityBean community = new CommunityModelImpl().getCommunity();
                // Sends the checked list computed at this bind; selectChild and count changes call
                // notifyDataSetChanged, which rebinds and recomputes it.
                listener.onPayOnClick(v, checked, couponSum, community == null ? 0 : community.getCorpID());
            }
        });
        return convertView;
    }

    @Override
    public View getRealChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_shop_cart_child, parent, false);
        }
        final ShopCartInfoBean bean = getChild(groupPosition, childPosition);
        ((ImageView) convertView.findViewById(R.id.iv_select)).setImageResource(
                unchecked.contains(bean) ? R.mipmap.unselect : R.mipmap.select);
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(bean.getResourcesName());
        // Spec names joined by commas, e.g. specs "Red" and "L" give "Red,L"; no specs give an
        // empty string.
        String property = "";
        if (bean.getProperty() != null) {
            for (PropertyDetailBean pro : bean.getProperty()) {
                property += (property.isEmpty() ? "" : ",") + pro.getSpecName();
            }
        }
        ((TextView) convertView.findViewById(R.id.tv_property)).setText(property);
        ((TextView) convertView.findViewById(R.id.tv_amount)).setText(String.format(context.getString(R.string.shop_amount), unitPrice(bean)));
        ((TextView) convertView.findViewById(R.id.tv_count)).setText(String.valueOf(bean.getNumber()));
        convertView.findViewById(R.id.btn_minus).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The count never drops below 1 through this button; at 1 the click does nothing
                // and the listener is not told.
                if (bean.getNumber() > 1) {
                    bean.setNumber(bean.getNumber() - 1);
                    // The bean is changed in place, then the list redraws so the row and group
                    // total reflect the new count, then the listener is told.
                    notifyDataSetChanged();
                    listener.onBuyCountChanged(bean);
                }
            }
        });
        convertView.findViewById(R.id.btn_plus).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bean.setNumber(bean.getNumber() + 1);
                notifyDataSetChanged();
                listener.onBuyCountChanged(bean);
            }
        });
        convertView.findViewById(R.id.btn_del).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removal is left to the listener; groups here change only through setData.
                listener.onShopDelted(v, bean);
            }
        });
        return convertView;
    }

    public interface ShopCartItemListener {
        void onBuyCountChanged(ShopCartInfoBean bean);

        /**
         * @param couponSum 所选商品可用优惠券抵扣的金额
         */
        void onPayOnClick(View v, List<ShopCartInfoBean> list, double couponSum, int corpId);

        void onShopDelted(View v, ShopCartInfoBean bean);
    }
}
