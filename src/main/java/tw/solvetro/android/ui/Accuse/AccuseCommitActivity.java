/*
 * Collects the reason text and photos for a report and sends them to the server in two steps.
 * AccuseCommitPresenterImpl holds the photo list and all checks; this activity renders the list,
 * opens the image selector, camera and viewer, and runs the network calls. The submit button calls
 * the presenter's submit. That method either has uploadImage send the photos through saveBBSFiles
 * and feeds the returned data string back as the image field, or asks through showDialog whether
 * to go on without photos. Both paths end in submitContent calling saveReport, after which the
 * presenter shows a toast and closes the screen.
 */
package tw.solvetro.android.ui.Accuse;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import app.adapter.GridDividerDecoration;
import app.adapter.ImageGridAdapter;
import app.databinding.ActivityAccuseCommitBinding;
import app.jsapi.ServiceApi;
import app.touch.ItemTouchStarter;
import app.touch.RecyclerItemClickListener;
import app.touch.SwipeItemCallback;

import com.chainstrong.httpmodel.base.BaseObserver;
import com.google.gson.Gson;

import android.support.v7.widget.helper.ItemTouchHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import mj.cust.android.R;

import tw.solvetro.android.app.AppConfig;
import tw.solvetro.android.bean.BaseResponse;
import tw.solvetro.android.ui.Helper.PictureViewActivity;
import tw.solvetro.android.utils.ScreenUtils;
import tw.solvetro.android.view.BaseActivity;

/**
 * 提交举报
 */
public class AccuseCommitActivity extends BaseActivity implements ImageGridAdapter.ImageActionListener, ItemTouchStarter, AccuseCommitContract.AccuseCommitView {

    private ActivityAccuseCommitBinding mBinding;
    private Dialog dialogSex;
    private ImageGridAdapter imageAdapter;
    private ItemTouchHelper mItemTouchHelper;
    /**
     * All photo and form state lives in the presenter; the activity forwards clicks and activity
     * results to it.
     */
    private AccuseCommitContract.AccuseCommitPresenter mPresenter;

