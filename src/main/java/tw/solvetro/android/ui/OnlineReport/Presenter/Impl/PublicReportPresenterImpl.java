/*
 * Drives the public-area report form. It reads a key/value pair from the launching Intent, keeps
 * the picked image paths, and tracks the chosen house and report region, handing every screen
 * change and network action to PublicReportView. init must run first: it seeds imageList with one
 * placeholder path as its last entry, standing for the add button, and the click, long-click,
 * result and submit handlers all rely on that. submit either asks the view to upload the picked
 * images or calls submitContent with an empty path string, and submitContent asks the view to send
 * the report. The current house is stored on the shared UserBean, so choices made in init and
 * roomChoiced reach submitContent.
 */
package tw.solvetro.android.ui.OnlineReport.Presenter.Impl;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import app.adapter.ImageGridAdapter;

import org.xutils.x;

import tw.solvetro.android.bean.BindCommunityBean;
import tw.solvetro.android.bean.CommunityBean;
import tw.solvetro.android.bean.KeyValueBean;
import tw.solvetro.android.bean.PublicReportSubject;
import tw.solvetro.android.bean.UserBean;
import tw.solvetro.android.model.CommunityModel;
import tw.solvetro.android.model.UserModel;
import tw.solvetro.android.model.impl.CommunityModelImpl;
import tw.solvetro.android.model.impl.UserModelImpl;
import tw.solvetro.android.ui.OnlineReport.Presenter.PublicReportPresenter;
import tw.solvetro.android.ui.OnlineReport.View.PublicReportView;
import tw.solvetro.android.utils.BaseUtils;

/**
 * @描述 页面逻辑实现类
 */

public class PublicReportPresenterImpl implements PublicReportPresenter {

    private PublicReportView mView;
    private CommunityModel communityModel;
    private UserModel userModel;

    /**
     * Picked image paths followed by the add-button placeholder, which init and onActivityResult
     * keep as the last entry; indexes match adapter positions.
     */
    private List<String> imageList = new ArrayList<>();//图片list
    /**
     * Saved by submit so that submitContent, which may run in a later call, can send them.
     */
    private String content, mobile;

    /**
     * Region set through setCheckSubject; submit stops with a prompt while this is null.
     */
    private PublicReportSubject publicReportSubject;

    /**
     * Filled from the Intent extras in init; its key is sent with the report in submitContent.
     */
    private KeyValueBean keyValueBean = new KeyValueBean();


    public PublicReportPresenterImpl(PublicReportView mView) {
        this.mView = mView;
        communityModel = new CommunityModelImpl();
        userModel = new UserModelImpl();
    }

    @Override
    public void init(Intent intent) {

        // Both extras are required. When either is empty, init shows a message and returns,
        // leaving the image list empty and the recycler, subject, house and mobile views unset.
        String key = intent.getStringExtra("Key");
        String value = intent.getStringExtra("Value");

        if (BaseUtils.isEmpty(key) || BaseUtils.isEmpty(value)) {
            mView.showMsg("数据异常");
            return;
        }

        keyValueBean.setKey(key);
        keyValueBean.setValue(value);

        mView.setTitle(value);

        // The placeholder is the path part of a resource URI built from the package name and a
        // fixed numeric id.
        Uri uri = Uri.parse("android.resource://" + x.app().getPackageName() + "/2130903205");
        String imageUrl = uri.getPath();
        imageList.add(imageUrl);

        mView.initRecyclerView(imageList);
        mView.initPublicSubjectView();

        // Defaults the current house to the first bound house of the current community. In every
        // other case (no user, no community, empty list, null first entry) it clears the current
        // house and shows 请选择, so submitContent will later ask for a house.
        UserBean userBean = userModel.getUser();
        CommunityBean communityBean = communityModel.getCommunity();
        if (communityBean != null && userBean != null) {
            List<BindCommunityBean> bindCommunityBeanList = userBean.getBindCommunity(communityBean);
            if (bindCommunityBeanList != null && bindCommunityBeanList.size() > 0) {
                BindCommunityBean bindCommunityBean = bindCommunityBeanList.get(0);
                if (bindCommunityBean != null) {
                    userBean.setCurrBindCommunityBean(bindCommunityBean);
                    mView.setCurrHouseName(bindCommunityBean.getRoomSign() + "( " + bindCommunityBean.getCustName() + " )");
                } else {
                    userBean.setCurrBindCommunityBean(null);
                    mView.setCurrHouseName("请选择");
                }
            } else {
                userBean.setCurrBindCommunityBean(null);
                mView.setCurrHouseName("请选择");
            }
        } else {
            if (userBean != null) {
                userBean.setCurrBindCommunityBean(null);
            }
            mView.setCurrHouseName("请选择");
        }

        if (userBean != null) {
            mView.initMobile(userBean.getMobile());
        }

        if (communityBean != null) {
            mView.initPublicSubject(communityBean.getId());
        }
    }

    @Override
    public void getAlertDiaog() {
        mView.getAlerDialog();
    }

    @Override
    public void initPublicReportSubjet(List<PublicReportSubject> publicReportSubject) {
        if (publicReportSubject == null) {
            publicReportSubject = new ArrayList<PublicReportSubject>();
        }
        if (publicReportSubject.size() > 0) {

            Log.e("publicReportSubject",publicReportSubject.get(0).getRegionalID()+"");
        }
        mView.setSubjectList(publicReportSubject);
    }

