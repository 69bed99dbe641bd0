/*
 * Presenter contract for sending an evaluation: setup from an Intent, sending from a given item
 * layout, and a success callback.
 */
package tw.solvetro.android.ui.Shop.Presenter;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutCompat;

public interface EvalPresneter {

    void init(Intent intent);

    void sendEval(LinearLayoutCompat llOrderItem);

    void sendEvalSuccess();
}
