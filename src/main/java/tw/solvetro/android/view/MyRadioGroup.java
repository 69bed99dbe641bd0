/*
 * Single-choice group whose radio buttons may sit inside nested layouts. Each view added to the
 * group is searched for RadioButtons, which get an id if missing and a shared change listener.
 * When a button becomes checked, setCheckedId unchecks the previous one by id and notifies the
 * group's listener. Buttons are found only while their subtree is added to the group; buttons put
 * into a nested layout later are not watched.
 */
package tw.solvetro.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

/**
 * 单选组：和 RadioGroup 一样只能选中一个，但 RadioButton 可以放在嵌套的布局里（如分两行排列）
 */
public class MyRadioGroup extends LinearLayout {

    /**
     * View.NO_ID means nothing is checked.
     */
    private int checkedId = View.NO_ID;
    /** 取消上一个选中项时不再回调 */
    private boolean protectFromCheckedChange;
    private OnCheckedChangeListener onCheckedChangeListener;

    private final CompoundButton.OnCheckedChangeListener childListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Only a change to checked counts; a button turning unchecked leaves checkedId as it
            // is.
            if (!protectFromCheckedChange && isChecked) {
                setCheckedId(buttonView.getId());
            }
        }
    };

    public MyRadioGroup(Context context) {
        super(context);
    }

    public MyRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // The other addView overloads end up in this one, so every added child is searched,
        // including ones inflated from XML.
        super.addView(child, index, params);
        watchRadioButtons(child);
    }

    /** 找出 view 及其子布局里的 RadioButton */
    private void watchRadioButtons(View view) {
        if (view instanceof RadioButton) {
            RadioButton button = (RadioButton) view;
            if (button.getId() == View.NO_ID) {
                // An id is required because the checked button is tracked and found again by id.
                button.setId(View.generateViewId());
            }
            if (button.isChecked()) {
                // A button checked in XML becomes the checked one; with several checked, the last
                // one reached wins and the earlier ones are unchecked.
                setCheckedId(button.getId());
            }
            // Replaces any checked-change listener the button already had.
            button.setOnCheckedChangeListener(childListener);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                watchRadioButtons(group.getChildAt(i));
            }
        }
    }

    private void setCheckedId(int id) {
        // Checking the already checked button again sends no callback.
        if (id == checkedId) {
            return;
        }
        if (checkedId != View.NO_ID) {
            // findViewById searches the whole subtree, so a previous button inside a nested layout
            // is found.
            View previous = findViewById(checkedId);
            if (previous instanceof RadioButton) {
                // The flag is set only for the single setChecked(false) call and is reset right
                // after.
                protectFromCheckedChange = true;
                ((RadioButton) previous).setChecked(false);
                protectFromCheckedChange = false;
            }
        }
        checkedId = id;
        if (onCheckedChangeListener != null) {
            // The listener runs after the previous button has been unchecked and checkedId
            // updated.
            onCheckedChangeListener.onCheckedChanged(this, id);
        }
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.onCheckedChangeListener = listener;
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(MyRadioGroup group, int checkedId);
    }
}
