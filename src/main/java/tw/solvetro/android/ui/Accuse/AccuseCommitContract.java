package tw.solvetro.android.ui.Accuse;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.adapter.ImageGridAdapter;

/**
 * Splits the report-submit screen: the presenter validates input and orders the steps, and the
 * view does the Android work and the network calls.
 */
public interface AccuseCommitContract {
    /**
     * The view's network methods, uploadImage and submitContent, report back through the
     * presenter's submitContent and setResult. The list given to initRecyclerView ends with the
     * add-image tile, and the grid relies on that entry being last.
     */
    interface AccuseCommitView {
        /**
         * 初始化头
         */
        void intiTitle();

        /**
         * 监听器
         */
        void initListener();

        /**
         * 初始化选择图片列表
         */
        void initRecyclerView(List<String> list);

        /**
         * 显示Toast
         *
         * @param msg
         */
        void showToast(String msg);

        /**
         * 上传图片
         *
         * @param commId
         * @param list
         */
        void uploadImage(String commId, List<String> list);

        /**
         * 显示dialog
         */
        void showDialog();

        /**
         * 提交内容
         *
         * @param infoId
         * @param infoType
         * @param reportUserId
         * @param reportType
         * @param content
         * @param s
         */
        void submitContent(String infoId, int infoType, String reportUserId, int reportType, String content, String s);

        /**
         * 显示图片选择上传方式
         */
        void showImageSelectMethodView();

        /**
         * 跳转相机界面
         *
         * @param requestCode
         */
        void toCameraView(int requestCode);

        /**
         * 跳转相册界面
         *
         * @param requestCode
         */
        void toSelectView(int requestCode);

        /**
         * 设置图片
         *
         * @param paths
         */
        void setImageList(List<String> paths);

        /**
         * 关闭界面
         */
        void exit();

        /**
         * 拖
         *
         * @param vh
         */
        void startDrag(RecyclerView.ViewHolder vh);

        /**
         * 跳转到图片选择
         *
         * @param paths
         */
        void toSelectImage(ArrayList<String> paths);

        /**
         * 跳转到图片浏览
         *
         * @param s
         */
        void toImageView(String s);
    }

    /**
     * Submission order: submit validates and stores the fields, then the view uploads the images,
     * then submitContent(data) is called with the upload result, then the view saves the report,
     * and finally setResult runs. onActivityResult handles only request code 5 from the
     * multi-image picker.
     */
    interface AccuseCommitPresenter {
        /**
         * 初始化
         */
        void init();

        /**
         * 提交
         *
         * @param infoId
         * @param infoType
         * @param reportUserId
         * @param reportType
         * @param content
         */
        void submit(String infoId, int infoType, String reportUserId, int reportType, String content);

        /**
         * 提交内容
         *
         * @param data
         */
        void submitContent(String data);

        /**
         * 设置回传
         *
         * @param data
         */
        void setResult(String data);

        /**
         * 删除图片
         *
         * @param imageHolder
         * @param adapterPosition
         */
        void delItem(ImageGridAdapter.ImageHolder imageHolder, int adapterPosition);

        /**
         * 删除照片
         *
         * @param s
         */
        void onImageDelClick(String s);

        /**
         * 点击添加图片
         */
        void onAddImageClick();

        /**
         * 添加图片
         *
         * @param s
         */
        void addImage(String s);

        /**
         * 添加图片
         *
         * @param image
         */
        void addImageList(List<String> image);

        /**
         * 跳转相机界面
         *
         * @param requestCode
         */
        void toCameraView(int requestCode);

        /**
         * 跳转相册界面
         *
         * @param requestCode
         */
        void toSelectView(int requestCode);

        /**
         * 图片条目点击
         * @param holder
         * @param adapterPosition
         */
        void onImageItemClick(RecyclerView.ViewHolder holder, int adapterPosition);

        /**
         * 长按条目监听
         * @param vh
         */
        void onImageLongClick(RecyclerView.ViewHolder vh);

        /**
         * 多选回调
         *  @param requestCode
         * @param resultCode
         * @param data
         */
        void onActivityResult(int requestCode, int resultCode, Intent data);
    }
}
