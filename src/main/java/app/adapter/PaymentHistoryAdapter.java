/*
 * Renders payment history records in a ListView. Each row shows the total paid, the payment method
 * and the date above a container of detail blocks built in code. Each detail block holds a title
 * and one inflated line per subject charge. A record with no details gets a single placeholder
 * block instead. Details are sorted in descending order by their numeric title before drawing, and
 * rows reached below the highest position animated so far slide in.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import mj.cust.android.R;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import tw.solvetro.android.bean.PayMentHistoryBean;
import tw.solvetro.android.bean.PayMentHistoryBean.HistoryDetail;
import tw.solvetro.android.bean.PayMentHistoryBean.SubjectDetail;
import tw.solvetro.android.utils.ScreenUtils;

/**
 * desc   : 在线缴费历史记录Adapter
 */

public class PaymentHistoryAdapter extends BaseAdapter {

    /**
     * Highest position already animated; starting at 2 means rows 0 to 2 appear without animation,
     * and each later row animates only the first time scrolling reaches it.
     */
    private int                    lastPosition = 2;
    private Context                context;
    private List<PayMentHistoryBean> history;

    public PaymentHistoryAdapter(Context context) {
        this.context = context;
        this.history = new ArrayList<>();
    }

    /**
     * Stores the given list as it is; it may be null, which getCount and getHistory treat as empty
     * or absent.
     */
    public PaymentHistoryAdapter(Context context, List<PayMentHistoryBean> history) {
        this.context = context;
        this.history = history;
    }

    @Override
    public int getCount() {
        return history == null ? 0 : history.size();
    }

    @Override
    public Object getItem(int position) {
        return getHistory(position);
    }

    public PayMentHistoryBean getHistory(int position) {
        return history == null ? null : history.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final HistoryViewHolder holder;
        if (convertView == null) {
            holder = new HistoryViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_payment_history, null);
            x.view().inject(holder, convertView);
            convertView.setTag(holder);
        } else {
            holder = (HistoryViewHolder) convertView.getTag();
        }

