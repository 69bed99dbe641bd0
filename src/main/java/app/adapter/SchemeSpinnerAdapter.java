/*
 * Feeds payment scheme beans to a spinner-style list, showing each scheme's name and storing its
 * id on the label as a tag. setSchemes swaps the list and invalidates the current views.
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

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import tw.solvetro.android.bean.MjPaySchemeBean;
import tw.solvetro.android.utils.BaseUtils;

/**
 * desc   : 缴费方案
 */

public class SchemeSpinnerAdapter extends BaseAdapter {

    private Context              context;
    private List<MjPaySchemeBean> schemes;

    public SchemeSpinnerAdapter(Context context) {
        this.context = context;
        this.schemes = new ArrayList<>();
    }

    public void setSchemes(List<MjPaySchemeBean> schemes) {
        this.schemes = (schemes == null) ? new ArrayList<MjPaySchemeBean>() : schemes;
        // Uses notifyDataSetInvalidated rather than notifyDataSetChanged, telling observers that
        // the old data is no longer valid.
        this.notifyDataSetInvalidated();
    }

    @Override
    public int getCount() {
        return schemes != null ? schemes.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return getScheme(position);
    }

    /**
     * Returns null only when the list is null; an out-of-range position throws from List.get.
     */
    public MjPaySchemeBean getScheme(int position) {
        return this.schemes != null ? this.schemes.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final SchemeViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_spinner, null);
            holder = new SchemeViewHolder();
            x.view().inject(holder, convertView);
            convertView.setTag(holder);
        } else {
            holder = (SchemeViewHolder) convertView.getTag();
        }

        MjPaySchemeBean bean = schemes.get(position);
        if (bean != null) {
            // The text is the trimmed scheme name, or empty text when BaseUtils.isEmpty reports
            // the name as empty.
            holder.label.setText(BaseUtils.isEmpty(bean.getSchemename()) ? "" : bean.getSchemename().trim());
            // The trimmed scheme id is kept as the label's tag, or an empty string when isEmpty
            // reports it as empty, so code holding the view can read the id without the bean.
            holder.label.setTag(BaseUtils.isEmpty(bean.getSchemeid()) ? "" : bean.getSchemeid().trim());
        }
        return convertView;
    }

    class SchemeViewHolder {

        /**
         * Set by xUtils injection when getView calls x.view().inject.
         */
        @ViewInject(R.id.tv_item)
        TextView label;

    }
}
