/*
 * Drives the detail form for an indoor report: it validates input, keeps the form state, and hands
 * finished data to the view, which does all display and network work. init reads the chosen type
 * from the intent, seeds the image grid, loads subjects and picks a default house. The image list
 * always ends with an add-button placeholder path, and the click, drag, picker and submit code all
 * depend on that. submit validates the fields and either has the view upload images or calls
 * submitContent("") directly. submitContent then reads the content, mobile and time that submit
 * stored. setData, showDialogTime and setTime handle the appointment date and its time slots.
 */
package tw.solvetro.android.ui.OnlineReport.Presenter.Impl;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.adapter.ImageGridAdapter;

import org.xutils.x;

import tw.solvetro.android.bean.BindCommunityBean;
import tw.solvetro.android.bean.CommunityBean;
import tw.solvetro.android.bean.KeyValueBean;
import tw.solvetro.android.bean.ReportSubjectBean;
import tw.solvetro.android.bean.UserBean;
import tw.solvetro.android.model.CommunityModel;
import tw.solvetro.android.model.UserModel;
import tw.solvetro.android.model.impl.CommunityModelImpl;
import tw.solvetro.android.model.impl.UserModelImpl;
import tw.solvetro.android.ui.OnlineReport.Presenter.IndoorReportDetailPresenter;
import tw.solvetro.android.ui.OnlineReport.View.IndoorReportDetailView;
import tw.solvetro.android.utils.BaseUtils;
import tw.solvetro.android.utils.DateUtils;

public class IndoorReportDetailPresenterImpl implements IndoorReportDetailPresenter {

    private IndoorReportDetailView mView;

    /**
     * Type key read from the intent; submitContent sends it as the type id when no subject is
     * checked.
     */
    private String key;             //类型key

    /**
     * Type value read from the intent; it is shown as the title, passed to initEtTime, and
     * compared in submit to decide whether a time slot is required.
     */
    private String value;           //类型value

    /**
     * Picked image paths, with the add-button placeholder kept as the last entry; index size()-1
     * is therefore never a real image.
     */
    private List<String> imageList = new ArrayList<>();

    private KeyValueBean keyValueBean;

    private UserModel userModel;

    private CommunityModel communityModel;

    /**
     * Replaced wholesale by setCheckSubject; submitContent reads only its first element.
     */
    private List<ReportSubjectBean> checkSubjectList;

    /**
     * content, mobile and time are written by submit and read later by the delayed task in
     * submitContent, so submit must run before submitContent.
     */
    private String content;             //事由描述

    private String mobile;              //联系电话

    private String time;                //预约时间

    /**
     * Both models are created here; every method reads the current community and user through them
     * rather than caching those objects.
     */
    public IndoorReportDetailPresenterImpl(IndoorReportDetailView mView) {
        this.mView = mView;
        checkSubjectList = new ArrayList<>();
        keyValueBean = new KeyValueBean();
        userModel = new UserModelImpl();
        communityModel = new CommunityModelImpl();
    }

    @Override
    public void init(Intent intent) {
       //接收到的上个页面的关键字与value
        key = intent.getStringExtra("Key");
        value = intent.getStringExtra("Value");
        if(BaseUtils.isEmpty(key)||BaseUtils.isEmpty(value)){
            mView.showMsg("数据异常!");
            return;
        }
        {
            keyValueBean.setKey(key);
            keyValueBean.setValue(value);
            mView.setTitle(value);
            //末尾的添加图片按钮
            Uri uri = Uri.parse("android.resource://" + x.app().getPackageName() + "/2130903205");
            String path = uri.getPath();
            imageList.add(path);
            mView.initRecyclerView(imageList);
            // The image grid is already set up at this point, but with no community the subject
            // list, house and phone are left untouched.
            CommunityBean community = communityModel.getCommunity();
            if(community==null){
                mView.showMsg("数据异常!");
                return;
            }
            //设置RecyclerView展示
            mView.initRecyclerSubjectView();
            //添加数据
            mView.initRecyclerSubjectData(community.getId(),key);
            //获取当前用户
            UserBean user = userModel.getUser();
            if(user!=null){
                // The first bound house of this community becomes the current one by default; with
                // no bound house the selection is cleared and the view shows a prompt instead.
                List<BindCommunityBean> bindCommunityBeanList = user.getBindCommunity(community);
                if(bindCommunityBeanList!=null&&bindCommunityBeanList.size()>0){
                    BindCommunityBean bindCommunityBean = bindCommunityBeanList.get(0);
                    if(bindCommunityBean!=null){
                        user.setCurrBindCommunityBean(bindCommunityBean);
                        mView.setCurrHouseName(bindCommunityBean.getRoomSign()+"( "+bindCommunityBean.getCustName()+" )");
                    }else{
                        user.setCurrBindCommunityBean(null);
                        mView.setCurrHouseName("请选择");
                    }
                }else{
                    user.setCurrBindCommunityBean(null);
                    mView.setCurrHouseName("请选择");
                }
            }else{
                mView.setCurrHouseName("请选择");
            }
            //设置联系电话
            if(user!=null){
                mView.seEtMobile(user.getMobile());
            }
            mView.initEtTime(value);//判断额进入的状态
        }
    }

