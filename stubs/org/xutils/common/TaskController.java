// The project's own replacement of the unserved xUtils3 library, with only what the code calls:
// x.task() runs work on a background thread or posts it to the main thread.
package org.xutils.common;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class TaskController {
    private final ExecutorService background = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "xutils-task");
        t.setDaemon(true);
        return t;
    });

    /** Runs on the main thread. */
    public void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public void postDelayed(Runnable runnable, long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(runnable, delayMillis);
    }

    /** Runs on a background thread. */
    public void run(Runnable runnable) {
        background.execute(runnable);
    }
}
