/*
 * Lists the user's submitted suggestions, each row showing the suggestion text, its issue date and
 * its reply status. setData swaps the list, and getReplyItem gives callers the typed bean that
 * getItem returns only as Object.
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
import tw.solvetro.android.bean.AikaReplyBean;
import tw.solvetro.android.utils.DateUtils;

/**
 * 爱咔：我提交的建议列表
 */
public class ReplyListAdapter extends BaseAdapter {

    private Context context;
    private List<AikaReplyBean> replyList = new ArrayList<>();

    public ReplyListAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<AikaReplyBean> list) {
        // Null becomes an empty list, so getCount and getView still work with no data.
        replyList = list == null ? new ArrayList<AikaReplyBean>() : list;
        notifyDataSetChanged();
    }

    public AikaReplyBean getReplyItem(int position) {
        return replyList.get(position);
    }

    @Override
    public int getCount() {
        return replyList.size();
    }

    @Override
    public Object getItem(int position) {
        return getReplyItem(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_aika_reply, parent, false);
        }
        // Each bind rewrites all three text fields, so a recycled row never keeps text from the
        // bean it showed before; the issue date goes through DateUtils.ConvertTime with two
        // patterns instead of being shown raw.
        AikaReplyBean bean = replyList.get(position);
        ((TextView) convertView.findViewById(R.id.tv_content)).setText(bean.getSuggestionsContent());
        ((TextView) convertView.findViewById(R.id.tv_date)).setText(DateUtils.ConvertTime(bean.getIssueDate(), "yyyy/MM/dd HH:mm:ss", "yyyy-MM-dd HH:mm:ss"));
        ((TextView) convertView.findViewById(R.id.tv_state)).setText(bean.getReplyStats());
        return convertView;
    }
}
