/*
 * Backs a list of cities in which one city is highlighted, and supports letter-based fast
 * scrolling through SectionIndexer. Each row reuses a view holder kept in the row's tag. Tapping a
 * name records it as the selected city, reports it to the listener and redraws the list so the
 * highlight moves. Until a city is tapped, or after setCities replaces the data, the first row is
 * highlighted as the default choice. Section lookups read the first character of each city's sort
 * letters, so the list is expected to be ordered by those letters.
 */
package app.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import mj.cust.android.R;

import tw.solvetro.android.view.CitySortModel;

public class CitySortAdapter extends BaseAdapter implements SectionIndexer {

    private Context context;
    private List<CitySortModel> cities = null;
    private OnCitySelectListener listener = null;                       // 选择城市回调方法
    /**
     * Null means no city has been chosen yet, and in that case getView highlights position 0.
     */
    private CitySortModel selectedCity = null;

    public interface OnCitySelectListener {
        void onClick(CitySortModel city);
    }

    public CitySortAdapter(Context context, OnCitySelectListener listener) {
        this.context = context;
        this.listener = listener;
        this.cities = new ArrayList<>();
    }

    public CitySortAdapter(Context context, OnCitySelectListener listener, List<CitySortModel> cities) {
        this.context = context;
        this.listener = listener;
        this.cities = cities;
    }

    @Override
    public int getCount() {
        return cities == null ? 0 : cities.size();
    }

    @Override
    public Object getItem(int position) {
        return cities == null ? null : cities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final CitySortModel city = this.cities.get(position);
        CityViewHolder holder;

        // A row is inflated only when no recycled view is offered; otherwise the holder saved in
        // its tag is reused, so findViewById runs once per row view.
        if (convertView == null) {
            holder = new CityViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_select_city, null);
            holder.cityName = (TextView) convertView.findViewById(R.id.tv_city_name);
            holder.category = (TextView) convertView.findViewById(R.id.tv_catagory);

            convertView.setTag(holder);
        } else {
            holder = (CityViewHolder) convertView.getTag();
        }

        // The category label is hidden in every row, whether it is new or recycled.
        holder.category.setVisibility(View.GONE);

        holder.cityName.setText(city.getName());

        // A colour is set in every branch because a recycled row may still carry the highlight
        // colour from the city it showed before.
        if (this.selectedCity == null) {
            if (position == 0) {
                holder.cityName.setTextColor(ContextCompat.getColor(context, R.color.main_selected_color));
            } else {
                holder.cityName.setTextColor(ContextCompat.getColor(context, R.color.black));
            }
        } else {
            if (this.selectedCity.equals(city)) {
                holder.cityName.setTextColor(ContextCompat.getColor(context, R.color.main_selected_color));
            } else {
                holder.cityName.setTextColor(ContextCompat.getColor(context, R.color.black));
            }
        }

        holder.cityName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selection is stored even when no listener is set, but the list is redrawn
                // only inside the listener check.
                CitySortAdapter.this.selectedCity = city;

                if (listener != null) {
                    listener.onClick(city);
                    CitySortAdapter.this.notifyDataSetChanged();
                }
            }
        });

        return convertView;
    }

    /**
     * Replacing the data also clears the selection, so the new list starts with its first row
     * highlighted.
     */
    public void setCities(List<CitySortModel> cities) {
        this.cities = cities;
        this.selectedCity = null;
        this.notifyDataSetChanged();
    }

    final static class CityViewHolder {

        TextView cityName;
        TextView category;
    }

    @Override
    public int getSectionForPosition(int position) {
        // Returns the character code of the first sort letter, so a city whose sort letters start
        // with "A" gives 65; the sort letters must be non-empty or charAt throws.
        return this.cities.get(position).getSortLetters().charAt(0);
    }

    @Override
    public int getPositionForSection(int section) {
        // Scans from the top and returns the first index whose upper-cased first sort letter
        // equals the section code, so section 66 matches sort letters starting with "b"; returns
        // -1 when no city starts with that letter.
        for (int i = 0; i < getCount(); i++) {
            String sortStr = this.cities.get(i).getSortLetters();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }

        return -1;
    }

    @Override
    public Object[] getSections() {
        return null;
    }
}