    @Override
    public void switchHouse() {
        UserBean user = userModel.getUser();
        CommunityBean community = communityModel.getCommunity();
        if(user!=null){
            List<BindCommunityBean> bindCommunityBeanList = user.getBindCommunity(community);
            if(bindCommunityBeanList!=null&&bindCommunityBeanList.size()>0){
                mView.showHouseList(bindCommunityBeanList);
            }else{
                mView.showMsg("该小区未绑定房屋");
            }
        }
    }

    @Override
    public void roomChoiced(BindCommunityBean checkedRoom) {
        if(checkedRoom!=null){
            mView.setCurrHouseName(checkedRoom.getRoomSign()+"( "+checkedRoom.getCustName()+" )");
        }else{
            mView.setCurrHouseName("请选择");
        }
        //保存当前选择房屋
        UserBean user = userModel.getUser();
        if(user!=null){
            user.setCurrBindCommunityBean(checkedRoom);
        }
    }

    @Override
    public void delItem(ImageGridAdapter.ImageHolder holder, int position) {
        imageList.remove(position);
        mView.setImageList(imageList);

    }

    @Override
    public void onImageItemClick(final RecyclerView.ViewHolder viewHolder, final int position) {
        // The last index is the placeholder, so tapping it opens the picker with only the real
        // images. For example, with [a, b, ph] a tap at 2 sends [a, b], and a tap at 0 previews a.
        if (position == imageList.size()-1) {
            ArrayList<String> temp = new ArrayList<>();
            for (int i = 0; i < imageList.size()-1; i++) {
                temp.add(imageList.get(i));
            }
            mView.toSelectImage(temp);
        } else {
            mView.toImageView(imageList.get(position));
        }
    }