        PayMentHistoryBean item = history.get(position);
        if (item != null) {
            // Clears the container first because a recycled row still holds the previous record's
            // detail views, which would otherwise pile up.
            holder.detailContainer.removeAllViews();
            // The total text is the amount followed by the yuan unit, with the payment method in
            // brackets.
            holder.totalAmount.setText("缴费金额："+item.getBillsAmount()+"元 ("+item.getPayWay()+")");
            holder.dateText.setText(item.getBillsDate());
            // sortDetails reorders the record's own detail list in place, so the bean keeps the
            // new order.
            List<HistoryDetail> details = sortDetails(item.getData());
            if (details != null && details.size() > 0) {
                for (HistoryDetail detail : details) {
                    holder.detailContainer.addView(buildDetailView(detail));
                }
            }else{
                holder.detailContainer.addView(buildEmptyView());
            }
        }
        // Once row 5 animates, lastPosition becomes 5, so showing rows 3 to 5 again does not
        // replay the animation.
        if(position > lastPosition){
            Animation animation = AnimationUtils.loadAnimation(context, (position > lastPosition) ? R.anim.up_from_bottom : R.anim.down_from_top);
            convertView.startAnimation(animation);
            lastPosition = position;
        }
        return convertView;
    }

    /**
     * Builds a block shaped like a detail block that holds only a no-data title, styled the same
     * as buildDetailView's titles.
     */
    private View buildEmptyView() {
        LinearLayoutCompat layoutWrapSlop = new LinearLayoutCompat(context);
        LinearLayoutCompat.LayoutParams layoutParamsWrapSlop = new LinearLayoutCompat.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutWrapSlop.setLayoutParams(layoutParamsWrapSlop);

        LinearLayoutCompat layout = new LinearLayoutCompat(context);
        LinearLayoutCompat.LayoutParams layoutParams = new LinearLayoutCompat.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layout.setLayoutParams(layoutParams);
        layout.setOrientation(LinearLayoutCompat.VERTICAL);

        // The title is 40dp tall with a 20dp left margin, converted through ScreenUtils.dp2px; the
        // text size comes from a dimension resource already in pixels, hence COMPLEX_UNIT_PX.
        AppCompatTextView title = new AppCompatTextView(context);
        LinearLayoutCompat.LayoutParams titleLayoutParams = new LinearLayoutCompat.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                (int) ScreenUtils.dp2px(context, 40)
        );
        titleLayoutParams.setMargins((int) ScreenUtils.dp2px(context, 20), 0, 0, 0);
        title.setLayoutParams(titleLayoutParams);
        title.setGravity(Gravity.CENTER_VERTICAL);
        title.setTextColor(ContextCompat.getColor(context, R.color.mySubTitle));
        title.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.subTitleTextSize));
        title.setText("暂无数据");

        layout.addView(title);
        layoutWrapSlop.addView(layout);
        return layoutWrapSlop;
    }

    /**
     * Builds one detail block: the detail title, then one line per subject charge in list order; a
     * null or empty content list yields the title alone.
     */
    private View buildDetailView(HistoryDetail detail) {
        LinearLayoutCompat layoutWrapSlop = new LinearLayoutCompat(context);
        LinearLayoutCompat.LayoutParams layoutParamsWrapSlop = new LinearLayoutCompat.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutWrapSlop.setLayoutParams(layoutParamsWrapSlop);

        LinearLayoutCompat layout = new LinearLayoutCompat(context);
        LinearLayoutCompat.LayoutParams layoutParams = new LinearLayoutCompat.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layout.setLayoutParams(layoutParams);
        layout.setOrientation(LinearLayoutCompat.VERTICAL);

        AppCompatTextView title = new AppCompatTextView(context);
        LinearLayoutCompat.LayoutParams titleLayoutParams = new LinearLayoutCompat.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                (int) ScreenUtils.dp2px(context, 40)
        );
        titleLayoutParams.setMargins((int) ScreenUtils.dp2px(context, 20), 0, 0, 0);
        title.setLayoutParams(titleLayoutParams);
        title.setGravity(Gravity.CENTER_VERTICAL);
        title.setTextColor(ContextCompat.getColor(context, R.color.mySubTitle));
        title.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.subTitleTextSize));
        title.setText(detail.getTitle());

        layout.addView(title);

        List<SubjectDetail> subjects = detail.getContent();
        if (subjects != null && subjects.size() > 0) {
            for (SubjectDetail subject : subjects) {
                View v = buildSubjectView(subject);
                layout.addView(v);
            }
        }
        layoutWrapSlop.addView(layout);
        return layoutWrapSlop;
    }

    @SuppressLint("StringFormatMatches")
    private View buildSubjectView(SubjectDetail subject) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_payment_history_item, null);
        TextView tvSubject = (TextView) v.findViewById(R.id.tv_subject);
        TextView tvValue = (TextView) v.findViewById(R.id.tv_subject_value);
        tvSubject.setText(subject.getCostName());
        // The charge amount and bill type fill the two arguments of the
        // online_payment_pay_money_history format; the lint suppression above covers that format
        // check.
        tvValue.setText(String.format(context.getString(R.string.online_payment_pay_money_history), subject.getChargeAmount(), subject.getBillType() ));
        return v;
    }

    /**
     * These fields are set by xUtils injection from the annotated ids when getView calls
     * x.view().inject.
     */
    static final class HistoryViewHolder {

        @ViewInject(R.id.tv_all_amount)
        TextView        totalAmount;
        @ViewInject(R.id.tv_date)
        TextView        dateText;
        @ViewInject(R.id.ll_order)
        LinearLayout    detailContainer;
    }

    public void setHistory(List<PayMentHistoryBean> fees) {
        // A null list becomes an empty one before the rows are redrawn.
        this.history = (fees == null) ? new ArrayList<PayMentHistoryBean>() : fees;
        notifyDataSetChanged();
    }

    /**
     * Sorts in descending order by the number formed from the first two dash-separated parts of
     * each title: "12-34" gives 1234 and "12-5" gives 125, so "12-34" comes first. Each title
     * compared must contain a dash and digits in those parts, or parsing throws.
     */
    private List<HistoryDetail> sortDetails(List<HistoryDetail> data) {
        if(data != null && data.size() > 2){
            Collections.sort(data, new Comparator<HistoryDetail>() {
                @Override
                public int compare(HistoryDetail o1, HistoryDetail o2) {
                    String[] o1Time = o1.getTitle().split("-");
                    String[] o2Time = o2.getTitle().split("-");
                    int o1Value = Integer.valueOf(o1Time[0]+o1Time[1]);
                    int o2Value = Integer.valueOf(o2Time[0]+o2Time[1]);
                    // Returns -1 when o1's number is larger, 0 when equal and 1 otherwise, which
                    // gives descending order.
                    return o1Value > o2Value ? -1 : ((o1Value >= o2Value) ? 0 : 1);
                }
            });
        }
        return data;
    }
}
