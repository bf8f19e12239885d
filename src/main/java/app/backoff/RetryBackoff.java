package app.backoff;

import java.net.HttpURLConnection;
import java.util.concurrent.TimeUnit;

import com.google.android.gms.common.util.Clock;
import com.google.android.gms.common.util.DefaultClock;

/**
 * Tracks consecutive failed responses and the earliest time another request may go out. Every
 * field change happens under this object's lock.
 */
public final class RetryBackoff {

    public long nextRetryTime;

    public int failureCount;

    public final Clock clock = DefaultClock.getInstance();

    /**
     * Always true before any failure. After a failure, true only strictly after nextRetryTime, so
     * exactly at that instant it is still false.
     */
    public final synchronized boolean shouldRetry() {
        return failureCount == 0 || clock.currentTimeMillis() > nextRetryTime;
    }

    public final synchronized void recordResponse(int responseCode) {
        long backoffPeriodMillis;
        // 2xx, 401 and 404 count as success and reset the failure count. Every other code adds one
        // failure and sets a new wait.
        if (!(
                (responseCode >= 200 && responseCode < 300)
                        || responseCode == HttpURLConnection.HTTP_UNAUTHORIZED
                        || responseCode == HttpURLConnection.HTTP_NOT_FOUND)) {
            int originalFailureCount;
            synchronized (this) {
                originalFailureCount = this.failureCount;
            }
            this.failureCount = originalFailureCount + 1;
            synchronized (this) {
                // Rate limiting and server errors back off exponentially with a random jitter, capped at the maximum
                if (!(
                        responseCode == 429
                                || (responseCode >= 500 && responseCode < 600))) {
                    // Any other failing code, such as 400 or 403, waits a full day.
                    backoffPeriodMillis = DEFAULT_BACKOFF_MS;
                } else {
                    // Example: with failureCount 3 this is 8 ms plus 0 to 999 ms of jitter. The
                    // wait never exceeds MAX_BACKOFF_MS.
                    backoffPeriodMillis =
                            (long)
                                    Math.min(
                                            Math.pow(2, failureCount)
                                                    +
                                                    (long) (Math.random() * 1000),
                                            MAX_BACKOFF_MS);
                }
            }
            nextRetryTime = clock.currentTimeMillis() + backoffPeriodMillis;
        } else {
            synchronized (this) {
                this.failureCount = 0;
            }
        }
    }

    public static final long DEFAULT_BACKOFF_MS = TimeUnit.HOURS.toMillis(24);

    public static final long MAX_BACKOFF_MS = TimeUnit.MINUTES.toMillis(30);
}
