package testsupport;

import static org.junit.Assert.assertTrue;

import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowLooper;

/**
 * Lets the main looper run until a condition holds, for answers that come back on other threads
 * (the stand-in server through OkHttp, coroutines, WorkManager); fails after 30 s, a limit far above
 * what a loaded build machine takes.
 */
public final class Await {

    private Await() {
    }

    public static void until(BooleanSupplier done, String what) throws InterruptedException {
        long end = System.currentTimeMillis() + 30_000;
        boolean held;
        // the condition is asked once a round: it may take what it checks (a started screen, say)
        while (!(held = done.getAsBoolean()) && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertTrue(what, held);
    }

    public static void until(BooleanSupplier done) throws InterruptedException {
        until(done, "timed out");
    }
}
