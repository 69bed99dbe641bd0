/*
 * Fills the report-history detail screen from a ReportHistoryBean passed in the Intent. It also
 * handles rating submission, urgent-processing requests, the progress timeline and phone actions,
 * all through ReportHistoryDetailView. init must run first, because it stores the bean and the
 * image list that submit, urgentProces and onImageItemClick read later. Ratings move between star
 * counts on the rating bars and text grades on the bean and in requests through the two setAssess
 * overloads. init requests the timeline through the view, and setResult parses a JSON reply into
 * schedule entries ordered from the latest stage to creation.
 */
package tw.solvetro.android.ui.OnlineReport.Presenter.Impl;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import app.adapter.ImageGridAdapter;

import tw.solvetro.android.bean.CommunityBean;
import tw.solvetro.android.bean.ReportHistoryBean;
import tw.solvetro.android.bean.UserBean;
import tw.solvetro.android.bean.onlineReport.RepairDetailBean;
import tw.solvetro.android.bean.onlineReport.ScheduleBean;
import tw.solvetro.android.model.CommunityModel;
import tw.solvetro.android.model.UserModel;
import tw.solvetro.android.model.impl.CommunityModelImpl;
import tw.solvetro.android.model.impl.UserModelImpl;
import tw.solvetro.android.ui.OnlineReport.Presenter.ReportHistoryDetailPresenter;
import tw.solvetro.android.ui.OnlineReport.View.ReportHistoryDetailView;
import tw.solvetro.android.utils.BaseUtils;
import tw.solvetro.android.utils.DateUtils;

public class ReportHistoryDetailPresenterImpl implements ReportHistoryDetailPresenter {

    private ReportHistoryDetailView mView;
    private CommunityModel communityModel;
    private UserModel userModel;

    /**
     * Set by init from the Intent; later calls read its incident id.
     */
    private ReportHistoryBean reportHistoryBean;
    /**
     * Non-empty image paths split from the bean in init, in their original order.
     */
    private List<String> imageList;

    public ReportHistoryDetailPresenterImpl(ReportHistoryDetailView mView) {
        this.mView = mView;

        communityModel = new CommunityModelImpl();
        userModel = new UserModelImpl();
    }

