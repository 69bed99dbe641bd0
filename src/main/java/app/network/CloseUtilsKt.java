package app.network;

import java.io.Closeable;

/**
 * Closes streams and sockets, ignoring errors on close.
 */
public final class CloseUtilsKt {
    private CloseUtilsKt() {
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception ignored) {
            }
        }
    }
}
