/*
 * Screen for creating or editing a second-hand market posting: title, description, quality,
 * prices, contact phone, category and up to six images. It binds the form with data binding, hands
 * user input to PostingPresenterImpl, and implements PostingView so the presenter can call back
 * into it. Through those callbacks the presenter fills lists, opens pickers and starts network
 * requests through addRequest and ServiceApi. Each request parses a BaseResponse and either passes
 * its data on or shows it as a message, with a progress indicator while it runs. The "from" intent
 * extra picks the mode: "mypost" prefills an existing posting from intent extras and a details
 * request, then saves under that posting's id and community.
 */
package tw.solvetro.android.ui.Posting;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import com.chainstrong.httpmodel.base.BaseObserver;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.adapter.GridDividerDecoration;
import app.adapter.ImageGridAdapter;

import app.touch.ItemTouchStarter;
import app.touch.RecyclerItemClickListener;
import app.touch.SwipeItemCallback;

import app.neighbour2.CircleTypeDialogAdapter;

import android.support.v7.widget.helper.ItemTouchHelper;

import app.databinding.ActivityPostingBinding;

import app.jsapi.ServiceApi;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import mj.cust.android.R;

import tw.solvetro.android.app.AppConfig;
import tw.solvetro.android.bean.ActionItem;
import tw.solvetro.android.bean.BaseResponse;
import tw.solvetro.android.bean.UserBean;
import tw.solvetro.android.bean.secondHandMarket.MarketDetailsBean;
import tw.solvetro.android.bean.secondHandMarket.NeighbourBean;
import tw.solvetro.android.model.impl.UserModelImpl;
import tw.solvetro.android.ui.Helper.PictureViewActivity;
import tw.solvetro.android.ui.Posting.Presenter.Impl.PostingPresenterImpl;
import tw.solvetro.android.ui.Posting.Presenter.PostingPresenter;
import tw.solvetro.android.ui.Posting.View.PostingView;
import tw.solvetro.android.utils.BaseUtils;
import tw.solvetro.android.view.BaseActivity;
import tw.solvetro.android.view.RecycleViewDivider;
import tw.solvetro.android.view.RxPopupSingleView;

