/*
 * Drives a house submission form: it tracks the rent or transfer type, collects the city and
 * images, validates input and hands a complete request to the view. imageList holds the selected
 * image paths followed by one trailing placeholder built from a package resource URI. init adds
 * that placeholder, onActivityResult rebuilds the list after image selection, and onImageItemClick
 * treats the last index as the add-image tile. send reads the current community and user from the
 * models and passes their ids, together with leaseType, to the view. sendSuccess shows a
 * confirmation and closes the view.
 */
package tw.solvetro.android.ui.Lease.Presenter.Impl;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

import app.adapter.ImageGridAdapter;

import mj.cust.android.R;

import org.xutils.x;

import tw.solvetro.android.bean.CommunityBean;
import tw.solvetro.android.bean.ReportSubjectBean;
import tw.solvetro.android.bean.UserBean;
import tw.solvetro.android.model.CommunityModel;
import tw.solvetro.android.model.UserModel;
import tw.solvetro.android.model.impl.CommunityModelImpl;
import tw.solvetro.android.model.impl.UserModelImpl;
import tw.solvetro.android.ui.Lease.Presenter.HouseSendPresenter;
import tw.solvetro.android.ui.Lease.View.HouseSendView;
import tw.solvetro.android.utils.BaseUtils;

public class HouseSendPresenterImpl implements HouseSendPresenter {

    private HouseSendView mView;
    /**
     * The type label sent with the form; it starts as "租售" and switchType swaps it to "转让".
     */
    private String leaseType;

    private CommunityModel mCommunityModel;
    private UserModel mUserModel;
    private List<String> imageList;
    private List<ReportSubjectBean> checkSubjectList;

    public HouseSendPresenterImpl(HouseSendView mView) {
        this.mView = mView;
        leaseType = "租售";
        mCommunityModel = new CommunityModelImpl();
        mUserModel = new UserModelImpl();
        imageList = new ArrayList<String>();
        checkSubjectList = new ArrayList<>();
    }

    @Override
    public void init() {
        // Only the path part of this android.resource URI is stored. It must stay the last
        // element, because onImageItemClick recognises the add tile by its position.
        Uri uri = Uri.parse("android.resource://" + x.app().getPackageName() + "/2130903205");
        imageList.add(uri.getPath());
        mView.initRecyclerView(imageList);
    }

    @Override
    public void switchType(int rent0_buy1) {
        // 0 styles the rent button as selected and sets leaseType; any other value styles and
        // selects the transfer side.
        if (rent0_buy1 == 0) {
            mView.setTvRentTextColor(R.color.white);
            mView.setTvRentBackground(R.drawable.btn_aika_left_select);
            mView.setTvBuyTextColor(R.color.black);
            mView.setTvBuyBackground(R.drawable.btn_aika_right_unselect);
            leaseType = "租售";
        } else {
            mView.setTvRentTextColor(R.color.black);
            mView.setTvRentBackground(R.drawable.btn_aika_left_unselect);
            mView.setTvBuyTextColor(R.color.white);
            mView.setTvBuyBackground(R.drawable.btn_aika_right_select);
            leaseType = "转让";
        }
    }

    @Override
    public void selectCity() {
        mView.selectCity();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 carries a picked city in the "City" extra, and request code 5 carries
        // selected image paths. Other codes are ignored.
        switch (requestCode) {
            case 1:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    String city = data.getStringExtra("City");
                    if (!BaseUtils.isEmpty(city)) {
                        mView.setTvCity(city);
                    }
                }
                break;
            case 5:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    ArrayList<String> imgList = data.getStringArrayListExtra("select_result");
                    // The list is rebuilt rather than appended: it is cleared, the placeholder is
                    // added, then the returned paths are inserted at index 0. Two selected images
                    // give [img1, img2, placeholder].
                    imageList.clear();
                    Uri uri = Uri.parse("android.resource://" + x.app().getPackageName() + "/2130903205");
                    imageList.add(uri.getPath());
                    imageList.addAll(0,imgList);
                    mView.setImageList(imageList);
                }
                break;
        }
    }

    @Override
    public void send(String name, String intro, String city, String address, String mobile) {
        if(BaseUtils.isEmpty(name)){
            mView.showMsg("姓名不能空");
            return;
        }
        // "请选择" is treated like an empty city, so leaving the prompt text unchanged does not pass.
        if(BaseUtils.isEmpty(city) || "请选择".equals(city)){
            mView.showMsg("请选择所在城市");
            return;
        }
        if(BaseUtils.isEmpty(mobile)){
            mView.showMsg("联系电话不能为空");
            return;
        }
        // Field checks run first, then the community and the user are read from the models. The
        // first failure shows a message and stops before the view's send.
        CommunityBean community = mCommunityModel.getCommunity();
        if(community == null){
            mView.showMsg("当前小区为空");
            return;
        }
        UserBean user = mUserModel.getUser();
        if(user == null){
            mView.showMsg("请先登录");
            return;
        }

        mView.send(community.getId(), user.getId(), leaseType, name, intro, city, address, mobile);
    }

    @Override
    public void sendSuccess(String msg) {
        mView.showMsg("提交成功，请保持电话畅通，经纪人稍后将会联系您");
        mView.exit();
    }

    @Override
    public void toSendHistory() {
        mView.toSendHistory();
    }

    @Override
    public void delItem(ImageGridAdapter.ImageHolder holder, int position) {
        // Removes by index, and the view is refreshed from the same list.
        imageList.remove(position);
        mView.setImageList(imageList);
    }

    @Override
    public void onImageItemClick(ImageGridAdapter.ImageHolder holder, int position) {
        // the last item is the "add image" placeholder
        if (position == imageList.size() - 1) {
            // Copies every entry except the trailing placeholder, so [a, b, placeholder] gives [a,
            // b] and the picker sees only real images.
            ArrayList<String> list = new ArrayList<>();
            for (int i = 0; i < imageList.size() - 1; i++) {
                list.add(imageList.get(i));
            }
            mView.toSelectImage(list);
        } else {
            mView.toImageView(imageList.get(position));
        }
    }

    @Override
    public void setCheckSubject(List<ReportSubjectBean> checkSubjectList) {
        this.checkSubjectList = checkSubjectList;
    }
}
