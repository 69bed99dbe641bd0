package app.network;

import java.io.Closeable;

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
