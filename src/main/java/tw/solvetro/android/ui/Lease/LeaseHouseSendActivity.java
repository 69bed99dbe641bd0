/*
 * Form for posting a rental or sale listing. onCreate sets up the title bar, wires the clicks, and
 * lets HouseSendPresenterImpl initialise the view and select the rent tab. The activity mostly
 * forwards clicks, image actions and activity results to the presenter, and exposes the
 * HouseSendView callbacks the presenter calls back into. Submitting runs in two stages: send
 * uploads the chosen photos first, then submit posts the listing with the upload's returned data
 * as the image field. City choice and photo picking come back through onActivityResult with
 * request codes 1 and 5.
 */
package tw.solvetro.android.ui.Lease;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import com.chainstrong.httpmodel.base.BaseObserver;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import app.adapter.ImageGridAdapter;
import app.databinding.LayoutLeaseHouseSendBinding;
import app.jsapi.ServiceApi;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import mj.cust.android.R;

import titlebar.TitleBarPresenter;
import titlebarimpl.TitleBarPresenterImpl;

import tw.solvetro.android.bean.BaseResponse;
import tw.solvetro.android.ui.Helper.PictureViewActivity;
import tw.solvetro.android.ui.Lease.Presenter.HouseSendPresenter;
import tw.solvetro.android.ui.Lease.Presenter.Impl.HouseSendPresenterImpl;
import tw.solvetro.android.ui.Lease.View.HouseSendView;
import tw.solvetro.android.view.BaseActivity;

/**
 * 发布房源：出租或出售、联系人、城市、地址、电话、照片；先上传照片再提交
 */
