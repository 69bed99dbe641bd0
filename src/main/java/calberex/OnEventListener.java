package calberex;

import android.view.View;

/**
 * Told when a ViewVisitor fires its event on a found view.
 */
public interface OnEventListener {
    void onEvent(View view, String eventName, boolean debounce);
}
