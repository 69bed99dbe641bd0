/*
 * Keeps the photo list and the checks for the report submit screen, and drives
 * AccuseCommitActivity through its view interface. mList holds the chosen photo paths followed by
 * one resource path that the grid shows as the add tile; the click, long-press and submit logic
 * treat its last index as that tile. submit checks the community and the fields and stores them,
 * then either uploads the photos or asks whether to continue without them. submitContent and
 * setResult finish the chain after the activity's network calls return.
 */
package tw.solvetro.android.ui.Accuse;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.adapter.ImageGridAdapter;

import org.xutils.x;

import tw.solvetro.android.bean.CommunityBean;
import tw.solvetro.android.model.CommunityModel;
import tw.solvetro.android.model.impl.CommunityModelImpl;
import tw.solvetro.android.utils.BaseUtils;

public class AccuseCommitPresenterImpl implements AccuseCommitContract.AccuseCommitPresenter {
    private AccuseCommitContract.AccuseCommitView mView;
    private CommunityModel communityModel;

    private String infoId;
    private int infoType;
    private String reportUserId;
    private int reportType;
    private String content;

    /**
     * 图片集合  最多6张
     */
    private List<String> mList = new ArrayList<>();
    /**
     * A separate record of paths added through addImage; it stays null until the first addImage,
     * and onImageDelClick does nothing while it is null.
     */
    private List<String> mImageList;


    public AccuseCommitPresenterImpl(AccuseCommitContract.AccuseCommitView view) {
        mView = view;
        communityModel = new CommunityModelImpl();
    }

    @Override
    public void init() {
        // Builds the add tile's entry from an android.resource URI for this app and stores only
        // its path part, as the list's last element.
        Uri uri = Uri.parse("android.resource://" + x.app().getPackageName() + "/2130903205");
        mList.add(uri.getPath());
        mView.intiTitle();
        mView.initListener();
        mView.initRecyclerView(mList);
    }

    @Override
    public void submit(String infoId, int infoType,  String reportUserId, int reportType, String content) {

        // The checks run in order and stop at the first failure: community selected, infoId and
        // reportUserId present, then the reason text.
        CommunityBean communityBean = communityModel.getCommunity();
        if (communityBean == null) {
            mView.showToast("请先选择小区");
            return;
        }
        if (BaseUtils.isEmpty(infoId)) {
            mView.showToast("数据错误");
            return;
        }
        if (BaseUtils.isEmpty(reportUserId)) {
            mView.showToast("数据错误");
            return;
        }
        if (BaseUtils.isEmpty(content)) {
            mView.showToast("请填写举报理由");
            return;
        }
        // Stored so that submitContent can build the request after the upload or the dialog, which
        // pass only the image value.
        this.infoId = infoId;
        this.infoType =infoType;
        this.reportUserId = reportUserId;
        this.reportType = reportType;
        this.content = content;
        // A copy of the photos, without the add tile at the end.
        List<String> list = new ArrayList<>(mList.subList(0, mList.size() - 1));
        // For example, [a, b, tile] uploads [a, b], while [tile] alone gives an empty list and
        // opens the dialog.
        if (list != null && list.size() > 0) {
            mView.uploadImage(communityBean.getCommID(), list);
        }else {
            mView.showDialog();
        }
    }

    @Override
    public void submitContent(String image) {
        mView.submitContent(infoId,  infoType,reportUserId, reportType, content, image);
    }

    @Override
    public void setResult(String data) {
        mView.showToast("提交成功!");
        mView.exit();
    }


    @Override
    public void onAddImageClick() {
        mView.showImageSelectMethodView();
    }

    @Override
    public void onImageDelClick(String s) {
        if (mImageList != null) {
            mList.remove(s);
            mImageList.remove(s);
            mView.setImageList(mList);
        }
    }

    @Override
    public void addImage(String s) {
        if (mImageList == null) {
            mImageList = new ArrayList<>();
        }
        // Inserts before the last entry so the add tile stays at the end: adding b to [a, tile]
        // gives [a, b, tile].
        mList.add(mList.size() - 1, s);
        mImageList.add(s);
        mView.setImageList(mList);
    }

    @Override
    public void addImageList(List<String> image) {
        for (String path : image) {
            addImage(path);
        }
    }

    @Override
    public void toCameraView(int requestCode) {
        mView.toCameraView(requestCode);
    }

    @Override
    public void toSelectView(int requestCode) {
        mView.toSelectView(requestCode);
    }

    @Override
    public void onImageItemClick(RecyclerView.ViewHolder holder, int adapterPosition) {
        // With [a, b, tile] (size 3), position 2 is the tile and opens the selector preselected
        // with [a, b]; positions 0 and 1 open the viewer for that path.
        if (adapterPosition == mList.size() - 1) {//点击图片添加按钮
            ArrayList<String> paths = new ArrayList<>();
            for (int i = 0; i < mList.size() - 1; i++) {
                paths.add(mList.get(i));
            }
            mView.toSelectImage(paths);
        } else {
            mView.toImageView(mList.get(adapterPosition));
        }
    }

    @Override
    public void onImageLongClick(RecyclerView.ViewHolder vh) {
        // Long-pressing the add tile starts no drag.
        if (vh.getAdapterPosition() != mList.size() - 1) {
            mView.startDrag(vh);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 5://多图选择结果回调
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null) {
                        // The selection replaces the whole list: it is cleared, the tile is added
                        // again, and the selected paths are inserted at index 0 ahead of it, so
                        // [x, y] gives [x, y, tile]. mImageList is left unchanged.
                        ArrayList<String> selectResult = data.getStringArrayListExtra("select_result");
                        mList.clear();
                        Uri uri = Uri.parse("android.resource://" + x.app().getPackageName() + "/2130903205");
                        mList.add(uri.getPath());
                        mList.addAll(0, selectResult);
                        mView.setImageList(mList);
                    }
                }
                break;
        }
    }

    @Override
    public void delItem(ImageGridAdapter.ImageHolder imageHolder, int adapterPosition) {
        mList.remove(adapterPosition);
        mView.setImageList(mList);
    }
}
