/*
 * Operations on the report detail screen: report fields, progress schedule, four rating bars with
 * their enabled states, an overall choice among three radio buttons, visibility switches,
 * submitting an evaluation, urgent handling, phone calls, images and messages.
 */
package tw.solvetro.android.ui.OnlineReport.View;

import java.util.List;

import tw.solvetro.android.bean.ReportHistoryBean;
import tw.solvetro.android.bean.onlineReport.ScheduleBean;

public interface ReportHistoryDetailView {

    void setReportType(String type);
    void setReportRoomSign(String roomSign);
    /**
     * The amount arrives as a float, not as a formatted string.
     */
    void setReportAmount(float amount);
    void setReportState(ReportHistoryBean bean);
    void setReportDate(String date);
    void setReportContent(String content);
    void setReportcomments(String comments);

    void setScheduleList(List<ScheduleBean> list);
    /**
     * The visibility setters take a plain int, not a boolean.
     */
    void setScheduleVisible(int visible);
    void setSubmitVisible(int visible);
    void setEnableReportcomments(boolean isEnable);

    /**
     * Each of the four rating bars has a float value setter and a separate enabled setter below.
     */
    void setRbMannerRating(float rating);
    void setRbFruitRating(float rating);
    void setRbMassingRating(float rating);
    void setRbSpeedRating(float rating);
    void setRbMannerEnable(boolean isChecked);
    void setRbFruitEnable(boolean isChecked);
    void setRbMassingEnable(boolean isChecked);
    void setRbSpeedEnable(boolean isChecked);
    void setGreatRadioButtonSelect(boolean isChecked);
    void setGoodRadioButtonSelect(boolean isChecked);
    void setBadRadioButtonSelect(boolean isChecked);

    void setLLIndoorControlVisible(int visibility);
    void setLLToastVisible(int visibility);
    void setLLRoomSignVisible(int visibility);
    void setLlReportImageVisible(int visibility);

    //初始化ratingBar
    void initRatingBar();

    //顾客进行提交
    void submit(String reportId,String zhiliang,String chefu,String tidu,String shixiao,String comments,String imageUrl);

    //进行提交
    void urgentProces(String bsId,String reportId);

    //启动打电话的界面
    void callPhone(String phone);

    //提示用户
    void hintDialog(String msg);
    void initRecyclerView(List<String> list);
    void toImageView(String url);
    //设置详细信息
    void incidentDetail(String feebackObject,String feebackTel,String feebackContent);
    void showMsg(String err);

    /**
     * The screen supplies this string back to the caller.
     */
    String getAppName();

    /**
     * Receives the phone numbers as an array for the user to pick from.
     */
    void showPhoneDialog(String[] phoneItems);

    void dataErr(String message);


}
