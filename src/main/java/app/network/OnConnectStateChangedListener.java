package app.network;

/**
 * Told when the channel connects (true) or its connection ends (false).
 */
public interface OnConnectStateChangedListener {
    void onConnectStateChanged(boolean connected);
}
