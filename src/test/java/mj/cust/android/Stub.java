package mj.cust.android;

import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * Test support: the stub server with fresh data, and waiting for replies that arrive on the main looper.
 */
public final class Stub {

    public static void start() throws Exception {
        StubServer.start();
        StubServer.reset();
    }

    public interface Action {
        void run() throws Exception;
    }

    /**
     * Does the action until the condition holds (3 tries): a pull made while a list is still
     * loading (screens load their first page on create and again on resume) is ignored.
     */
    public static void retry(Action action, BooleanSupplier done) throws Exception {
        for (int i = 0; ; i++) {
            action.run();
            try {
                await(done);
                return;
            } catch (AssertionError timedOut) {
                if (i == 2) throw timedOut;
            }
        }
    }

    /** Runs the main looper for the given time, while replies still arrive. */
    public static void settle(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        await(() -> System.currentTimeMillis() > end);
    }

    /** Runs the main looper until the condition holds (10 s at most). */
    public static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            ShadowLooper.idleMainLooper();
            if (done.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            Thread.sleep(20);
        }
    }
}
