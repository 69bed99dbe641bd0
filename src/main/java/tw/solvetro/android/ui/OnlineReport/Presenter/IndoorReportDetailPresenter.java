/*
 * Lists the calls an indoor report detail screen makes to its presenter: setup from an intent,
 * house choice, image grid events, subject lists, the two-step submit, and appointment date and
 * slot handling.
 */
package tw.solvetro.android.ui.OnlineReport.Presenter;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import java.util.List;

import app.adapter.ImageGridAdapter;

import tw.solvetro.android.bean.BindCommunityBean;
import tw.solvetro.android.bean.ReportSubjectBean;

public interface IndoorReportDetailPresenter {

    void init(Intent intent);

    void switchHouse();

    void roomChoiced(BindCommunityBean checkedRoom);

    void delItem(ImageGridAdapter.ImageHolder holder, int position);

    void onImageItemClick(RecyclerView.ViewHolder viewHolder, int position);

    void onImageLongClick(RecyclerView.ViewHolder viewHolder);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void setSubjectList(List<ReportSubjectBean> arrayList);

    void setCheckSubject(List<ReportSubjectBean> checkSubject);

    /**
     * Validates and stores the form. timeSlot is needed only for some report types.
     */
    void submit(String content, String mobile, String time, String timeSlot);

    /**
     * Second submit step, which receives the uploaded images as one string, or an empty one.
     */
    void submitContent(String imgListString);

    void reportSuccess(String msg);

    void getAlertDiaog();

    void setData(String date);
    void showDialogTime(String date);
    void setArea(String area);
    /**
     * s is a JSON array of time slots to offer.
     */
    void setTime(String s, String qqt);
}
