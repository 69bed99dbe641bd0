/*
 * Presenter for a posting screen: it keeps the ordered image list shown in a grid, validates the
 * post fields and drives a two-step publish through the PostingView. Grid events such as taps,
 * long presses, deletes and picker results change mList and push it back to the view, with the
 * add-image tile kept as the last entry. submit and submitMarket check the user, the community and
 * the text fields in order, then split the photos into remote URLs and local paths and ask the
 * view to upload the local ones. submitContent is the second step: it reads the fields and
 * httpImgList saved by submitMarket, so submitMarket must run before it.
 */
package tw.solvetro.android.ui.Posting.Presenter.Impl;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import app.adapter.ImageGridAdapter;

import org.xutils.x;

import tw.solvetro.android.bean.CommunityBean;
import tw.solvetro.android.bean.UserBean;
import tw.solvetro.android.bean.secondHandMarket.NeighbourBean;
import tw.solvetro.android.model.CommunityModel;
import tw.solvetro.android.model.UserModel;
import tw.solvetro.android.model.impl.CommunityModelImpl;
import tw.solvetro.android.model.impl.UserModelImpl;
import tw.solvetro.android.ui.Posting.Presenter.PostingPresenter;
import tw.solvetro.android.ui.Posting.View.PostingView;
import tw.solvetro.android.utils.BaseUtils;

public class PostingPresenterImpl implements PostingPresenter {
    /**
     * Photo entries first, with the add tile at the last index; init and the picker result put the
     * tile in, and the same list instance is handed to the view.
     */
    private List<String> mList = new ArrayList<>();
    /**
     * Rebuilt on each submit with the entries that already start with http: or https:, so they are
     * not uploaded again and are joined in front of the uploaded URLs in submitContent.
     */
    private List<String> httpImgList = new ArrayList<>();
    private PostingView mView;
    private UserModel mUserModel;
    private CommunityModel communityModel;
    private UserBean userBean;
    private CommunityBean communityBean;
    /**
     * title through linkphone hold the values checked by the latest submit call, for submitContent
     * to read after the upload step.
     */
    private String title;
    private String content;
    private String MatketTypeId;
    private String quality;
    private String price;
    private String originalPrice;
    private String linkphone;
    public PostingPresenterImpl(PostingView view){
        mView = view;
        mUserModel = new UserModelImpl();
        communityModel = new CommunityModelImpl();
    }
    @Override
    public void init() {
        mView.initListener();
        // The last list entry is the "add image" placeholder resource
        Uri uri = Uri.parse("android.resource://"+x.app().getPackageName()+"/2130903205");
        // Added to the empty list first so it becomes the trailing tile; addImage then inserts in
        // front of it.
        mList.add(uri.getPath());
        mView.initRecyclerView(mList);
        communityBean = communityModel.getCommunity();
        if ( communityBean == null){
            mView.showMsg("还没有选择小区，获取名称失败");
        } else {
            mView.setCommunityName(communityBean.getCommName());
        }
    }

    @Override
    public void addImage(String url) {
        // Inserting at size-1 keeps the tile last: [a, tile] has size 2, so b goes in at index 1,
        // giving [a, b, tile].
        mList.add(mList.size() - 1, url);
        mView.setImageList(mList);
    }

    @Override
    public void onImageItemClick(RecyclerView.ViewHolder view, int position) {
        // A tap on the tile opens the picker with the current photos (every entry but the tile) so
        // it can preselect them; any other tap previews that one image.
        if (position == mList.size()-1){
            ArrayList<String> strlist = new ArrayList<>();
            for (int i = 0 ; i<mList.size()-1;i++){
                strlist.add(mList.get(i));
            }
            mView.toSelectImage(strlist);
        } else {
            mView.toImageView(mList.get(position));
        }
    }

    @Override
    public void onImageLongClick(RecyclerView.ViewHolder view) {
        // A long press on the tile starts no drag, so the tile cannot be moved away from the end.
        if ((view.getAdapterPosition() != mList.size()-1)){
            mView.startDrag(view);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode){
            // Picker result: the list is rebuilt from scratch, with the tile added and then the
            // chosen paths inserted at index 0, so they land before it.
            case 0x05:
                if (resultCode == Activity.RESULT_OK && data!= null){
                    ArrayList<String> list = data.getStringArrayListExtra("select_result");
                    mList.clear();
                    Uri uri = Uri.parse("android.resource://"+x.app().getPackageName()+"/2130903205");
                    mList.add(uri.getPath());
                    mList.addAll(0,list);
                    mView.setImageList(mList);
                }
                break;
        }
    }

    @Override
    public void delItem(ImageGridAdapter.ImageHolder holder, int position) {
        // Removes by adapter position and redraws.
        mList.remove(position);
        mView.setImageList(mList);
    }

    @Override
    public void getTypes() {
        communityBean = communityModel.getCommunity();
        if (communityBean == null){
            mView.showMsg("请选择小区");
        } else {
            mView.getTypes(String.valueOf(communityBean.getCorpID()));
        }
    }

    @Override
    public void getDetailsInfo(String detailsId) {
        userBean = mUserModel.getUser();
        if (userBean == null){
            mView.showMsg("登录已失效，请重新登录");
        } else {
            mView.getDetailsInfo(detailsId,userBean.getId());
        }
    }

