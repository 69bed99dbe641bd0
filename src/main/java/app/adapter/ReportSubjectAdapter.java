/*
 * Shows report subjects as checkboxes in a RecyclerView and allows only one to be selected.
 * Checking a box clears the selected flag on every subject, marks the checked one and keeps it as
 * the only entry in selectedSubjects. After every change the whole list is refreshed on a posted
 * message, so each row's box follows the beans' flags, and the listener receives the selection
 * list.
 */
package app.adapter;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import java.util.ArrayList;
import java.util.List;

import mj.cust.android.R;

import tw.solvetro.android.bean.ReportSubjectBean;

/**
 * 报事类型适配器
 */
public class ReportSubjectAdapter extends RecyclerView.Adapter<ReportSubjectAdapter.SubjectViewHolder> {

    private Context context;
    private List<ReportSubjectBean> subjects = new ArrayList<>();
    private List<ReportSubjectBean> selectedSubjects = new ArrayList<>();
    /**
     * Called on every check change without a null check, so the constructor must receive a
     * non-null listener.
     */
    private final OnSubjectCheckListener listener; // 监听事件

    public ReportSubjectAdapter(Context context, OnSubjectCheckListener l) {
        this.context = context;
        this.listener = l;
    }

    /**
     * A null argument becomes an empty list so getItemCount never sees null. selectedSubjects is
     * left as it is.
     */
    public void setSubjects(List<ReportSubjectBean> subjects) {
        if (subjects == null) {
            subjects = new ArrayList<>();
        }
        this.subjects = subjects;
        notifyDataSetChanged();
    }

    @Override
    public SubjectViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SubjectViewHolder(LayoutInflater.from(context).inflate(R.layout.item_recycler_subject, parent, false));
    }

    @Override
    public void onBindViewHolder(SubjectViewHolder holder, final int position) {
        final ReportSubjectBean subject = subjects.get(position);
        // Detaches the previous listener before setting the checked state. A recycled holder still
        // carries the listener of the row it showed before, and setChecked would otherwise fire it
        // and change that other row's selection.
        holder.checkBox.setOnCheckedChangeListener(null);
        if (subject.isSelected()) {
            holder.checkBox.setChecked(true);
        } else {
            holder.checkBox.setChecked(false);
        }
        holder.checkBox.setText(subject.getTypeName());
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Clearing all flags first keeps at most one subject selected. For example, with
                // subject 2 selected, checking subject 5 unselects 2, selects 5 and leaves
                // selectedSubjects as [subject 5].
                clearSelection();
                if (isChecked) {
                    selectedSubjects.clear();
                    selectedSubjects.add(subject);
                    subjects.get(position).setSelected(true);
                } else {
                    // Unchecking empties the selection, since the list held only this subject or
                    // nothing.
                    if (selectedSubjects != null && selectedSubjects.size() > 0) {
                        selectedSubjects.remove(subject);
                    }
                    subjects.get(position).setSelected(false);
                }
                // notifyDataSetChanged is posted to the thread's looper instead of called here, so
                // the refresh runs after the current check event has finished dispatching.
                refreshLater();
                // The listener receives the adapter's own list, not a copy, so it sees later
                // changes unless it copies the list.
                listener.onCheckSubjectChanged(selectedSubjects);
            }

        });
    }

    private void clearSelection() {
        if (subjects != null && subjects.size() > 0) {
            for (int i = 0; i < subjects.size(); i++) {
                subjects.get(i).setSelected(false);
            }
        }
    }

    private void refreshLater() {
        // new Handler() binds to the calling thread's Looper, so this must run on a thread that
        // has one, such as the main thread where check events arrive.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return subjects.size();
    }

    public static class SubjectViewHolder extends RecyclerView.ViewHolder {

        public final AppCompatCheckBox checkBox;

        public SubjectViewHolder(View itemView) {
            super(itemView);
            checkBox = (AppCompatCheckBox) itemView.findViewById(R.id.cb_subject);
        }
    }

    public interface OnSubjectCheckListener {
        void onCheckSubjectChanged(List<ReportSubjectBean> subjects);
    }
}
