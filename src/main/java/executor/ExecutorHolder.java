package executor;

import java.util.concurrent.ExecutorService;

/**
 * Holds the risk SDK logger's single-thread executor; Logger creates it on first use.
 */
public final class ExecutorHolder {
    public static volatile ExecutorService executor;

    private ExecutorHolder() {
    }
}