    @Override
    public void onImageItemClick(RecyclerView.ViewHolder viewHolder, int position) {
        // The last position is the add button, and the view gets a copy of the real picks only.
        // For example, with [a, b, placeholder] a tap at 2 passes [a, b]; a tap at 0 opens a.
        if (position == imageList.size() - 1) {
            //点击添加按钮
            ArrayList<String> curList = new ArrayList<>();
            for (int i = 0; i < imageList.size() - 1; i++) {
                curList.add(imageList.get(i));
            }
            mView.toSelectImage(curList);
        } else {
            mView.toImageView(imageList.get(position));
        }
    }


    @Override
    public void onImageLongClick(RecyclerView.ViewHolder viewHolder) {
        // The drag starts only when getAdapterPosition() is not the last index, so the add button
        // cannot be moved.
        if (viewHolder.getAdapterPosition() != imageList.size() - 1) {
            mView.startDrag(viewHolder);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 5:
                // Request code 5 carries the picker's selection. The list is rebuilt as the
                // returned paths followed by a new placeholder, so each result replaces the
                // earlier picks. The placeholder is added first and the results are inserted at
                // index 0 ahead of it.
                if (resultCode == Activity.RESULT_OK && data != null) {

                    ArrayList<String> resultList = data.getStringArrayListExtra("select_result");
                    imageList.clear();

                    Uri uri = Uri.parse("android.resource://" + x.app().getPackageName() + "/2130903205");
                    String imageUrl = uri.getPath();
                    imageList.add(imageUrl);
                    imageList.addAll(0, resultList);

                    mView.setImageList(imageList);
                }
                break;
        }
    }

    @Override
    public void delItem(ImageGridAdapter.ImageHolder viewHolder, int position) {
        // Removes the entry at the adapter position and hands the same list instance back to the
        // view.
        imageList.remove(position);
        mView.setImageList(imageList);
    }

    @Override
    public void submit(String content, String mobile) {

        // Stored before validation, so the fields hold the latest input even when this call stops
        // early.
        this.content = content;
        this.mobile = mobile;

        // Checks run in the order region, content, mobile; the first that fails shows its message
        // and ends the call.
        if (publicReportSubject == null) {
            mView.showMsg("请选择报事区域");
            return;
        }

        if (BaseUtils.isEmpty(content)) {
            mView.showMsg("报事内容不能为空");
            return;
        }

        if (BaseUtils.isEmpty(mobile)) {
            mView.showMsg("联系电话不能为空");
            return;
        }

        // The copy drops its last entry, the placeholder. For example, [a, placeholder] becomes
        // [a]. With only the placeholder present the copy is empty, and the report is sent with an
        // empty file-path string.
        List<String> imageStringList = new ArrayList<>(imageList);
        imageStringList.remove(imageStringList.size() - 1);
        CommunityBean communityBean = communityModel.getCommunity();

        if(communityBean != null){
            if (imageStringList != null && imageStringList.size() > 0) {
                mView.uploadImage(communityBean.getId(),imageStringList);
            } else {
                submitContent("");
            }
        }else {
            mView.showMsg("小区不能为空");
        }

    }

    @Override
    public void submitContent(final String filePaths) {
        // Needs the community, the user and a current house; when any is missing it shows a
        // message and nothing is sent.
        final CommunityBean communityBean = communityModel.getCommunity();
        if (communityBean == null) {
            mView.showMsg("数据异常");
            return;
        }
        UserBean userBean = userModel.getUser();
        if (userBean == null) {
            mView.showMsg("异常操作");
            return;
        }
        final BindCommunityBean bindCommunityBean = userBean.getCurrBindCommunityBean();
        if (bindCommunityBean == null) {
            mView.showMsg("请先选择房屋");
            return;
        }
        String custId = bindCommunityBean.getCustId();
        // Uses custId unless it is empty or "0"; then the bound house's hold id is sent instead.
        // For example, custId "0" with hold id "H1" sends "H1".
        final String finalCustID = (BaseUtils.isEmpty(custId) || custId.equals("0")) ? bindCommunityBean.getCustHoldId() : custId;
        // The send is posted with a 500 ms delay on the xUtils task controller. content, mobile
        // and publicReportSubject are read when the Runnable runs, not when it is posted.
        x.task().postDelayed(new Runnable() {
            @Override
            public void run() {
                mView.uploadContent(communityBean.getId(), finalCustID, content, mobile, filePaths, keyValueBean.getKey(),String.valueOf(publicReportSubject.getRegionalID()));
            }
        }, 500);

    }

    @Override
    public void switchHouse() {
        // Lists the bound houses for the current community; when the user or the community is
        // missing, nothing happens.
        UserBean userBean = userModel.getUser();
        CommunityBean communityBean = communityModel.getCommunity();
        if (userBean != null && communityBean != null) {
            List<BindCommunityBean> bindCommunityBeanList = userBean.getBindCommunity(communityBean);
            if (bindCommunityBeanList != null && bindCommunityBeanList.size() > 0) {
                mView.showHouseList(bindCommunityBeanList);
            } else {
                mView.showMsg("该小区未绑定房屋");
            }
        }
    }

    @Override
    public void roomChoiced(BindCommunityBean bindCommunityBean) {
        // Updates both the label and the shared UserBean, so submitContent uses the chosen house;
        // a null choice clears it and shows 请选择 again.
        if (bindCommunityBean != null) {
            mView.setCurrHouseName(bindCommunityBean.getRoomSign() + "( " + bindCommunityBean.getCustName() + " )");
        } else {
            mView.setCurrHouseName("请选择");
        }
        UserBean userBean = userModel.getUser();
        if (userBean != null) {
            userBean.setCurrBindCommunityBean(bindCommunityBean);
        }
    }



    @Override
    public void submitSuccess(String msg) {
        mView.showMsg(msg);
        mView.toReportHistory();
    }

    @Override
    public void setCheckSubject(PublicReportSubject publicReportSubject) {
        this.publicReportSubject = publicReportSubject;
    }


}