    /**
     * 初始化界面
     * @param intent
     */
    @Override
    public void init(Intent intent) {



        // A missing bean stops init after reporting through dataErr, so the rest of the screen
        // stays unset.
        reportHistoryBean = (ReportHistoryBean) intent.getSerializableExtra("ReportHistoryBean");
        if (reportHistoryBean == null) {
            mView.dataErr("数据异常!");
            return;
        }

        mView.initRatingBar();

        Log.e("公区信息",reportHistoryBean.toString());
        // The format is picked by whether the stored date contains a dash, and the same pattern is
        // used for both parsing and output. A dashed value therefore stays dashed and a slashed
        // one stays slashed.
        String incidentDate = reportHistoryBean.getIncidentDate();
        //判断报事时间的格式
        String dateFormat = reportHistoryBean.getIncidentDate().contains("-") ? "yyyy-MM-dd HH:mm:ss" : "yyyy/MM/dd HH:mm:ss";
        //转换日期格式并传递给view层
        incidentDate = DateUtils.ConvertTime(incidentDate,dateFormat,dateFormat);
        mView.setReportDate(incidentDate);
        //设置户内和公区的文本框
        String incidentPlace = reportHistoryBean.getIncidentPlace();
        mView.setReportType(incidentPlace);
        // 公区报事 hides the room-sign and indoor-control rows. Any other place shows the room sign as
        // commName-buildName.
        if ("公区报事".equals(incidentPlace)) {
            mView.setLLRoomSignVisible(View.GONE);
            mView.setLLIndoorControlVisible(View.GONE);
        } else {
            mView.setLLRoomSignVisible(View.VISIBLE);
            String commName = reportHistoryBean.getCommName();
            String buildName = reportHistoryBean.getBuildName();
            mView.setReportRoomSign(commName + "-" + buildName);
        }
        mView.setReportContent(reportHistoryBean.getIncidentContent());

        String state = reportHistoryBean.getState();

        mView.setReportState(reportHistoryBean);

        // Only a 已完结 report shows amount, comments and rating bars; every other state shows the
        // toast row instead.
        if ("已完结".equals(state)) {

            mView.setLLToastVisible(View.GONE);

            //设置金额
            mView.setReportAmount(reportHistoryBean.getDueAmount());

            //设置评价
            mView.setReportcomments(reportHistoryBean.getCustComments());

            // If any one of the four grades is empty, the report counts as not yet rated: all bars
            // and the comment box become editable and submit is shown. Only when all four are
            // present are they shown read-only with their star values.
            String evaluate = (String) reportHistoryBean.getEvaluate();
            String feedbackSpeed = (String) reportHistoryBean.getFeedbackSpeed();
            String serviceAttitude = (String) reportHistoryBean.getServiceAttitude();
            String processingResults = (String) reportHistoryBean.getProcessingResults();

            //是否为空
            if (BaseUtils.isEmpty(evaluate) || BaseUtils.isEmpty(feedbackSpeed) ||
                    BaseUtils.isEmpty(serviceAttitude) || BaseUtils.isEmpty(processingResults)) {

                //未评价
                mView.setRbMassingEnable(true);
                mView.setRbSpeedEnable(true);
                mView.setRbMannerEnable(true);
                mView.setRbFruitEnable(true);
                mView.setSubmitVisible(View.VISIBLE);
                mView.setEnableReportcomments(true);
            }else {
                //已评价
                //总体评价
                mView.setRbMassingRating(setAssess(evaluate));
                mView.setRbMassingEnable(false);
                //响应速度
                mView.setRbSpeedRating(setAssess(feedbackSpeed));
                mView.setRbSpeedEnable(false);
                //服务态度
                mView.setRbMannerRating(setAssess(serviceAttitude));
                mView.setRbMannerEnable(false);
                //处理结果
                mView.setRbFruitRating(setAssess(processingResults));
                mView.setRbFruitEnable(false);
                mView.setSubmitVisible(View.GONE);
                mView.setEnableReportcomments(false);
            }

            
        } else {
            mView.setLLToastVisible(View.VISIBLE);
        }

        //是否显示业主提醒

        if ("已完结".equals(state) && "户内报事".equals(incidentPlace)) {
            // Decided again here for every place. The row is visible only for a finished 户内报事
            // report, whatever the earlier branch set.
            mView.setLLIndoorControlVisible(View.VISIBLE);
        } else {
            mView.setLLIndoorControlVisible(View.GONE);
        }


        // Comma-separated paths with empty pieces dropped, so "a,,b" gives [a, b]. An empty string
        // hides the image row. A string of only commas shows the row with no images.
        String incidentImgs = reportHistoryBean.getIncidentImgs();

        imageList = new ArrayList<>();

        String[] imgs = null;

        if (BaseUtils.isEmpty(incidentImgs)) {
            imgs = new String[0];
            mView.setLlReportImageVisible(View.GONE);
        } else {
            imgs = incidentImgs.split(",");
            mView.setLlReportImageVisible(View.VISIBLE);
        }

        for (String img : imgs) {
            if (!BaseUtils.isEmpty(img)) {
                imageList.add(img);
            }
        }

        mView.initRecyclerView(imageList);

        mView.setScheduleVisible(View.VISIBLE);

        // The timeline request needs both a community and a user. Without a community a prompt is
        // shown; without a user nothing is requested.
        final CommunityBean communityBean = communityModel.getCommunity();

        if(communityBean == null){
            mView.showMsg("请先选择小区!");
        }else {
            UserBean userBean = userModel.getUser();
            if(userBean != null){
                mView.incidentDetail(communityBean.getId(),userBean.getId(),reportHistoryBean.getIncidentID());
            }
        }

    }

