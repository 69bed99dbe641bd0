/*
 * Shows a focusable drop-down popup with a list of action titles. Its content is inflated from the
 * caller's layout, which must contain a ListView with id lv_popup. addAction appends each item to
 * both the ActionItem list and the adapter, which keeps row positions aligned with actions.
 * Tapping a row dismisses the popup and then passes the matching ActionItem and its position to
 * the listener, if one is set.
 */
package tw.solvetro.android.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import java.util.ArrayList;
import java.util.List;

import mj.cust.android.R;

import tw.solvetro.android.bean.ActionItem;

/**
 * 单选弹出菜单：一列条目，点选一项后关闭并回调
 */
public class RxPopupSingleView extends PopupWindow {

    /**
     * Holds the same items in the same order as the adapter, because addAction appends to both, so
     * a row position indexes its ActionItem here.
     */
    private final List<ActionItem> actions = new ArrayList<>();
    private final ArrayAdapter<CharSequence> adapter;
    private OnItemOnClickListener listener;

    public RxPopupSingleView(Context context, int width, int height, int layoutId) {
        super(LayoutInflater.from(context).inflate(layoutId, null), width, height, true);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        // Each row inflates item_pupwindown and shows its title in the tv_expenditure text view.
        adapter = new ArrayAdapter<>(context, R.layout.item_pupwindown, R.id.tv_expenditure);
        ListView list = (ListView) getContentView().findViewById(R.id.lv_popup);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The popup closes before the callback runs, and without a listener a tap only
                // closes it.
                dismiss();
                if (listener != null) {
                    listener.onItemClick(actions.get(position), position);
                }
            }
        });
    }

    public void addAction(ActionItem action) {
        actions.add(action);
        adapter.add(action.mTitle);
    }

    /**
     * Positions outside the added range throw IndexOutOfBoundsException.
     */
    public ActionItem getAction(int position) {
        return actions.get(position);
    }

    public void setItemOnClickListener(OnItemOnClickListener listener) {
        this.listener = listener;
    }

    /**
     * 在 anchor 下方弹出，yOffset 为纵向偏移
     */
    public void show(View anchor, int yOffset) {
        showAsDropDown(anchor, 0, yOffset);
    }

    public interface OnItemOnClickListener {
        void onItemClick(ActionItem item, int position);
    }
}
