/*
 * Declares the lease house publish presenter's actions: type and city selection, picker results,
 * option dialogs, chosen values and send history.
 */
package tw.solvetro.android.ui.Lease.Presenter;

import android.content.Intent;

import java.util.List;

import tw.solvetro.android.bean.Deploy;

public interface LeaseHousePublishPresenter {

    void init();

    void switchType(int rent0_buy1);

    void selectCity();

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void showDialog();

    void showDialogs();

    void getaspect(String aspect);

    void getfixture(String fixture);

    void showDeploy();

    /**
     * The shown implementation joins the contents of the selected Deploy items with commas.
     */
    void setTvde(List<Deploy> list);

    void getsendHistory();

}
