/*
 * Lists the calls a report history detail screen makes to its presenter: setup, image taps, phone
 * dialogs and calls, hints, a rating submit with four scores and a suggestion, and an urgent
 * request.
 */
package tw.solvetro.android.ui.OnlineReport.Presenter;

import android.content.Intent;

import app.adapter.ImageGridAdapter;

public interface ReportHistoryDetailPresenter {

    void init(Intent intent);

    void onImageItemClick(ImageGridAdapter.ImageHolder holder, int position);

    void showPhoneDialog(String[] services);

    void setResult(String mobile);

    void callPhone(String mobile);

    void submitSuccess(String msg);

    void hintDialog(String hint);

    void submit(float rb1, float rb2, float rb3, float rb4, String suggest);

    void urgentProces();
}
