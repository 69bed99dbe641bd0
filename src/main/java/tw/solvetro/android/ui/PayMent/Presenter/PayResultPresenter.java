/*
 * Presenter contract for the payment result screen, which is set up from the Intent that opened
 * it.
 */
package tw.solvetro.android.ui.PayMent.Presenter;

import android.content.Intent;

public interface PayResultPresenter {
    void init(Intent intent);
}