public class LeaseHouseSendActivity extends BaseActivity implements HouseSendView, View.OnClickListener,
        ImageGridAdapter.ImageActionListener {

    private LayoutLeaseHouseSendBinding mBinding;
    private HouseSendPresenter mPresenter;
    private TitleBarPresenter mTitlePresenter;
    private ImageGridAdapter adapter;
    /**
     * The presenter's list, replaced by initRecyclerView and setImageList; send expects its last
     * entry to be the add-image placeholder rather than a photo.
     */
    private List<String> imageList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.layout_lease_house_send);
        mTitlePresenter = new TitleBarPresenterImpl(this);
        mTitlePresenter.setTitleType(1);
        mTitlePresenter.setBackVisible(true);
        mTitlePresenter.showTitle(true, "发布房源");

        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_history).setOnClickListener(this);
        mBinding.tvLeaseRent.setOnClickListener(this);
        mBinding.tvLeaseBuy.setOnClickListener(this);
        mBinding.rlCity.setOnClickListener(this);
        mBinding.btnSubmit.setOnClickListener(this);

        mPresenter = new HouseSendPresenterImpl(this);
        mPresenter.init();
        // 0 is rent and 1 is sale, matching the two tab clicks below, so the form opens on rent.
        mPresenter.switchType(0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_history:
                mPresenter.toSendHistory();
                break;
            case R.id.tv_lease_rent:
                mPresenter.switchType(0);
                break;
            case R.id.tv_lease_buy:
                mPresenter.switchType(1);
                break;
            case R.id.rl_city:
                mPresenter.selectCity();
                break;
            case R.id.btn_submit:
                // The presenter gets only the form values; the title string sent depends on
                // whether rbMan is checked.
                mPresenter.send(mBinding.etNickname.getText().toString(),
                        mBinding.rbMan.isChecked() ? "先生" : "女士",
                        mBinding.tvCity.getText().toString(),
                        mBinding.etAddr.getText().toString(),
                        mBinding.etMobile.getText().toString());
                break;
        }
    }

    @Override
    public void initRecyclerView(List<String> imageList) {
        this.imageList = imageList;
        // Three columns; nested scrolling is off so the grid scrolls with the surrounding page
        // instead of on its own.
        mBinding.rvImage.setLayoutManager(new GridLayoutManager(this, 3));
        mBinding.rvImage.setNestedScrollingEnabled(false);
        adapter = new ImageGridAdapter(this, null, this);
        mBinding.rvImage.setAdapter(adapter);
        adapter.setPaths(imageList);
    }

    @Override
    public void setImageList(List<String> imageList) {
        this.imageList = imageList;
        // Keeps the field and the adapter on the same list, since send reads the field to decide
        // what to upload.
        adapter.setPaths(imageList);
    }

    @Override
    public void setTvRentTextColor(int color) {
        // color is a color resource id resolved through ContextCompat, not a packed ARGB value.
        mBinding.tvLeaseRent.setTextColor(ContextCompat.getColor(this, color));
    }

    @Override
    public void setTvRentBackground(int bg) {
        mBinding.tvLeaseRent.setBackgroundResource(bg);
    }

    @Override
    public void setTvBuyTextColor(int color) {
        mBinding.tvLeaseBuy.setTextColor(ContextCompat.getColor(this, color));
    }

    @Override
    public void setTvBuyBackground(int bg) {
        mBinding.tvLeaseBuy.setBackgroundResource(bg);
    }

    @Override
    public void selectCity() {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(this, SelectCityActivity.class);
        // Request code 1: SelectCityActivity answers RESULT_OK with the name under the City extra,
        // and onActivityResult passes it on to the presenter.
        startActivityForResult(intent, 1);
    }

    @Override
    public void setTvCity(String city) {
        mBinding.tvCity.setText(city);
    }

    @Override
    public void send(final String commId, final String userId, final String type, final String name, final String intro,
                     final String city, final String address, final String mobile) {
        // 最后一项是添加图片按钮
        List<String> images = new ArrayList<>(imageList.subList(0, imageList.size() - 1));
        if (images.isEmpty()) {
            // No photos means no upload; the listing goes out with an empty image field.
            submit(commId, userId, type, name, intro, city, address, mobile, "");
            return;
        }
        addRequest(ServiceApi.uploadLeaseImages(userId, images), new BaseObserver<String>() {
            @Override
            protected void onSuccess(String json) {
                BaseResponse response = new Gson().fromJson(json, BaseResponse.class);
                if (response.isResult()) {
                    // The upload's data string becomes the img field of the listing request.
                    submit(commId, userId, type, name, intro, city, address, mobile, response.getData().toString());
                } else {
                    // On a false result the data field carries the message shown to the user.
                    showMsg(response.getData().toString());
                }
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError, String msg) {
                showMsg(msg);
            }

            @Override
            protected void onStart() {
                setProgressVisible(true);
            }

            @Override
            protected void onFinish() {
                setProgressVisible(false);
            }
        });
    }

    private void submit(String commId, String userId, String type, String name, String intro,
                        String city, String address, String mobile, String img) {
        // Second stage, also reached directly when there are no photos.
        addRequest(ServiceApi.sendLeaseHouse(commId, userId, type, name, intro, city, address, mobile, img), new BaseObserver<String>() {
            @Override
            protected void onSuccess(String json) {
                BaseResponse response = new Gson().fromJson(json, BaseResponse.class);
                if (response.isResult()) {
                    // Success goes back through the presenter with the server's data string.
                    mPresenter.sendSuccess(response.getData().toString());
                } else {
                    showMsg(response.getData().toString());
                }
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError, String msg) {
                showMsg(msg);
            }

            @Override
            protected void onStart() {
                setProgressVisible(true);
            }

            @Override
            protected void onFinish() {
                setProgressVisible(false);
            }
        });
    }

    @Override
    public void exit() {
        finish();
    }

    @Override
    public void toSendHistory() {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(this, LeaseHouseSendHistoryActivity.class);
        startActivity(intent);
    }

    @Override
    public void toSelectImage(ArrayList<String> defaultImgs) {
        Intent intent = new Intent(this, MultiImageSelectorActivity.class);
        intent.putExtra(MultiImageSelectorActivity.EXTRA_SHOW_CAMERA, true);
        // Allows up to six images, with a camera tile and multi-select; the current picks are
        // passed as preselected so reopening the picker keeps them.
        intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_COUNT, 6);
        intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_MODE, MultiImageSelectorActivity.MODE_MULTI);
        intent.putStringArrayListExtra(MultiImageSelectorActivity.EXTRA_DEFAULT_SELECTED_LIST, defaultImgs);
        // Request code 5; the picked paths come back through onActivityResult to the presenter.
        startActivityForResult(intent, 5);
    }

    @Override
    public void toImageView(String path) {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(this, PictureViewActivity.class);
        // PictureViewActivity is given the image under the Path extra.
        intent.putExtra("Path", path);
        startActivity(intent);
    }

    @Override
    public void onDel(ImageGridAdapter.ImageHolder holder, int position) {
        // Delete and tap on a grid cell both go to the presenter with the holder and the adapter
        // position.
        mPresenter.delItem(holder, position);
    }

    @Override
    public void onImageClick(ImageGridAdapter.ImageHolder holder, int position) {
        mPresenter.onImageItemClick(holder, position);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded unfiltered, so the presenter must tell codes 1 and 5 apart.
        mPresenter.onActivityResult(requestCode, resultCode, data);
    }
}
