/*
 * Declares the house detail presenter's actions: screen setup, binding listing data from an
 * Intent, calling a number and handling banner taps.
 */
package tw.solvetro.android.ui.Lease.Presenter;

import android.content.Intent;

public interface HouseDetailPresenter {
    void init();

    void initUiData(Intent intent);

    void callMobile(String mobile);

    void bannerOnClick(int position);
}
