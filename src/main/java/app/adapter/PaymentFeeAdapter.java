/*
 * Drives an animated expandable list of payment entries for choosing what to pay. Each group is a
 * PayMentBean and each child is one of its MjBillBean bills, and both carry check boxes. Selection
 * state lives on the beans themselves. A group check box click flips that group and all its bills,
 * then adjusts the other groups by title order. selectAll sets everything at once, and toggleBill
 * flips one bill and recomputes its group. setFees, selectAll and group clicks refresh the list
 * and hand the whole list to the FeesSelectedListener.
 */
package app.adapter;

import android.content.Context;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import java.text.Collator;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import mj.cust.android.R;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import tw.solvetro.android.bean.MjBillBean;
import tw.solvetro.android.bean.PayMentBean;
import tw.solvetro.android.view.AnimatedExpandableListView;

/**
 * desc   : 缴费
 */

public class PaymentFeeAdapter extends AnimatedExpandableListView.AnimatedExpandableListAdapter
        implements ExpandableListView.OnChildClickListener {

    /**
     * Fee list shared by the view builders and the selection methods; it may be null after
     * setFees(null), in which case the count and accessor methods return 0 or null.
     */
    private List<PayMentBean> fees;
    private Context           context;
    /**
     * Receives the complete fee list after bulk selection changes; setFees and selectAll call it
     * without a null check, so it must be supplied.
     */
    private FeesSelectedListener listener;

    public PaymentFeeAdapter(Context context, FeesSelectedListener listener) {
        this(context, listener, new ArrayList<PayMentBean>());
    }

    /**
     * Only constructor that assigns state; a null list is replaced by an empty one here, but
     * setFees later stores whatever it is given.
     */
    private PaymentFeeAdapter(Context context, FeesSelectedListener listener, List<PayMentBean> fees) {
        this.context = context;
        this.listener = listener;
        this.fees = (fees == null) ? new ArrayList<PayMentBean>() : fees;
    }

    /**
     * Replaces the list, refreshes the rows and then reports the new list, so the listener always
     * sees the list that is now displayed.
     */
    public void setFees(List<PayMentBean> fees) {
        this.fees = fees;
        this.notifyDataSetChanged();
        listener.onFeesSelected(fees);
    }

    @Override
    public int getGroupCount() {
        return fees != null ? fees.size() : 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return getFee(groupPosition);
    }

    public PayMentBean getFee(int groupPosition) {
        return fees != null ? fees.get(groupPosition) : null;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return getBill(groupPosition, childPosition);
    }

    /**
     * Walks the list, the group and then its bills, returning null when any of the three is null;
     * an out-of-range index still throws from List.get.
     */
    public MjBillBean getBill(int groupPosition, int childPosition) {
        if (fees != null) {
            PayMentBean entry = fees.get(groupPosition);
            if (entry != null) {
                List<MjBillBean> bills = entry.getMjBillBean();
                if (bills != null) {
                    return bills.get(childPosition);
                }
            }
        }

        return null;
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
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public int getRealChildrenCount(int groupPosition) {
        // Counts the bills of one group, giving 0 when the list, the group or its bill list is
        // null.
        if (fees != null) {
            PayMentBean item = fees.get(groupPosition);
            if (item != null) {
                List<MjBillBean> bills = item.getMjBillBean();
                if (bills != null)
                    return bills.size();
            }
        }
        return 0;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        final GroupViewHolder holder;
        // Inflates and injects a holder only for a new view; recycled views reuse the holder
        // stored in their tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_group_fees, null);
            holder = new GroupViewHolder();
            x.view().inject(holder, convertView);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }

        // The arrow icon follows the group's expansion state, not its selection.
        if (isExpanded) {
            holder.selectIcon.setImageResource(R.mipmap.group_select);
        } else {
            holder.selectIcon.setImageResource(R.mipmap.group_unselect);
        }
        PayMentBean item = fees.get(groupPosition);
        if (item != null) {
            holder.title.setText(item.getTitle());
            holder.checkBox.setChecked(item.isSelect());
            // A fresh listener is attached on every bind because a recycled view may now show a
            // different group position.
            holder.checkBox.setOnClickListener(new GroupSelectClickListener(groupPosition));
        }
        return convertView;
    }

    @Override
    public View getRealChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        final ChildViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_group_item_fees, null);
            holder = new ChildViewHolder();
            x.view().inject(holder, convertView);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }
        PayMentBean item = fees.get(groupPosition);
        if (item != null) {
            List<MjBillBean> bills = item.getMjBillBean();
            if (bills != null && bills.size() > 0) {
                MjBillBean bill = bills.get(childPosition);
                holder.checkBox.setChecked(bill.isSelect());
                // The child check box cannot be clicked; its state changes only through
                // toggleBill, selectAll or a group click, and the list redraws it on the next
                // bind.
                holder.checkBox.setClickable(false);
                holder.costName.setText(bill.getCostname());
                //实际应缴显示
                double waivamount = bill.getWaivamount();
                double precamount = bill.getPrecamount();
                // The shown amount is waivamount plus precamount, formatted by the
                // online_payment_pay_money string and prefixed with a yuan sign; for example, 12.5
                // and 7.5 pass 20.0 to the format.
                holder.debtsAmount.setText("￥"+ String.format(context.getString(R.string.online_payment_pay_money), (waivamount + precamount)));
            }
        }
        return convertView;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // Returning true consumes child clicks, so the list takes no default action on them.
        return true;
    }

    /**
     * 全选或者反选
     *
     * @param selectAll
     */
    public void selectAll(boolean selectAll) {

        // Sets every bill and every group to the given state; null groups are skipped, and a group
        // without bills still gets its own flag set.
        if (fees != null && fees.size() > 0) {
            for (PayMentBean item : fees) {
                if (item != null) {
                    List<MjBillBean> bills = item.getMjBillBean();
                    if (bills != null && bills.size() > 0) {
                        for (MjBillBean bill : bills) {
                            bill.setSelect(selectAll);
                        }
                    }
                    item.setSelect(selectAll);
                }
            }
        }

        // Refreshes and reports even when the list is empty or null, so the listener may receive
        // null.
        notifyDataSetChanged();
        listener.onFeesSelected(fees);
    }

    /**
     * 切换 每一个 账单的选择状态
     *
     * @param childPosition
     * @param groupPosition
     */
    public void toggleBill(int childPosition, int groupPosition) {
        // Both positions must be valid and the group and its bill list non-null, since these
        // lookups are unchecked.
        List<MjBillBean> bills = fees.get(groupPosition).getMjBillBean();
        MjBillBean bill = bills.get(childPosition);
        bill.setSelect(!bill.isSelect());

        // The group ends up checked only when every bill is checked after the flip; with three
        // bills of which two are checked, checking the third checks the group, and unchecking any
        // one clears it.
        int billCount = bills.size();
        boolean isAllChecked = true;
        for (int i = 0; i < billCount; i++) {
            MjBillBean mBill = bills.get(i);
            isAllChecked = isAllChecked & mBill.isSelect();
        }
        fees.get(groupPosition).setSelect(isAllChecked);

        // Redraws the rows without calling the listener.
        notifyDataSetChanged();
    }

    /**
     * These fields are set by xUtils view injection from the ids in their annotations when
     * getGroupView calls x.view().inject.
     */
    static final class GroupViewHolder {

        @ViewInject(R.id.cb_group_all_select)
        AppCompatCheckBox checkBox;
        @ViewInject(R.id.tv_group_text)
        AppCompatTextView title;
        @ViewInject(R.id.iv_group_select)
        AppCompatImageView selectIcon;

    }

    static final class ChildViewHolder {

        @ViewInject(R.id.cb_item_select)
        AppCompatCheckBox checkBox;
        @ViewInject(R.id.tv_item_cost_name)
        AppCompatTextView costName;
        @ViewInject(R.id.tv_item_debts_amount)
        AppCompatTextView debtsAmount;
        @ViewInject(R.id.tv_item_waiv_amount)
        AppCompatTextView waivAmount;

    }

    class ChildClickListener implements View.OnClickListener {
        private int groupIndex;
        private int childIndex;

        ChildClickListener(int groupIndex, int childIndex) {
            this.groupIndex = groupIndex;
            this.childIndex = childIndex;

        }

        @Override
        public void onClick(View v) {
        }
    }

    /**
     * Handles a group check box click for the group position captured when the view was bound.
     */
    class GroupSelectClickListener implements View.OnClickListener {
        private int groupIndex;

        GroupSelectClickListener(int groupIndex) {
            this.groupIndex = groupIndex;
        }

        @Override
        public void onClick(View v) {
            PayMentBean Group = fees.get(groupIndex);
            // Flips the group, then forces each of its bills to the group's new state; the group's
            // bill list must be non-null.
            Group.setSelect(!Group.isSelect());

            boolean isChecked = Group.isSelect();

            List<MjBillBean> Bills = Group.getMjBillBean();
            int billCount = Bills.size();
            for (int j = 0; j < billCount; j++) {
                MjBillBean bill = Bills.get(j);
                bill.setSelect(isChecked);
            }
            // syncSelection spreads the change to the other groups, then setFees refreshes and
            // notifies the listener with the same list instance.
            setFees(syncSelection(Group, fees));
        }

    }

    /**
     * Spreads a group's state across the list by title order under Chinese-locale collation. When
     * the entry is now selected, every group whose title sorts before it is selected along with
     * its bills. When it is deselected, every group sorting after it is cleared along with its
     * bills. Groups with an equal title, including the entry itself, are left as they are, and
     * null groups are skipped. With titles A, B and C, selecting B also selects A, and deselecting
     * B also clears C. Returns the same list, mutated in place.
     */
    private List<PayMentBean> syncSelection(PayMentBean entry, List<PayMentBean> entries) {
        if (entries == null) {
            return null;
        }

        if (entry == null) {
            return entries;
        }

        int count = entries.size();
        for (int i = 0; i < count; i++) {
            PayMentBean feeEntry = entries.get(i);
            if (feeEntry == null) {
                continue;
            }
            // Titles are compared under Chinese collation rules rather than raw character values.
            int compareResult = Collator.getInstance(Locale.CHINA)
                    .compare(feeEntry.getTitle(), entry.getTitle());
            boolean selected = entry.isSelect();
            if (compareResult < 0 && selected) {
                feeEntry.setSelect(true);
                // The bill list of every group that changes must be non-null here.
                int childCount = feeEntry.getMjBillBean().size();
                for (int j = 0; j < childCount; j++) {
                    feeEntry.getMjBillBean().get(j).setSelect(true);
                }
            }
            if (compareResult > 0 && !selected) {
                feeEntry.setSelect(false);
                int childCount = feeEntry.getMjBillBean().size();
                for (int j = 0; j < childCount; j++) {
                    feeEntry.getMjBillBean().get(j).setSelect(false);
                }
            }
        }

        return entries;
    }

    /**
     * Callback that receives the adapter's own fee list after bulk selection changes, not a copy.
     */
    public interface FeesSelectedListener {
        void onFeesSelected(List<PayMentBean> fees);
    }
}