    @Override
    public void submit(float rbMassingRatingf, float rbSpeedRatingf, float rbMannerRatingf, float rbFruitRatingf, String comments) {

        // Each of the four ratings must be nonzero and the comments non-empty, checked in that
        // order; the first failure shows its message and stops. Accepted ratings are sent as text
        // grades.
        if (rbMassingRatingf == 0) {
            mView.showMsg("请对总体进行评价");
            return;
        }
        if (rbSpeedRatingf == 0) {
            mView.showMsg("请对响应速度进行评价");
            return;
        }
        if (rbMannerRatingf == 0) {
            mView.showMsg("请对服务态度进行评价");
            return;
        }
        if (rbFruitRatingf == 0) {
            mView.showMsg("请对处理结果进行评价");
            return;
        }

        if (BaseUtils.isEmpty(comments)) {
            mView.showMsg("评价内容不能为空!");
            return;
        }

        final CommunityBean communityBean = communityModel.getCommunity();
        if (communityBean == null) {
            mView.showMsg("请先选择小区!");
        } else {
            // reportHistoryBean must already be set by init here, as it is for urgentProces.
            mView.submit(communityBean.getId(),reportHistoryBean.getIncidentID(),setAssess(rbMassingRatingf),setAssess(rbSpeedRatingf),setAssess(rbMannerRatingf),setAssess(rbFruitRatingf),comments);
        }
    }

    @Override
    public void submitSuccess(String msg) {
        // Success is reported through dataErr, the same view call init uses for a missing bean.
        mView.dataErr(msg);
    }

    @Override
    public void onImageItemClick(ImageGridAdapter.ImageHolder imageHolder, int position) {

        if(imageList == null) {
            imageList = new ArrayList<>();
        }

        if (imageList.size() >= position - 1) {
            mView.toImageView(imageList.get(position));
        }
    }

    @Override
    public void urgentProces() {
        final CommunityBean communityBean = communityModel.getCommunity();
        if (communityBean == null) {
            mView.showMsg("请先选择小区!");
        } else {
            mView.urgentProces(reportHistoryBean.getIncidentID(),communityBean.getId());
        }
    }

    /**
     * 将评价文字描述转换成评价星数
     * @param rateString
     * @return
     */
    private float setAssess(String rateString){
        // Maps the five grades to 5 down to 1 stars. Any other text leaves 0, which submit would
        // reject if sent back unchanged.
        float rateFloat = 0;

        switch (rateString){
            case"非常满意" :
                rateFloat = 5f;
                break;
            case"满意" :
                rateFloat = 4f;
                break;
            case"一般" :
                rateFloat = 3f;
                break;
            case"不满意" :
                rateFloat = 2f;
                break;

            case"很不满意" :
                rateFloat = 1f;
                break;
        }

        return rateFloat;
    }


    /**
     * 将评价星数转换为评价文字
     * @param rate
     * @return
     */
    private String setAssess(float rate){
        // The float is truncated before matching, so 4.5 becomes 4 and 满意. Values outside 1 to 5
        // give an empty string.
        String rateStrin = "";

        switch ((int)rate){
            case 5 :
                rateStrin = "非常满意";
                break;
            case 4 :
                rateStrin = "满意";
                break;
            case 3 :
                rateStrin = "一般";
                break;
            case 2 :
                rateStrin = "不满意";
                break;

            case 1 :
                rateStrin = "很不满意";
                break;
        }

        return rateStrin;
    }