    @Override
    public void setCircleType(List<NeighbourBean> neighbourBeen) {
        // A null list is replaced by an empty one, so the view never receives null.
        if (neighbourBeen == null){
            neighbourBeen = new ArrayList<>();
        }
        mView.setCircleType(neighbourBeen);
    }

    @Override
    public void submit(String title, String content) {
        // Checks run in order and the first failure shows its message and stops; the loop below
        // skips the last entry because that is the tile.
        userBean = mUserModel.getUser();
        communityBean = communityModel.getCommunity();
        if (userBean == null){
            mView.showMsg("登录过期,请从新登录");
        } else if (communityBean == null){
            mView.showMsg("请选择小区");
        } else if (BaseUtils.isEmpty(title)){
            mView.showMsg("请输入标题");
        } else if (BaseUtils.isEmpty(content)){
            mView.showMsg("请输入内容");
        } else {
            this.title = title;
            this.content = content;
            List<String> uploadStrList = new ArrayList<>();
            httpImgList = new ArrayList<>();
            if (mList != null && mList.size()>0) {
                for (int i = 0; i < mList.size() - 1; i++) {
                    if (mList.get(i).startsWith("http:") || mList.get(i).startsWith("https:")) {
                        httpImgList.add(mList.get(i));
                    } else {
                        uploadStrList.add(mList.get(i));
                    }
                }
                // This path calls uploadImage even when every photo is already remote, and it sets
                // no market fields.
                mView.uploadImage(communityBean.getCommID(), uploadStrList);
            }else {
                mView.showMsg("请至少选择一张照片");
            }

        }
    }

    @Override
    public void submitMarket(String title, String content, String quality,String originalPrice ,String price, String phone, String typeId) {
        userBean = mUserModel.getUser();
        communityBean = communityModel.getCommunity();
        if (userBean == null){
            mView.showMsg("登录过期,请从新登录");
        } else if (communityBean == null){
            mView.showMsg("请选择小区");
        } else if (BaseUtils.isEmpty(title)){
            mView.showMsg("请输入标题");
        } else if (BaseUtils.isEmpty(content)){
            mView.showMsg("请输入内容");
        }else if (BaseUtils.isEmpty(typeId)){
            mView.showMsg("请选择宝贝类型");
        } else if (BaseUtils.isEmpty(originalPrice)) {
            mView.showMsg("请填写原价");
        } else {
            // An empty price is sent as "0" and an empty phone falls back to the user's mobile
            // number.
            if (BaseUtils.isEmpty(price)){
                this.price="0";
            }else {
                this.price = price;
            }
            if (BaseUtils.isEmpty(phone)){
                this.linkphone = userBean.getMobile();
            }else {
                this.linkphone = phone;
            }
            MatketTypeId = typeId;
            this.quality = quality;
            this.originalPrice = originalPrice;
            this.title = title;
            this.content = content;
            List<String> uploadStrList = new ArrayList<>();
            httpImgList = new ArrayList<>();
            // A size above 1 means at least one photo besides the tile.
            if (mList != null && mList.size()>1) {
                // the last entry is the add tile, not a photo
                for (int i = 0; i < mList.size() - 1; i++) {
                    if (mList.get(i).startsWith("http:") || mList.get(i).startsWith("https:")) {
                        httpImgList.add(mList.get(i));
                    } else {
                        uploadStrList.add(mList.get(i));
                    }
                }
                if (uploadStrList != null && uploadStrList.size()>0){
                    mView.uploadImage(communityBean.getCommID(), uploadStrList);
                }else {
                    // When every photo is already a remote URL there is nothing to upload, so the
                    // second step runs at once with no new URLs.
                    submitContent("");
                }
            }else {
                mView.showMsg("请至少选择一张照片");
            }
        }

    }


    @Override
    public void setResult(String result) {
        // The result text is not read; any call reports success and closes the screen.
        mView.showMsg("发布成功");
        mView.exit();
    }

    @Override
    public void submitContent(String imagesUrl) {
        Log.e("查看返回的图片",imagesUrl);
        String hp = listToString(httpImgList);
        if(!BaseUtils.isEmpty(hp)){
            // Example: httpImgList [h1, h2] with imagesUrl "u1" gives "h1,h2,u1"; with an empty
            // imagesUrl it gives "h1,h2"; with no remote entries imagesUrl is left as given.
            imagesUrl = BaseUtils.isEmpty(imagesUrl) ? hp : hp + "," + imagesUrl ;
        }
        Log.e("要上传的图片",imagesUrl);
        // Uses userBean and communityBean as last loaded by a submit call; originalPrice goes in
        // the postPrice slot and quality in the newness slot.
        mView.submitMarket(communityBean.getId(),title,content,imagesUrl,userBean.getId(),price,originalPrice,linkphone,quality,MatketTypeId);
    }

    @Override
    public void addImageList(List<String> strings) {
        for (String url : strings){
            // Each URL goes through addImage, so the batch keeps its order and sits before the
            // tile.
            addImage(url);
        }
    }

    /**
     * Joins with commas: [a, b] gives "a,b", an empty list gives "" and null gives null.
     */
    public String listToString(List<String> list){
        if (list == null){
            return null;
        }
        StringBuilder result = new StringBuilder();
        // Set after the first element is written, so a comma goes before every element but the
        // first.
        boolean first = false;
        for (String string : list) {
            if (first) {
                result.append(",");
            }else {
                first=true;
            }
            result.append(string);
        }
        return result.toString();
    }
}
