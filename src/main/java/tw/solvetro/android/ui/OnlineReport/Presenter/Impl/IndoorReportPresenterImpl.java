/*
 * Backs the indoor report type screen, which lists report types and opens the detail form for the
 * one chosen. init sets up the type list and loads data only when a current community exists. A
 * null type list is replaced with an empty one. The static helper makes a temp image file on
 * external storage.
 */
package tw.solvetro.android.ui.OnlineReport.Presenter.Impl;

import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import tw.solvetro.android.bean.CommunityBean;
import tw.solvetro.android.bean.KeyValueBean;
import tw.solvetro.android.model.CommunityModel;
import tw.solvetro.android.model.impl.CommunityModelImpl;
import tw.solvetro.android.ui.OnlineReport.Presenter.IndoorReportPresenter;
import tw.solvetro.android.ui.OnlineReport.View.IndoorReportView;

public class IndoorReportPresenterImpl implements IndoorReportPresenter {

    private IndoorReportView mView;
    private CommunityModel communityModel;

    public IndoorReportPresenterImpl(IndoorReportView mView) {
        this.mView = mView;
        communityModel = new CommunityModelImpl();
    }

    @Override
    public void init() {
        mView.initRecyclerTypeView();
        CommunityBean community = communityModel.getCommunity();
        if(community!=null){
            mView.initRecyclerTypeData(community.getId());
        }
    }

    @Override
    public void toSubmitReport(KeyValueBean keyValueBean) {
        // A null type is ignored, so nothing opens.
        if(keyValueBean!=null){
            mView.toSubmitReport(keyValueBean);
        }
    }

    @Override
    public void setTypeList(List<KeyValueBean> types) {
        List<KeyValueBean> temp =types;
        if(temp==null){
            temp = new ArrayList<>();
        }
        mView.setTypeList(temp);
    }

    @Override
    public void setImageDialog() {
        mView.setImageDialog();
    }

    @Override
    public void getCamera() {
    }
    @Override
    public void changeHeadImg() {
    }
    /**
     * Returns null unless external storage is mounted. Otherwise it returns "temp.jpg" at the
     * storage root, which createNewFile creates if it does not exist. An IOException is only
     * printed, and the File is still returned.
     */
    public static File getTempImage() {
        boolean flag = Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
        File tempFile = null;
        if (flag) {
            tempFile = new File(Environment.getExternalStorageDirectory(),
                    "temp.jpg");
            try {
                tempFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return tempFile;
    }
}