    @Override
    public void onImageLongClick(final RecyclerView.ViewHolder viewHolder) {
        // The placeholder cannot be dragged, which keeps it at the end.
        if (viewHolder.getAdapterPosition() != imageList.size()-1) {
            mView.startDrag(viewHolder);
        }
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, Intent data) {
        switch (requestCode) {
            // Request 5 is the multi-image picker. Its result replaces the list instead of being
            // merged into it.
            case 5:         //多张
                if (resultCode == Activity.RESULT_OK && data != null) {
                    ArrayList<String> resultList = data.getStringArrayListExtra("select_result");
                    imageList.clear();
                    Uri uri = Uri.parse("android.resource://" + x.app().getPackageName() + "/2130903205");
                    String path = uri.getPath();
                    imageList.add(path);
                    // Inserting at 0 puts the picked paths before the placeholder. For example, a
                    // result of [x, y] gives [x, y, ph].
                    imageList.addAll(0, resultList);
                    mView.setImageList(imageList);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void setSubjectList(List<ReportSubjectBean> arrayList) {
        List<ReportSubjectBean> temp = arrayList;
        if(temp==null){
            temp = new ArrayList<>();
        }
        mView.setSubjectList(temp);
    }

    @Override
    public void setCheckSubject(List<ReportSubjectBean> checkSubject) {
        // Stores the caller's list by reference, without copying it.
        this.checkSubjectList = checkSubject;
    }

    @Override
    public void submit(String content, String mobile, String time, String timeSlot) {
        //事由描述
        this.content = content;
        //联系电话
        this.mobile = mobile;
        if(BaseUtils.isEmpty(content)){
            mView.showMsg("报事内容不能为空!");
            return;
        }
        if(BaseUtils.isEmpty(mobile)){
            mView.showMsg("联系电话不能为空!");
            return;
        }
        if(BaseUtils.isEmpty(time)){
            mView.showMsg("请选择预约日期!");
            return;
        }

        // Only this category needs a time slot; its stored time becomes the date and slot joined
        // by a space, for example "D S". Other categories store the date alone.
        if(value.equals("室内维修类")){

            if(BaseUtils.isEmpty(timeSlot)){
                mView.showMsg("请选择预约时间!");
                return;
            }else {
                this.time=time+" "+timeSlot;
            }
        }else {
            this.time =time;

        }

        //图片集合
        List<String> uploadList = new ArrayList<>(imageList);
        // Drops the trailing placeholder so that only real image paths are uploaded.
        uploadList.remove(uploadList.size()-1);
        //小区
        CommunityBean community = communityModel.getCommunity();
        // With images, the upload goes through the view; without any, submitContent runs at once
        // with an empty image string.
        if(community!=null){
            //所需上传图片
            if(uploadList!=null&&uploadList.size()>0){
                //上传图片
                mView.uploadImage(community.getId(),uploadList);
            }else{
                //图片为空
                submitContent("");
            }
        }else{
            mView.showMsg("小区不能为空!");
            return;
        }
    }

    @Override
    public void submitContent(String imgListString) {
        //小区
        final CommunityBean communityBean = communityModel.getCommunity();
        if(communityBean==null){
            mView.showMsg("数据异常!");
            return;
        }
        //用户
        UserBean user = userModel.getUser();
        if(user==null){
            mView.showMsg("异常操作!");
            return;
        }
        //所需提交房屋
        final BindCommunityBean bindCommunity = user.getCurrBindCommunityBean();
        if(bindCommunity==null){
            mView.showMsg("请先选择房屋!");
            return;
        }
        //待上传已选择房屋
        final String custId = bindCommunity.getCustId();
        final String roomID= bindCommunity.getRoomId();
        // A custId that is empty or "0" is replaced by the house's cust hold id.
        final String finalCustID=(BaseUtils.isEmpty(custId)||custId.equals("0"))?bindCommunity.getCustHoldId():custId;

        // The send is posted on the xUtils task runner 500 ms later. The type id is the first
        // checked subject's id, or key when none is checked.
        x.task().postDelayed(new Runnable() {
            @Override
            public void run() {
                mView.uploadContent(communityBean.getId(),finalCustID,roomID,content,mobile,imgListString,checkSubjectList.isEmpty()?key:checkSubjectList.get(0).getTypeID(),0,time);
            }
        },500);

    }

    @Override
    public void reportSuccess(String msg) {
        mView.showMsg(msg);
        mView.toReportHistory();
    }

    @Override
    public void getAlertDiaog() {

        mView.getAlerDialog();
    }

    @Override
    public void setData(String data) {
        if(!BaseUtils.isEmpty(data)){
            SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");//设置时间格式
            String time=DateUtils.convert13TimeStampToDateString(System.currentTimeMillis(), "yyyy-MM-dd");//目前的时间
            String QTdata=DateUtils.getTime("yyyy-MM-dd HH:mm:ss");
            Date nowDate= null;
            Date updateDate=null;
            try {
                nowDate = sdf.parse(time);
                updateDate = sdf.parse(data);
                //与今天相差的天数
                int gapCount = DateUtils.getGapCount(nowDate, updateDate);
                // Only a gap of 0 to 2 days from today is accepted; a gap of 3, or any past day,
                // clears the date and slot fields.
                if(gapCount<0||gapCount>2){ //之前的时间或超过三天的时间
                    mView.showMsg("请预约三天以内日期！");
                    mView.setTvDataText("");
                    mView.setTvTimeText("");
                }
                //预约当天的截止时间
                String data1=data+" 17:00:00";

                //与当前时间比较
                int i = data1.compareTo(QTdata);
                if(i<0 ){
                    mView.showMsg("今天预约时间已过，请预约明天");
                    //设置为空
                    mView.setTvDataText("");
                    mView.setTvTimeText("");
                }
            } catch (ParseException e) {
                // A date that fails to parse is only logged; the fields are left as they are.
                e.printStackTrace();
            }

        }
    }

    @Override
    public void showDialogTime(String data) {
        // Slots can be requested only once a date is chosen; the view fetches them using the date
        // and the community's comm id.
        if(BaseUtils.isEmpty(data)){
            mView.showMsg("请选择预约日期！");
        }else {
            CommunityBean community = communityModel.getCommunity();
            mView.getIncidentDate(data,community.getCommID());

        }

    }

    @Override
    public void setArea(String area) {
        // Writes the chosen slot into the time field, and submit later reads it back as timeSlot.
        mView.setTvTimeText(area);
    }

    @Override
    public void setTime(String s, String qqt) {
        // s must be a JSON array of strings. Empty entries are dropped, so ["", "S"] shows only S,
        // and an all-empty array shows a message that today's times are over.
        Gson gson = new Gson();
        String[] strings = gson.fromJson(s, new TypeToken<String[]>() {}.getType());
        Log.e("查看参数",s+strings.length);
        //过滤空的时间段
        List<String> questions = new ArrayList<>();
        for (String aStringsC : strings) {
            if (!BaseUtils.isEmpty(aStringsC)) {
                questions.add(aStringsC);
            }

        }
        if(questions.size()==0){
           mView.showMsg("今天预约时间已过，请预约明天");
        }else {
            mView.showDialogTime(questions);
        }

    }
}
