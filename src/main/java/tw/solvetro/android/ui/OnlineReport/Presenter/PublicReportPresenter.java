/*
 * Lists the calls a public report screen makes to its presenter. Unlike the indoor one, it takes a
 * single checked subject and a submit with no appointment time. It also covers house choice, image
 * grid events and a two-step submit.
 */
package tw.solvetro.android.ui.OnlineReport.Presenter;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import java.util.List;

import app.adapter.ImageGridAdapter;

import tw.solvetro.android.bean.BindCommunityBean;
import tw.solvetro.android.bean.PublicReportSubject;

public interface PublicReportPresenter {

    void init(Intent intent);

    void switchHouse();

    void roomChoiced(BindCommunityBean checkedRoom);

    void delItem(ImageGridAdapter.ImageHolder holder, int position);

    void onImageItemClick(RecyclerView.ViewHolder viewHolder, int position);

    void onImageLongClick(RecyclerView.ViewHolder viewHolder);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void initPublicReportSubjet(List<PublicReportSubject> evenSubject);

    void setCheckSubject(PublicReportSubject checkSubject);

    void submit(String desc, String mobile);

    /**
     * Receives the uploaded images as one string.
     */
    void submitContent(String imgListString);

    void submitSuccess(String msg);

    void getAlertDiaog();
}
