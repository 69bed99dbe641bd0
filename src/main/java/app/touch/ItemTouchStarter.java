/*
 * Declares one callback, onStartDrag, which receives the RecyclerView holder it concerns.
 */
package app.touch;

import android.support.v7.widget.RecyclerView;

public interface ItemTouchStarter {
    void onStartDrag(RecyclerView.ViewHolder holder);
}