public class PostingActivity extends BaseActivity implements ImageGridAdapter.ImageActionListener, ItemTouchStarter,CircleTypeDialogAdapter.CircleTypeDialogListener, PostingView {
    private ActivityPostingBinding mBinding;
    private PostingPresenter mPresenter;
    private ImageGridAdapter adapter;
    private ItemTouchHelper mItemTouchHelper;
    private CircleTypeDialogAdapter typeAdapter;
    /**
     * Category id chosen in the type dialog, or taken from the intent in edit mode; it is sent
     * with every save.
     */
    private String marketTypeId;
    private Dialog dialogSex;
    /**
     * Request code for the camera permission. onRequestPermissionsResult also reuses it as the
     * request code for the capture itself.
     */
    private final int REQUEST_CODE_ASK_SINGLE_PERMISSION_CAMERA = 1;
    /**
     * from selects the mode. infoId is the edited posting's id, or empty for a new one.
     * mypostCommunityID is filled only by a successful details response.
     */
    private String title,content,from,infoId,mypostCommunityID;
    /**
     * Comma-separated image list taken from the intent in edit mode.
     */
    private String imgString;
    private RxPopupSingleView titlePopup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_posting);
        // The launching intent must carry "from": initRecyclerView and submitMarket call equals on
        // it and would throw on null.
        from = getIntent().getStringExtra("from");
        // The presenter is built with this activity as its view before init is called on it.
        mPresenter = new PostingPresenterImpl(this);
        mPresenter.init();
    }
    @Override
    public void initListener() {
        mBinding.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mBinding.tvCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the raw form values to the presenter. The prices and phone are trimmed but
                // title and content are not. marketTypeId is whatever the type dialog or the
                // intent last set, or null if neither did.
                mPresenter.submitMarket(mBinding.etTitle.getText().toString(),
                        mBinding.etContent.getText().toString(),
                        mBinding.tvQualityPosting.getText().toString(),
                        mBinding.etOriginalPricePosting.getText().toString().trim(),
                        mBinding.etPricePosting.getText().toString().trim(),
                        mBinding.etLinkPhonePosting.getText().toString().trim(),
                        marketTypeId);
                showMsg("点击了");
            }
        });
        mBinding.etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the current length against 1000. This listener only displays the count and
                // does not shorten the text.
                mBinding.tvContentCount.setText(s.length()+"/1000");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mBinding.tvQualityPosting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is rebuilt on every tap, so each one starts from the same five fixed
                // choices.
                initPopupView();
                titlePopup.show(mBinding.tvQualityPosting, 0);
            }
        });
        mBinding.tvMarketTypePosting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the category request, then builds the dialog. The list is delivered later
                // through setCircleType into the typeAdapter that showTypeDialog creates, so that
                // adapter must exist by then.
                mPresenter.getTypes();
                showTypeDialog();
            }
        });
    }
    private void initPopupView() {
        titlePopup = new RxPopupSingleView(this, -2, -2,R.layout.popupwindow_definition_layout);
        titlePopup.addAction(new ActionItem("全新"));
        titlePopup.addAction(new ActionItem("九成新"));
        titlePopup.addAction(new ActionItem("八成新"));
        titlePopup.addAction(new ActionItem("七成新"));
        titlePopup.addAction(new ActionItem("六成新"));
        titlePopup.setItemOnClickListener(new RxPopupSingleView.OnItemOnClickListener() {
            @Override
            public void onItemClick(ActionItem actionItem, int position) {
                // The chosen label is written into the quality text view, which the commit button
                // reads back as the quality value.
                mBinding.tvQualityPosting.setText(titlePopup.getAction(position).mTitle);
            }
        });
    }
    private void showTypeDialog() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.item_type_market, null);
        AlertDialog alertDialog = dialogBuilder.create();
        alertDialog.setView(dialogView);

        // A new adapter is made each time the dialog opens, so each opening starts empty until
        // setCircleType fills it.
        typeAdapter = new CircleTypeDialogAdapter(this,PostingActivity.this,alertDialog);
        RecyclerView rvType = (RecyclerView) dialogView.findViewById(R.id.rv_type);
        rvType.setLayoutManager(new LinearLayoutManager(this));
        rvType.setAdapter(typeAdapter);
        // Draws a 2 px divider in the hr colour between category rows.
        rvType.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, 2, getResources().getColor(R.color.hr)));

        alertDialog.show();
    }

    @Override
    public void initRecyclerView(java.util.List<String> images) {
        // The contact phone is prefilled from the stored user. In edit mode the details response
        // may overwrite it later.
        UserBean userBean = new UserModelImpl().getUser();
        if (userBean != null) {
            mBinding.etLinkPhonePosting.setText(userBean.getMobile());
        }
        // A new posting saves with an empty infoId; edit mode replaces it with the intent's id
        // below.
        infoId = "";
        adapter = new ImageGridAdapter(this, this, this);
        if (from.equals("mypost")){
            infoId = getIntent().getStringExtra("infoId");
            imgString = getIntent().getStringExtra("imgs");
            title = getIntent().getStringExtra("title");
            if (!BaseUtils.isEmpty(imgString)){
                // For example, "a.jpg,b.jpg" adds two images and "a.jpg" adds one. An empty or
                // missing extra adds none.
                if (imgString.contains(",")){
                    String[] imgs = imgString.split(",");
                    for (int i = 0;i<imgs.length;i++){
                        mPresenter.addImage(imgs[i]);
                    }
                }else{
                    mPresenter.addImage(imgString);
                }
            }
            mBinding.etTitle.setText(title);
            // Fetches the fields the intent does not carry: content, community name, original
            // price, phone, and the community id that submitMarket needs in edit mode.
            mPresenter.getDetailsInfo(infoId);
            // Price arrives as an int extra and defaults to 0 when absent, so the field then shows
            // "0".
            int price = getIntent().getIntExtra("price",0);
            mBinding.etPricePosting.setText(String.valueOf(price));
            mBinding.tvQualityPosting.setText(getIntent().getStringExtra("quality"));
            marketTypeId = getIntent().getStringExtra("marketTypeId");
            mBinding.tvMarketTypePosting.setText(getIntent().getStringExtra("marketName"));
        }
        // Four-column image grid. This touch listener ignores plain taps and forwards only long
        // presses to the presenter.
        mBinding.rlPic.setLayoutManager(new GridLayoutManager(this, 4));
        mBinding.rlPic.setHasFixedSize(true);
        mBinding.rlPic.setAdapter(adapter);
        mBinding.rlPic.setItemAnimator(new DefaultItemAnimator());
        mBinding.rlPic.addItemDecoration(new GridDividerDecoration(this));
        mBinding.rlPic.addOnItemTouchListener(new RecyclerItemClickListener(mBinding.rlPic) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {
            }

            @Override
            public void onLongClick(RecyclerView.ViewHolder vh) {
                mPresenter.onImageLongClick(vh);
            }
        });
        // Swipe and drag are tied to the same adapter. mItemTouchHelper is set only here, so
        // startDrag and onStartDrag work only after this method has run.
        SwipeItemCallback swipeCallback = new SwipeItemCallback(adapter);
        mItemTouchHelper = new ItemTouchHelper(swipeCallback);
        mItemTouchHelper.attachToRecyclerView(mBinding.rlPic);
        // Shows the list passed in by the caller. The intent's images above go to the presenter
        // through addImage, not straight into the adapter.
        adapter.setPaths(images);
    }

    @Override
    public void setCommunityName(String communityName) {
        mBinding.tvPostingCommunityName.setText(communityName);
    }

    @Override
    public void startDrag(RecyclerView.ViewHolder viewHolder) {
        mItemTouchHelper.startDrag(viewHolder);
    }

    @Override
    public void toSelectImage(ArrayList<String> images) {
        Intent intent = new Intent(this, MultiImageSelectorActivity.class);
        intent.putExtra(MultiImageSelectorActivity.EXTRA_SHOW_CAMERA, true);
        // Allows up to 6 images in multi-select mode, with a camera entry, and preselects the
        // current list.
        intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_COUNT, 6);
        intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_MODE, MultiImageSelectorActivity.MODE_MULTI);
        intent.putStringArrayListExtra(MultiImageSelectorActivity.EXTRA_DEFAULT_SELECTED_LIST, images);
        // Uses request code 5; the result comes back through onActivityResult.
        startActivityForResult(intent, 5);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result, including the picker's code 5 and the camera's code 1, is forwarded for
        // the presenter to interpret.
        mPresenter.onActivityResult(requestCode,resultCode,data);
    }

    @Override
    public void toImageView(String path){
        Intent intent = new Intent();
        intent.setClass(this, PictureViewActivity.class);
        // SINGLE_TOP reuses the viewer if it is already on top of the stack instead of starting a
        // second one.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("Path", path);
        startActivity(intent);
    }

    @Override
    public void getTypes(String communityId) {
        addRequest(ServiceApi.getMarketTypes(communityId), new BaseObserver<String>() {
            @Override
            protected void onSuccess(String response) {
                BaseResponse result = new Gson().fromJson(response,BaseResponse.class);
                // On success the data field is parsed as a list of NeighbourBean. On failure the
                // same field is shown as the message text.
                if (result.isResult()){
                    List<NeighbourBean> neighbourList = new Gson().fromJson(result.getData().toString(),new TypeToken<List<NeighbourBean>>(){}.getType());
                    mPresenter.setCircleType(neighbourList);
                }else{
                    showMsg(result.getData().toString());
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
    public void setCircleType(List<NeighbourBean> neighbours) {
        typeAdapter.setNeighbours(neighbours);
    }

    @Override
    public void setImageList(List<String> images) {
        adapter.setPaths(images);
    }

    @Override
    public void submit(String communityId, String userId, String images, String sort, String remark) {

    }

    /**
     * Saves the posting. Price and original price go through Integer.parseInt, so they must be
     * integer text; an empty or decimal value throws NumberFormatException before any request is
     * made.
     */
    @Override
    public void submitMarket(String communityId, String title, String content, String images, String userId, String price, String originalPrice, String linkPhone, String quality, String marketTypeId) {
        if (from.equals("mypost")){
            // Edit mode needs the posting's own community id from the details response. If that id
            // has not arrived yet, the details are requested again and nothing is saved, so the
            // user has to commit again.
            if (BaseUtils.isEmpty(mypostCommunityID)){
                mPresenter.getDetailsInfo(infoId);
                return;
            }
            // Edit mode saves under mypostCommunityID and the existing infoId, and ignores the
            // communityId argument.
            addRequest(ServiceApi.saveMarketInfo(mypostCommunityID,userId,images,title,content,linkPhone,infoId,Integer.parseInt(price),Integer.parseInt(originalPrice),marketTypeId,quality,0,0), new BaseObserver<String>() {
                @Override
                protected void onSuccess(String response) {
                    BaseResponse result = new Gson().fromJson(response,BaseResponse.class);
                    if (result.isResult()){
                        mPresenter.setResult(result.getData().toString());
                    }else{
                        showMsg(result.getData().toString());
                    }
                }

                @Override
                protected void onFailure(Throwable e, boolean isNetWorkError, String msg) {
                    showMsg(msg);
                }

                @Override
                protected void onStart() {
                    // The commit button is disabled while the save runs so repeated taps send
                    // nothing more, and onFinish enables it again.
                    setProgressVisible(true);
                    mBinding.tvCommit.setEnabled(false);
                    mBinding.tvCommit.setClickable(false);
                }

                @Override
                protected void onFinish() {
                    setProgressVisible(false);
                    mBinding.tvCommit.setEnabled(true);
                    mBinding.tvCommit.setClickable(true);
                }
            });
        }else {
            // A new posting is saved under the communityId argument, with the empty infoId set in
            // initRecyclerView.
            addRequest(ServiceApi.saveMarketInfo(communityId,userId,images,title,content,linkPhone,infoId,Integer.parseInt(price),Integer.parseInt(originalPrice),marketTypeId,quality,0,0), new BaseObserver<String>() {
                @Override
                protected void onSuccess(String response) {
                    BaseResponse result = new Gson().fromJson(response,BaseResponse.class);
                    if (result.isResult()){
                        mPresenter.setResult(result.getData().toString());
                    }else{
                        showMsg(result.getData().toString());
                    }
                }

                @Override
                protected void onFailure(Throwable e, boolean isNetWorkError, String msg) {
                    showMsg(msg);
                }

                @Override
                protected void onStart() {
                    setProgressVisible(true);
                    mBinding.tvCommit.setEnabled(false);
                    mBinding.tvCommit.setClickable(false);
                }

                @Override
                protected void onFinish() {
                    setProgressVisible(false);
                    mBinding.tvCommit.setEnabled(true);
                    mBinding.tvCommit.setClickable(true);
                }
            });
        }
    }

    @Override
    public void exit() {
        finish();
    }

    @Override
    public void uploadImage(String communityId, List<String> paths) {
        // Uploads the chosen image files. On success the returned data is handed to the
        // presenter's submitContent, and the commit button stays locked while the upload runs, as
        // during a save.
        addRequest(ServiceApi.uploadImages(communityId,4,paths), new BaseObserver<String>() {
            @Override
            protected void onSuccess(String response) {
                BaseResponse result = new Gson().fromJson(response,BaseResponse.class);
                if (result.isResult()){
                    mPresenter.submitContent(result.getData().toString());
                }else{
                    showMsg(result.getData().toString());
                }
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError, String msg) {
                showMsg(msg);
            }

            @Override
            protected void onStart() {
                setProgressVisible(true);
                mBinding.tvCommit.setEnabled(false);
                mBinding.tvCommit.setClickable(false);
            }

            @Override
            protected void onFinish() {
                setProgressVisible(false);
                mBinding.tvCommit.setEnabled(true);
                mBinding.tvCommit.setClickable(true);
            }
        });
    }

    @Override
    public void showDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(PostingActivity.this);
        AlertDialog alertDialog = builder.setMessage("没有图片，确定继续上传？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Confirming continues with an empty image string. Cancelling only closes
                        // the dialog, and nothing is sent.
                        mPresenter.submitContent("");
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                }).create();
        alertDialog.show();
    }

    @Override
    public void getDetailsInfo(String infoId, String userId) {
        addRequest(ServiceApi.getMarketDetails(infoId,userId), new BaseObserver<String>() {
            @Override
            protected void onSuccess(String response) {
                BaseResponse result = new Gson().fromJson(response,BaseResponse.class);
                if (result.isResult()){
                    // Only these fields are filled from the details; title, price, quality and
                    // category come from the intent.
                    MarketDetailsBean bean = new Gson().fromJson(result.getData().toString(),new TypeToken<MarketDetailsBean>(){}.getType());
                    mBinding.etContent.setText(bean.getContent());
                    mBinding.tvPostingCommunityName.setText(bean.getCommName());
                    mBinding.etOriginalPricePosting.setText(String.valueOf(bean.getOriginalPrice()));
                    mBinding.etLinkPhonePosting.setText(bean.getLinkPhone());
                    // Once this is set, the next submitMarket in edit mode goes ahead with the
                    // save.
                    mypostCommunityID = bean.getCommunityID();
                }else{
                    showMsg(result.getData().toString());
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
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the screen on key down without asking, so unsaved form input is dropped.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_ASK_SINGLE_PERMISSION_CAMERA:
                // An empty result array, as for an interrupted request, does nothing.
                if (grantResults.length > 0) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        intent.putExtra(MediaStore.EXTRA_OUTPUT,
                                Uri.fromFile(new File(AppConfig.getPhotoDir(),"image.jpg")));
                        startActivityForResult(intent, requestCode);
                    } else {
                        showMsg("取消授权");
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onCircleTypeClickLister(NeighbourBean bean) {
        // Shows the chosen category name and stores its id for the next commit.
        mBinding.tvMarketTypePosting.setText(bean.getMarketName());
        marketTypeId = bean.getID();
    }

    @Override
    public void onDel(ImageGridAdapter.ImageHolder holder, int position) {
        // Deleting and tapping images are handed to the presenter, which keeps the image list that
        // addImage fills.
        mPresenter.delItem(holder,position);
    }

    @Override
    public void onImageClick(ImageGridAdapter.ImageHolder holder, int position) {
        mPresenter.onImageItemClick(holder,position);
    }

    @Override
    public void onStartDrag(RecyclerView.ViewHolder vh) {
        // Same as startDrag: both hand the holder to mItemTouchHelper, which exists only once
        // initRecyclerView has run.
        mItemTouchHelper.startDrag(vh);
    }
}
