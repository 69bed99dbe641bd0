/*
 * Builds, without showing, a dialog for choosing a date and optionally a time. The text of the
 * EditText is parsed with the given pattern to seed the pickers; text that does not parse leaves
 * them at the current time. On confirm the picked values go back into the same calendar and are
 * formatted into the EditText with that pattern.
 */
package tw.solvetro.android.view;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TimePicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import mj.cust.android.R;

/**
 * 日期选择框：从 EditText 的内容（按 pattern）开始，确定后把选中的日期按 pattern 写回。
 * hasDay 为 false 时只选年月，hasTime 为 true 时再选时分。
 */
public class DatePickDialogView {

    private Activity activity;

    public DatePickDialogView(Activity activity) {
        this.activity = activity;
    }

    public AlertDialog dateTimePicKDialog(final EditText editText, final boolean hasDay, boolean hasTime, String pattern) {
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_date_pick, null);
        final DatePicker datePicker = (DatePicker) view.findViewById(R.id.date_picker);
        final TimePicker timePicker = (TimePicker) view.findViewById(R.id.time_picker);
        // One formatter with the Chinese locale both parses the start value and formats the
        // result; an invalid pattern throws here and is not caught.
        final SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
        final Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(format.parse(editText.getText().toString()));
        } catch (ParseException e) {
            // 内容不是该格式时从当前时间开始
        }

        // DatePicker and Calendar both count months from 0, so the month passes through unchanged.
        datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), null);
        if (!hasDay) {
            // Hides the day column by looking up the framework's internal "day" id inside the
            // picker; if the picker's layout has no such view, the day stays visible.
            View day = datePicker.findViewById(Resources.getSystem().getIdentifier("day", "id", "android"));
            if (day != null) day.setVisibility(View.GONE);
        }
        timePicker.setIs24HourView(true);
        timePicker.setCurrentHour(calendar.get(Calendar.HOUR_OF_DAY));
        timePicker.setCurrentMinute(calendar.get(Calendar.MINUTE));
        // A hidden time picker is still read on confirm, so it keeps the hour and minute taken
        // from the start value.
        timePicker.setVisibility(hasTime ? View.VISIBLE : View.GONE);

        return new AlertDialog.Builder(activity)
                .setView(view)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Without a day the day of month is forced to 1: month index 2 gives the
                        // first of March, which a pattern like yyyy-MM prints as the year followed
                        // by -03. Seconds keep the start value and appear only if the pattern
                        // contains them.
                        calendar.set(datePicker.getYear(), datePicker.getMonth(), hasDay ? datePicker.getDayOfMonth() : 1,
                                timePicker.getCurrentHour(), timePicker.getCurrentMinute());
                        editText.setText(format.format(calendar.getTime()));
                    }
                })
                .create();
    }
}
