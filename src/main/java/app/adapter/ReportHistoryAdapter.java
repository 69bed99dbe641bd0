/*
 * Binds report-history beans into recycled rows of a ListView-style BaseAdapter. Each row shows
 * the incident time, an optional community-building label, the content, a colored progress line
 * and a fixed "view details" prompt. The progress line is worked out from the dispatch state and
 * the overall state. The list comes from the constructor, from setReports, which replaces it, or
 * from addReports, which appends to it; both methods call notifyDataSetChanged so the list view
 * asks again for getCount and getView. Rows are recycled through a ViewHolder kept as the view
 * tag, and lastPosition, shared across getView calls, limits the slide-in animation to rows past
 * the furthest one already shown.
 */
package app.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

import mj.cust.android.R;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import tw.solvetro.android.bean.ReportHistoryBean;
import tw.solvetro.android.utils.BaseUtils;
import tw.solvetro.android.utils.DateUtils;

/**
 * 报事记录适配器
 */
public class ReportHistoryAdapter extends BaseAdapter {

    private Context context;
    private List<ReportHistoryBean> reports;
    // 上一次 item 位置，用于动画加载
    private int lastPosition = 2;

    public ReportHistoryAdapter(Context context) {
        this.context = context;
        reports = new ArrayList<>();
    }

    /**
     * Keeps the caller's list object itself rather than a copy made here, so a later addReports
     * appends into that same list. A null list is tolerated by getCount and getItem.
     */
    public ReportHistoryAdapter(Context context, List<ReportHistoryBean> reports) {
        this.context = context;
        this.reports = reports;
    }

    @Override
    public int getCount() {
        return reports == null ? 0 : reports.size();
    }

    @Override
    public ReportHistoryBean getItem(int position) {
        return reports == null ? null : reports.get(position);
    }

    public ReportHistoryBean getReport(int position) {
        return getItem(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated once and its annotated ViewHolder fields are filled by xUtils
        // injection. Recycled rows reuse the holder from the tag, so any view not set below keeps
        // the value from the row it last showed.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_report_history, null);
            x.view().inject(holder, convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ReportHistoryBean report = reports.get(position);
        if (report != null) {
            // The same pattern is passed as both input and output format. It is picked by whether
            // the stored value contains '-': with a dash it uses "yyyy-MM-dd HH:mm:ss", otherwise
            // the slash form.
            holder.dateText.setText(DateUtils.ConvertTime(report.getIncidentDate(),
                    report.getIncidentDate().contains("-") ? "yyyy-MM-dd HH:mm:ss" : "yyyy/MM/dd HH:mm:ss",
                    report.getIncidentDate().contains("-") ? "yyyy-MM-dd HH:mm:ss" : "yyyy/MM/dd HH:mm:ss"));
            // A public-area report (公区报事) has no room, so the label is hidden. Any other place
            // shows commName-buildName.
            if (report.getIncidentPlace().equals("公区报事")) {
                holder.roomSignLayout.setVisibility(View.GONE);
            } else {
                holder.roomSignLayout.setVisibility(View.VISIBLE);
                holder.roomSignText.setText(report.getCommName() + "-" + report.getBuildName());
            }
            holder.contentText.setText(report.getIncidentContent());
            // With a dispatch state present, the progress line is chosen by the checks below in
            // order. The two later ifs run after the first pair and may overwrite the text it set.
            if (!BaseUtils.isEmpty(report.getDispTypeState())) {
                if (report.getState().equals("已完结")) {
                    // A completed report colors the whole 17-character line (3 + 4 + 3 + 4 + 3
                    // characters).
                    SpannableStringBuilder style = new SpannableStringBuilder("已受理 -> 已派单 -> 已处理");
                    style.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.styleBg)),
                            0, "已受理 -> 已派单 -> 已处理".length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    holder.stateText.setText(style);
                } else if ("".equals(report.getDispTypeState()) || "null".equals(report.getDispTypeState()) &&
                        report.getState().equals("未完结")) {
                    SpannableStringBuilder style = new SpannableStringBuilder("已受理 -> 未派单 -> 未处理");
                    // End index 6 colors "已受理 ->" (characters 0 to 5), marking only the first
                    // stage as reached.
                    style.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.styleBg)),
                            0, 6, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    holder.stateText.setText(style);
                }
                // Dispatched but not completed: end index 13 colors through "已受理 -> 已派单 ->", two
                // of the three stages.
                if (report.getDispTypeState().equals("已分派") && !report.getState().equals("已完结")) {
                    SpannableStringBuilder style = new SpannableStringBuilder("已受理 -> 已派单 -> 未处理");
                    style.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.styleBg)),
                            0, 13, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    holder.stateText.setText(style);
                }
                // An undispatched report gets the first-stage-only line whatever its overall
                // state, so this replaces the completed line set above.
                if (report.getDispTypeState().equals("未分派")) {
                    SpannableStringBuilder style = new SpannableStringBuilder("已受理 -> 未派单 -> 未处理");
                    style.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.styleBg)),
                            0, 6, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    holder.stateText.setText(style);
                }
            } else {
                // Without a dispatch state only an overdue report shows a status, colored in full.
                // Any other state clears the text.
                if ("已逾期".equals(report.getState())) {
                    SpannableStringBuilder style = new SpannableStringBuilder(report.getState());
                    style.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.styleBg)),
                            0, report.getState().length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    holder.stateText.setText(style);
                } else {
                    holder.stateText.setText("");
                }
            }
            SpannableStringBuilder style = new SpannableStringBuilder("点击查看详情");
            style.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.styleBg)),
                    0, "点击查看详情".length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            holder.detailText.setText(style);
        }
        // Example: with lastPosition 2, showing row 3 animates and sets lastPosition to 3; showing
        // row 1 afterwards does not animate.
        if (position > lastPosition) {
            convertView.startAnimation(AnimationUtils.loadAnimation(context, position > lastPosition ?
                    R.anim.up_from_bottom : R.anim.down_from_top));
            lastPosition = position;
        }
        return convertView;
    }

    /**
     * 添加报事记录
     */
    public void addReports(List<ReportHistoryBean> reportHistory) {
        // Recreates the list when the two-argument constructor was given null. Appending into a
        // caller-supplied list changes that list as well.
        if (reports == null) {
            reports = new ArrayList<>();
        }
        reports.addAll(reportHistory);
        notifyDataSetChanged();
    }

    /**
     * 设置报事记录
     */
    public void setReports(List<ReportHistoryBean> reports1) {
        // A null argument becomes an empty list, so later addReports calls always have a list to
        // append to.
        if (reports1 == null) {
            reports1 = new ArrayList<>();
        }

        this.reports = reports1;
        notifyDataSetChanged();
    }

    static final class ViewHolder {
        @ViewInject(R.id.tv_report_date)
        AppCompatTextView dateText;
        @ViewInject(R.id.ll_roomsign)
        LinearLayoutCompat roomSignLayout;
        @ViewInject(R.id.tv_report_roomsign)
        AppCompatTextView roomSignText;
        @ViewInject(R.id.tv_report_content)
        AppCompatTextView contentText;
        @ViewInject(R.id.tv_report_state)
        AppCompatTextView stateText;
        @ViewInject(R.id.tv_report_detail)
        AppCompatTextView detailText;
    }
}
