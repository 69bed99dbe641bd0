/*
 * Lists items of any type with a tick icon, supports single or multiple selection, and filters the
 * list by keyword. A String item is shown as itself; any other item shows the value of a named
 * field, read by reflection and set through setDisplayField. The selection is one list compared
 * with equals, which the caller reads back live through getSelectedItems. Every click changes the
 * selection and redraws all rows. Filtering swaps the shown list against the full list from
 * setItems and leaves the selection untouched.
 */
package app.adapter2;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import app.databinding.BaseSelectItemBinding;

import mj.cust.android.R;

public class SelectableListAdapter<H> extends BaseAdapter {

    private Context context;
    private List<H> items;
    /**
     * Full list from the last setItems. items is either this same list or a filtered copy of it.
     */
    private List<H> originalItems;
    private boolean multiSelect;
    /**
     * Held by reference, including a list passed in by the caller, so the caller and the adapter
     * see the same changes.
     */
    private List<H> selectedItems;
    private String displayField;

    public SelectableListAdapter(Context context) {
        this(context, null);
    }

    public SelectableListAdapter(Context context, List<H> items) {
        this(context, items, null);
    }

    /**
     * The adapter starts in single-select mode.
     */
    public SelectableListAdapter(Context context, List<H> items, List<H> selectedItems) {
        this.context = context;
        this.multiSelect = false;
        setItems(items, selectedItems);
    }

    /**
     * Changing the mode keeps the current selection. After leaving multi-select with several items
     * chosen, they all stay selected until the next row click clears them.
     */
    public void setMultiSelect(boolean multiSelect) {
        this.multiSelect = multiSelect;
        notifyDataSetChanged();
    }

    public void setItems(List<H> items) {
        setItems(items, (List<H>) null);
    }

    /**
     * Also resets the selection to the given list, or to an empty one. It drops any active filter,
     * because items and originalItems become the same list.
     */
    public void setItems(List<H> items, List<H> selectedItems) {
        if (items == null) {
            items = new ArrayList<H>();
        }
        this.items = items;
        this.originalItems = items;
        this.selectedItems = selectedItems == null ? new ArrayList<H>() : selectedItems;
        notifyDataSetChanged();
    }

    public void setDisplayField(String fieldName) {
        this.displayField = fieldName;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public H getItem(int position) {
        return items == null ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View v, ViewGroup parent) {
        SelectViewHolder holder;
        final H item;
        if (v == null) {
            holder = new SelectViewHolder();
            holder.binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_base_select, null, false);
            v = holder.binding.getRoot();
            v.setTag(holder);
        } else {
            holder = (SelectViewHolder) v.getTag();
        }
        item = items.get(position);
        if (item != null) {
            // Non-String items need displayField to be set; otherwise getFieldValue returns "" and
            // the row shows blank text.
            if (item instanceof String) {
                holder.binding.tvText.setText((String) item);
            } else {
                holder.binding.tvText.setText(getFieldValue(item, displayField));
            }

            if (multiSelect) {
                Drawable drawable;
                // Both modes draw the same icons and differ only in what a click does.
                if(selectedItems.contains(item)) {
                    drawable = ContextCompat.getDrawable(this.context, R.mipmap.select_baseselect);
                } else {
                    drawable = ContextCompat.getDrawable(this.context, R.mipmap.unselect);
                }

                // setCompoundDrawables draws with the bounds already set on the drawable, so a
                // 26dp square is set first.
                drawable.setBounds(0, 0, dp2px(this.context, 26), dp2px(this.context, 26));
                holder.binding.tvText.setCompoundDrawables(null, null, drawable, null);
                holder.binding.tvText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Toggles this item, so a second click removes it from the selection.
                        if(selectedItems.contains(item)) {
                            selectedItems.remove(item);
                        } else {
                            selectedItems.add(item);
                        }
                        notifyDataSetChanged();
                    }
                });
            } else {
                Drawable drawable;
                if(selectedItems.contains(item)) {
                    drawable = ContextCompat.getDrawable(this.context, R.mipmap.select_baseselect);
                } else {
                    drawable = ContextCompat.getDrawable(this.context, R.mipmap.unselect);
                }

                drawable.setBounds(0, 0, dp2px(this.context, 26), dp2px(this.context, 26));
                holder.binding.tvText.setCompoundDrawables(null, null, drawable, null);
                holder.binding.tvText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Replaces the whole selection with this item, so clicking an already
                        // selected item keeps it selected.
                        selectedItems.clear();
                        selectedItems.add(item);
                        notifyDataSetChanged();
                    }
                });
            }
        }
        return v;
    }

    /**
     * Matches a case-sensitive substring against originalItems, so each call filters the full list
     * rather than the previous result. A null or empty keyword restores the full list. For
     * non-String items with no display field set, the compared text is "", so no item matches a
     * non-empty keyword.
     */
    public void filter(String keyword) {
        if(keyword == null || "".equals(keyword) || keyword.length() == 0) {
            this.items = this.originalItems;
        } else {
            List<H> temporalItems = new ArrayList<>();
            for(H item : originalItems) {

                if(item instanceof String) {
                    if(((String) item).contains(keyword)) {
                        temporalItems.add(item);
                    }
                } else {
                    if(getFieldValue(item, displayField).contains(keyword)) {
                        temporalItems.add(item);
                    }
                }

            }
            this.items = temporalItems;
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, not a copy. Changes made by the caller decide which rows show ticked
     * at the next redraw.
     */
    public List<H> getSelectedItems() {
        return selectedItems;
    }

    class SelectViewHolder {
        public BaseSelectItemBinding binding;
    }

    /**
     * getDeclaredField searches only the item's own runtime class, so inherited fields are not
     * found. Returns "" for a null item, an empty field name or a missing field, in which case the
     * exception is printed. Returns the text "null" when the field holds null.
     */
    private <T> String getFieldValue(T t, String fieldName) {

        if(t == null || TextUtils.isEmpty(fieldName)){
            return "";
        }
        String value = "";
        try {
            Field field = t.getClass().getDeclaredField(fieldName);
            if(field == null) {
                return "";
            }
            field.setAccessible(true);
            Object fieldValue = field.get(t);
            value = fieldValue != null ? fieldValue.toString() : "null";

        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        return value;
    }

    public static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to the nearest pixel. For example, 26dp at density 2.75 gives 71.5 +
        // 0.5 = 72.
        return (int) (dpValue * scale + 0.5f);
    }
}
