/*
 * Presenter entry point: init reads the launching Intent and sets up the view.
 */
package tw.solvetro.android.ui.protocol;

import android.content.Intent;

public interface ProtocolPresenter {
    void init(Intent intent);
}