    /**
     * 传递进来的InfoID
     */
    private String infoId;
    /**
     * 传递进来的UserID
     */
    private String reportUserId;
    /**
     * 传递进来的reportType
     */
    private int reportType;
    /**
     * Label of the chosen type, shown read-only in tvTypeAccuse.
     */
    private String reportTypeName;
    /**
     * 传递进来的InfoType
     */
    private int infoType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_accuse_commit);
        initUiAndData();
    }

    private void initUiAndData() {
        // Keys match those AccuseActivity.onclick puts; reportType and Type fall back to 0 when
        // absent.
        infoId = getIntent().getStringExtra("InfoID");
        reportUserId = getIntent().getStringExtra("userId");
        reportTypeName = getIntent().getStringExtra("reportTypeName");
        reportType = getIntent().getIntExtra("reportType", 0);
        infoType = getIntent().getIntExtra("Type", 0);

        // init calls back intiTitle, initListener and initRecyclerView, so mBinding must already
        // be set at this point.
        mPresenter = new AccuseCommitPresenterImpl(this);
        mPresenter.init();
        mBinding.tvTypeAccuse.setText(reportTypeName);
    }

    @Override
    public void intiTitle() {

        Drawable drawableLeft = ContextCompat.getDrawable(this, R.mipmap.back_white);
        drawableLeft.setBounds(0, 0, (int) ScreenUtils.dp2px(this, 20), (int) ScreenUtils.dp2px(this, 20));
        mBinding.tvTitleLeft.setCompoundDrawables(drawableLeft, null, null, null);
        mBinding.tvTitle.setText("用户举报");
    }

    @Override
    public void initListener() {
        mBinding.tvTitleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mBinding.btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The content is trimmed first, so surrounding whitespace is not sent; the other
                // values are the ones read from the intent in initUiAndData.
                mPresenter.submit(infoId, infoType, reportUserId, reportType, mBinding.etContentAccuse.getText().toString().trim());
            }
        });

        mBinding.etContentAccuse.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the current length against 200; typing 15 characters, for example, shows
                // 15/200.
                mBinding.tvCententcountAccuse.setText( s.length() + "/200");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void initRecyclerView(List<String> paths) {
        // The activity is given to the adapter three times, covering its context and the
        // ImageActionListener and ItemTouchStarter roles it implements.
        imageAdapter = new ImageGridAdapter(this, this, this);
        // Four columns, so six photos plus the add tile, seven cells in all, fill two rows.
        mBinding.rlPic.setLayoutManager(new GridLayoutManager(this, 4));
        mBinding.rlPic.setHasFixedSize(true);
        mBinding.rlPic.setAdapter(imageAdapter);
        mBinding.rlPic.setItemAnimator(new DefaultItemAnimator());
        mBinding.rlPic.addItemDecoration(new GridDividerDecoration(this));
        // onItemClick does nothing here; long presses go to the presenter, which starts a drag
        // unless the pressed cell is the add tile.
        mBinding.rlPic.addOnItemTouchListener(new RecyclerItemClickListener(mBinding.rlPic) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {

            }

            @Override
            public void onLongClick(RecyclerView.ViewHolder vh) {
                mPresenter.onImageLongClick(vh);
            }
        });

        // The ItemTouchHelper wraps the adapter's SwipeItemCallback and is kept in
        // mItemTouchHelper, so startDrag and onStartDrag can begin a drag on a given holder.
        SwipeItemCallback swipeItemCallback = new SwipeItemCallback(imageAdapter);
        mItemTouchHelper = new ItemTouchHelper(swipeItemCallback);
        mItemTouchHelper.attachToRecyclerView(mBinding.rlPic);

        // paths is the presenter's list, which at this point holds only the add tile.
        imageAdapter.setPaths(paths);
    }

    @Override
    public void showToast(String msg) {
        showMsg(msg);
    }

    @Override
    public void uploadImage(String commId, List<String> list) {
        // The community ID, infoType and photo paths go to saveBBSFiles; a successful reply's data
        // string becomes the image value of the report.
        addRequest(ServiceApi.saveBBSFiles(commId, infoType, list), new BaseObserver<String>() {
            @Override
            protected void onSuccess(String baseResponse) {
                BaseResponse response = new Gson().fromJson(baseResponse, BaseResponse.class);
                // If result is false, the data field is shown as the message and the report itself
                // is not sent.
                if (response.isResult()) {
                    String data = response.getData().toString();
                    mPresenter.submitContent(data);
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
    public void showDialog() {
        // Confirming sends the report with an empty image string; cancelling only closes the
        // dialog and leaves the text and screen as they were.
        new AlertDialog.Builder(this)
                .setMessage("还没有添加图片，确定继续提交？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        mPresenter.submitContent("");
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        }).create().show();
    }

    @Override
    public void submitContent(String infoId, int infoType, String reportUserId, int reportType, String content, String imagePaths) {
        // This is the second and last call; only its success reaches setResult, which shows the
        // toast and closes the screen.
        addRequest(ServiceApi.saveReport(infoId, infoType, reportUserId, reportType, content, imagePaths), new BaseObserver<String>() {
            @Override
            protected void onSuccess(String baseResponse) {
                BaseResponse response = new Gson().fromJson(baseResponse, BaseResponse.class);
                if (response.isResult()) {
                    String data = response.getData().toString();
                    mPresenter.setResult(data);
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
    public void showImageSelectMethodView() {

    }

    /**
     * On API 23 and above, storage permission is only checked here, not requested; without it a
     * message sends the user to the settings. Camera permission is requested with code 1, and
     * onRequestPermissionsResult opens the camera once it is granted. Below API 23 the camera
     * opens at once.
     */
    @Override
    public void toCameraView(int requestCode) {
        //调用照相机
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                showMsg("未授予访问设备存储内容的权限，请前往设置授权");
            } else if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_CODE_ASK_SINGLE_PERMISSION_CAMERA);
            } else {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // The capture is written to a fixed image.jpg in AppConfig's image directory, so
                // every capture shares one file path.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(AppConfig.getImageDir(), "image.jpg")));
                startActivityForResult(intent, requestCode);
            }
        } else {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(AppConfig.getImageDir(), "image.jpg")));
            startActivityForResult(intent, requestCode);
        }
    }

    @Override
    public void toSelectView(int requestCode) {
    }

    @Override
    public void setImageList(List<String> paths) {
        imageAdapter.setPaths(paths);
    }

    @Override
    public void exit() {
        finish();
    }

    /**
     * startDrag, from the view contract, and onStartDrag, from ItemTouchStarter, both hand the
     * holder to the same ItemTouchHelper.
     */
    @Override
    public void startDrag(RecyclerView.ViewHolder vh) {
        mItemTouchHelper.startDrag(vh);
    }

    @Override
    public void onDel(ImageGridAdapter.ImageHolder holder, int pos) {
        mPresenter.delItem(holder, pos);
    }

    @Override
    public void onImageClick(ImageGridAdapter.ImageHolder holder, int pos) {
        mPresenter.onImageItemClick(holder, pos);
    }

    @Override
    public void onStartDrag(RecyclerView.ViewHolder vh) {
        mItemTouchHelper.startDrag(vh);
    }

    @Override
    public void toSelectImage(ArrayList<String> paths) {
        // Opens the multi-image selector with its camera option, up to 6 picks and the current
        // photos preselected. Request code 5 is the one the presenter's onActivityResult acts on,
        // where the returned list replaces the current photos.
        Intent intent = new Intent(this, MultiImageSelectorActivity.class);
        intent.putExtra("show_camera", true);
        intent.putExtra("max_select_count", 6);
        intent.putExtra("select_count_mode", MultiImageSelectorActivity.MODE_MULTI);
        intent.putStringArrayListExtra("default_list", paths);
        startActivityForResult(intent, 5);
    }

    @Override
    public void toImageView(String s) {
        Intent intent = new Intent();
        intent.setClass(this, PictureViewActivity.class);
        // Passes the single image path to the viewer under the Path extra.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP) ;
        intent.putExtra("Path", s);
        startActivity(intent);
    }

    /**
     * Activity回传监听方法
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded, and the presenter's switch acts on request code 5 only.
        mPresenter.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Code for the camera permission request; the camera is also launched with it once the
     * permission is granted.
     */
    private final int REQUEST_CODE_ASK_SINGLE_PERMISSION_CAMERA = 1;

    /**
     * 动态请求权限监听方法
     *
     * @param requestCode
     * @param permissions
     * @param grantResults
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_ASK_SINGLE_PERMISSION_CAMERA:
                // An empty grantResults array means the request was interrupted, so nothing
                // happens; a denial shows a message instead.
                if (grantResults.length > 0) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        //调用照相机
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(AppConfig.getImageDir(), "image.jpg")));
                        // The camera starts with this permission code (1), not with the code first
                        // passed to toCameraView.
                        startActivityForResult(intent, requestCode);
                    } else {
                        showMsg("取消授权");
                    }
                }
                break;
        }
    }
}
