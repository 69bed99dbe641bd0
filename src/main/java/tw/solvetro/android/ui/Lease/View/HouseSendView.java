/*
 * Callbacks LeaseHouseSendActivity implements for its send presenter: form tab styling, city and
 * image selection, the two-stage send, navigation and messages.
 */
package tw.solvetro.android.ui.Lease.View;

import java.util.ArrayList;
import java.util.List;

public interface HouseSendView {

    /**
     * The list ends with the add-image placeholder, which send leaves out.
     */
    void initRecyclerView(List<String> imageList);

    void setTvRentTextColor(int color);

    void setTvRentBackground(int bg);

    void setTvBuyTextColor(int color);

    void setTvBuyBackground(int bg);

    void selectCity();

    void setTvCity(String city);

    void setImageList(List<String> imageList);

    void showMsg(String msg);

    /**
     * 先上传图片，再提交房源
     */
    void send(String commId, String userId, String type, String name, String intro, String city, String address, String mobile);

    void exit();

    void toSendHistory();

    void toSelectImage(ArrayList<String> defaultImgs);

    void toImageView(String path);
}
