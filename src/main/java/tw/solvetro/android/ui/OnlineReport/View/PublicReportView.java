/*
 * Operations a presenter calls on the public report form screen: subject and mobile fields, house
 * label, draggable image grid, image then content upload, house switching, navigation and
 * messages.
 */
package tw.solvetro.android.ui.OnlineReport.View;

import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import tw.solvetro.android.bean.BindCommunityBean;
import tw.solvetro.android.bean.PublicReportSubject;

public interface PublicReportView {

    //设置标题
    void setTitle(String title);

    void initPublicSubject(String subject);

    void initMobile(String mobile);

    void setCurrHouseName(String name);

    void initPublicSubjectView();

    //初始化图片数据
    void initRecyclerView(List<String> list);

    /**
     * Receives the grid item the user started to drag.
     */
    void startDrag(RecyclerView.ViewHolder holder);

    void setImageList(List<String> list);

    //上传内容
    void uploadContent(String communityId,String custId,String roomSign,String mobile,String ssId,String content,String imageUrl);

    //上传图片
    void uploadImage(String path ,List<String> list);

    void toSelectImage(ArrayList<String> list);

    void getAlerDialog();

    //切换房屋
    void showHouseList(List<BindCommunityBean> list);

    //设置公众报事主题
    void setSubjectList(List<PublicReportSubject> subjectList);

    void toReportHistory();
    void toImageView(String url);
    //提示用户
    void showMsg(String err);
}
