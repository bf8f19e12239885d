/*
 * Runs submitted tasks on three process-wide single-thread executors, one for each method, and
 * creates each executor lazily on first use. Creation uses double-checked locking on the class,
 * and the volatile fields make a fully built executor visible to other threads. Tasks sent through
 * the same method run one at a time in submission order, while tasks sent through different
 * methods can run in parallel.
 */
package concurrency.executors;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class AppExecutors {
    public static volatile ExecutorService taskExecutor;
    public static volatile ExecutorService ioExecutor;
    public static volatile ExecutorService serialExecutor;

    public static void executeSerial(@NonNull Runnable command) {
        Executor executor;
        if (serialExecutor != null) {
            executor = serialExecutor;
        } else {
            synchronized (AppExecutors.class) {
                // The second null check inside the lock stops two racing callers from each
                // creating an executor.
                if (serialExecutor == null) serialExecutor = Executors.newSingleThreadExecutor();
                executor = serialExecutor;
            }
        }
        executor.execute(command);
    }

    public static void executeIo(@NonNull Runnable command) {
        Executor executor;
        if (ioExecutor != null) {
            executor = ioExecutor;
        } else {
            synchronized (AppExecutors.class) {
                if (ioExecutor == null) ioExecutor = Executors.newSingleThreadExecutor();
                executor = ioExecutor;
            }
        }
        executor.execute(command);
    }

    public static void executeTask(@NonNull Runnable command) {
        Executor executor;
        if (taskExecutor != null) {
            executor = taskExecutor;
        } else {
            synchronized (AppExecutors.class) {
                if (taskExecutor == null) taskExecutor = Executors.newSingleThreadExecutor();
                executor = taskExecutor;
            }
        }
        executor.execute(command);
    }
}