    @Override
    public void setResult(String result) {
        // Parses the reply as a JSON array and uses only the first record. A null parse result is
        // treated as empty, and an empty list leaves the timeline unchanged.
        Gson gson = new Gson();
        List<RepairDetailBean> repairDetailBeanList = gson.fromJson(result,new TypeToken<List<RepairDetailBean>>(){}.getType());

        if(repairDetailBeanList == null){
            repairDetailBeanList = new ArrayList<>();
        }

        if(repairDetailBeanList.size() > 0 ){
            RepairDetailBean repairDetailBean = repairDetailBeanList.get(0);

            // Entries are added from the latest stage to the earliest: done, processing, accepted,
            // dispatched, created. Each is added only when its date is non-empty, so a record with
            // only dispatch and creation dates yields two entries.
            List<ScheduleBean> scheduleBeanList = new ArrayList<>();

            //任务处理完成
            if(!BaseUtils.isEmpty(repairDetailBean.getMainEndDate())){
                ScheduleBean scheduleBean = new ScheduleBean();
                scheduleBean.setName(repairDetailBean.getFinishUser()+"任务处理完毕");
                scheduleBean.setData(repairDetailBean.getMainEndDate());
                scheduleBean.setState("任务处理完毕");

                scheduleBeanList.add(scheduleBean);
            }
            //开始处理
            if(!BaseUtils.isEmpty(repairDetailBean.getArriveData())){
                // The processing, accepted and dispatched entries carry a phone number; the done
                // and created entries do not.
                ScheduleBean scheduleBean = new ScheduleBean();
                scheduleBean.setName(repairDetailBean.getDealMan()+"开始处理任务");
                scheduleBean.setData(repairDetailBean.getArriveData());
                scheduleBean.setState("任务处理中");
                scheduleBean.setPhone(repairDetailBean.getDealManTel());
                scheduleBeanList.add(scheduleBean);
            }
            //受理任务
            if(!BaseUtils.isEmpty(repairDetailBean.getReceivingDate())){
                ScheduleBean scheduleBean = new ScheduleBean();
                scheduleBean.setName(repairDetailBean.getDealMan()+"接受了任务");
                scheduleBean.setData(repairDetailBean.getReceivingDate());
                scheduleBean.setState("受理任务");
                scheduleBean.setPhone(repairDetailBean.getDealManTel());
                scheduleBeanList.add(scheduleBean);
            }
            //分配任务
            if(!BaseUtils.isEmpty(repairDetailBean.getDispDate())){
                ScheduleBean scheduleBean = new ScheduleBean();
                scheduleBean.setName(repairDetailBean.getDispMan()+"分派了任务");
                scheduleBean.setData(repairDetailBean.getDispDate());
                scheduleBean.setState("分派任务");
                scheduleBean.setPhone(repairDetailBean.getDispManTel());
                scheduleBeanList.add(scheduleBean);
            }
            //创建任务
            if(!BaseUtils.isEmpty(repairDetailBean.getIncidentDate())){
                String appName = "";
                switch (repairDetailBean.getIncidentMode()){
                    case "客户前台来电" :
                        appName = "客户前台来电";
                        break;
                    case "客户前台来访" :
                        appName = "客户前台来访";
                        break;
                    case "呼叫中心报事" :
                        appName = "呼叫中心报事";
                        break;
                    case "员工线上报事" :
                        appName = "员工线上报事";
                        break;
                    case "员工线下报事" :
                        appName = "员工线下报事";
                        break;
                    case "业主APP报事" :
                        appName = mView.getAppName()+"APP";
                        break;
                    case "客户线上报事" :
                        appName = mView.getAppName()+"APP";
                        break;
                }
                // The created entry uses fixed wording and the incident date; it does not depend
                // on the mode switch above.
                ScheduleBean scheduleBean = new ScheduleBean();
                scheduleBean.setName("您创建了任务");
                scheduleBean.setData(repairDetailBean.getIncidentDate());
                scheduleBean.setState("创建任务");
                scheduleBeanList.add(scheduleBean);
            }
            Log.e("添加的状态",scheduleBeanList.size()+"");

            // The list handed to the view may be empty when the record has no non-empty dates.
            mView.setScheduleList(scheduleBeanList);
        }
    }


    /**
     * 显示电话弹出框
     * @param phones
     */
    @Override
    public void showPhoneDialog(String[] phones) {
        // The phone and hint actions pass their arguments straight to the view without checks.
        mView.showPhoneDialog(phones);
    }

    /**
     * 显示提示弹出框
     * @param phones
     */
    @Override
    public void hintDialog(String phones) {
        mView.hintDialog(phones);
    }

    @Override
    public void callPhone(String phone) {
        mView.callPhone(phone);
    }
}
