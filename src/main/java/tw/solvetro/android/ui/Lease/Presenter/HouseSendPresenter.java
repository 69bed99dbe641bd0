/*
 * Declares the actions of a house submission form presenter: choosing the listing type and city,
 * handling returned results, managing images, validating and submitting the form.
 */
package tw.solvetro.android.ui.Lease.Presenter;

import android.content.Intent;

import java.util.List;

import app.adapter.ImageGridAdapter;

import tw.solvetro.android.bean.ReportSubjectBean;

public interface HouseSendPresenter {

    void init();

    /**
     * In the shown implementation, 0 selects rent and any other value selects transfer.
     */
    void switchType(int rent0_buy1);

    void selectCity();

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void send(String name, String intro, String city, String address, String mobile);

    void sendSuccess(String msg);

    void toSendHistory();

    void delItem(ImageGridAdapter.ImageHolder holder, int position);

    void onImageItemClick(ImageGridAdapter.ImageHolder holder, int position);

    void setCheckSubject(List<ReportSubjectBean> checkSubjectList);
}
