/*
 * Shows subjects as check boxes in a RecyclerView with single choice. The index field holds the
 * chosen position, or -1 for none. A click records the row's position and redraws every row so
 * that only that box stays checked. It then passes the chosen subject to the SubjectCheckListener.
 */
package app.adapter;

import android.content.Context;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import mj.cust.android.R;

import tw.solvetro.android.bean.PublicReportSubject;

/**
 * desc   : 科目
 */

public class SubjectAdapter extends RecyclerView.Adapter<SubjectAdapter.SubjectViewHolder> {
    private List<PublicReportSubject>       subjects;
    private Context                         context;
    private final SubjectCheckListener      listener;
    /**
     * -1 means nothing is chosen; setSubjects keeps whatever value was already here.
     */
    private int index = -1;

    public SubjectAdapter(Context context, SubjectCheckListener listener) {
        this.subjects = new ArrayList<>();
        this.context = context;
        this.listener = listener;
    }

    public void setSubjects(List<PublicReportSubject> subjects) {
        this.subjects = (subjects == null) ? new ArrayList<PublicReportSubject>() : subjects;
        notifyDataSetChanged();
    }

    @Override
    public SubjectViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SubjectViewHolder holder = new SubjectViewHolder(LayoutInflater.from(context).inflate(R.layout.item_recycler_subject, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(final SubjectViewHolder holder, int position) {
        PublicReportSubject subject = subjects.get(position);
        // The checked state comes only from index, so a recycled holder never carries over another
        // row's check.
        holder.checkBox.setChecked(index == position);
        holder.checkBox.setText(subject.getRegionalPlace());
    }

    @Override
    public int getItemCount() {
        return subjects.size();
    }

    public class SubjectViewHolder extends RecyclerView.ViewHolder {

        public final AppCompatCheckBox checkBox;

        public SubjectViewHolder(final View itemView) {
            super(itemView);
            checkBox = (AppCompatCheckBox) itemView.findViewById(R.id.cb_subject);
            checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // NO_POSITION is returned while a row is being removed or before layout
                    // catches up with an adapter change; such clicks are ignored.
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    index = position;

                    // The redraw is needed because the check box toggles itself on click.
                    // Rebinding resets every row from index: with index 2, clicking row 4 unchecks
                    // row 2 and checks row 4, and clicking row 4 again leaves it checked.
                    SubjectAdapter.this.notifyItemRangeChanged(0, subjects.size());//更新所有item
                    Log.e("regionId", subjects.get(index).getRegionalID() + "");
                    // The listener gets the subject at the newly chosen index, right after the
                    // redraw is requested.
                    listener.onCheckSubjectChanged(subjects.get(index));//把科目传到列表

                }
            });
        }
    }

    public interface SubjectCheckListener {
        void onCheckSubjectChanged(PublicReportSubject subject);
    }
}
