/*
 * Actions a posting screen hands to its presenter, covering grid events, picker results, category
 * and detail lookups and the publish steps.
 */
package tw.solvetro.android.ui.Posting.Presenter;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import java.util.List;

import app.adapter.ImageGridAdapter;

import tw.solvetro.android.bean.secondHandMarket.NeighbourBean;

public interface PostingPresenter {
    void init();
    void addImage(String url);
    void onImageItemClick(RecyclerView.ViewHolder view, int position);
    void onImageLongClick(RecyclerView.ViewHolder view);
    void onActivityResult(int requestCode, int resultCode, Intent data);
    void delItem(ImageGridAdapter.ImageHolder holder, int position);
    void getTypes();
    void getDetailsInfo(String detailsId);
    void setCircleType(List<NeighbourBean> neighbourBeen);
    void submit(String title , String content);
    /**
     * Validates the market post and starts the image upload, or calls submitContent directly when
     * there is nothing to upload.
     */
    void submitMarket(String title , String content,String quality,String originalPrice,String price,String phone,String typeId);
    void setResult(String result);
    /**
     * Second step, given the URLs returned by the upload.
     */
    void submitContent(String imagesUrl);
    void addImageList(List<String> strings);

}
