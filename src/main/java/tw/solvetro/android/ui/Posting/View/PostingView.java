/*
 * Screen operations the posting presenter calls, covering the image grid, messages, navigation to
 * picker and preview, and the network steps.
 */
package tw.solvetro.android.ui.Posting.View;

import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import tw.solvetro.android.bean.secondHandMarket.NeighbourBean;

public interface PostingView {
    void initListener();
    void initRecyclerView(List<String> list);
    void showMsg(String msg);
    void toImageView(String url);
    void toSelectImage(ArrayList<String> list);
    void setImageList(List<String> list);
    void startDrag(RecyclerView.ViewHolder view);
    void getTypes(String corpId);
    void getDetailsInfo(String detailsId , String userId);
    void setCircleType(List<NeighbourBean> neighbourBeen);
    /**
     * Uploads the local image paths for a community; the presenter's submitContent takes the
     * resulting URLs.
     */
    void uploadImage(String commid , List<String> list);
    void submit(String typeId,String detailsId,String title,String content,String images);
    /**
     * Gets the merged image string and every validated field from submitContent.
     */
    void submitMarket(String commId,String title,String content,String images,String userId,String price,String postPrice,String phone,String newness,String typeId);
    void exit();
    void setCommunityName(String name);
    void showDialog();
}
