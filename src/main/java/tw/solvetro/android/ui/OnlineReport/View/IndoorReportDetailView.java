/*
 * Operations a presenter calls on the indoor report form screen: house label, date and time
 * fields, subject list, draggable image grid, image then content upload, navigation and messages.
 */
package tw.solvetro.android.ui.OnlineReport.View;

import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import tw.solvetro.android.bean.BindCommunityBean;
import tw.solvetro.android.bean.ReportSubjectBean;

public interface IndoorReportDetailView {

    //设置标题
    void setTitle(String title);

    void setCurrHouseName(String name);

    //初始化recyclerview
    void initRecyclerView(List<String> list);

    /**
     * Receives the grid item the user started to drag.
     */
    void startDrag(RecyclerView.ViewHolder holder);

    void setImageList(List<String> list);

    //上传内容
    void uploadContent(String communityId,String custId,String roomSign,String mobile,String istTime,String operator,String content,int weiTuo,String imageUrl);

    //上传图片
    void uploadImage(String path ,List<String> list);

    void setTvDataText(String date);

    void setTvTimeText(String date);

    void toSelectImage(ArrayList<String> list);

    void getAlerDialog();

    //选择时间
    void initEtTime(String time);

    //进入报事记录
    void toReportHistory();

    void seEtMobile(String mobile);

    //设置报事主题
    void setSubjectList(List<ReportSubjectBean> subjectList);

    //初始化主题数据
    void initRecyclerSubjectData(String id,String name);

    void initRecyclerSubjectView();

    void toImageView(String url);
    //弹出对象Dialog
    void showDialogTime(List<String> list);

    //获取时间
    void getIncidentDate(String date,String time);
    //切换房屋
    void showHouseList(List<BindCommunityBean> list);
    //提示用户
    void showMsg(String err);
}
