package risk;

import android.app.Application;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import entity.LogEntry;
import in.pelravex.logger.Logger;
import in.pelravex.logger.database.db.LoggerDatabase;
import in.pelravex.logger.init.LogInitProvider;
import in.pelravex.logger.utils.LogUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The risk SDK's Logger stores each entry in its Room database and reads/deletes them back. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RiskLoggerTest {

    @After
    public void closeDb() throws Exception {
        // let queued log tasks finish before the database goes
        if (executor.ExecutorHolder.executor != null) {
            executor.ExecutorHolder.executor.submit(() -> { }).get(60, TimeUnit.SECONDS);
        }
        if (LoggerDatabase.instance != null) {
            LoggerDatabase.instance.close();
            LoggerDatabase.instance = null;
        }
    }

    private static List<LogEntry> oldLogs(Logger logger, int count) throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        AtomicReference<List<LogEntry>> result = new AtomicReference<>();
        logger.findOldLogs(count, logs -> {
            result.set(logs);
            done.countDown();
        });
        assertTrue(done.await(10, TimeUnit.SECONDS));
        return result.get();
    }

    @Test
    public void entriesAreStoredInOrderAndDeleted() throws Exception {
        LogInitProvider.initLibrary(RuntimeEnvironment.getApplication());
        Logger logger = Logger.getLogger("SyncWork", 3);

        logger.error("upload", "timeout");
        Thread.sleep(5);
        logger.info("Sync Job Service Started");

        List<LogEntry> logs = oldLogs(logger, 10);
        assertEquals(2, logs.size());
        assertEquals("error", logs.get(0).getTag());
        assertEquals("upload", logs.get(0).getName());
        assertEquals("timeout", logs.get(0).getMessage());
        assertEquals(Integer.valueOf(3), logs.get(0).getSource());
        assertEquals("info", logs.get(1).getTag());
        assertNull(logs.get(1).getName());
        assertEquals("SyncWork", logs.get(1).getScreenName());

        // only the oldest one asked for
        assertEquals("error", oldLogs(logger, 1).get(0).getTag());

        logger.deleteLogsList(logs.subList(0, 1));
        List<LogEntry> left = oldLogs(logger, 10);
        assertEquals(1, left.size());
        assertEquals("info", left.get(0).getTag());
    }

    @Test
    public void startLoggingRecordsTheSdkVersionAndDeviceState() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LogInitProvider.initLibrary(app);
        new LogUtils(app).startLogging();

        // the start task queues its log writes behind itself: wait one round, then read
        oldLogs(Logger.getLogger("Test"), 1);
        List<LogEntry> logs = oldLogs(Logger.getLogger("Test"), 100);
        assertEquals("Version Code", logs.get(0).getName());
        assertEquals("119", logs.get(0).getMessage());
        assertEquals("Version Name", logs.get(1).getName());
        assertEquals("2.2.0", logs.get(1).getMessage());
        boolean sawPowerSave = false;
        for (LogEntry e : logs) {
            if ("In Power Save".equals(e.getName())) {
                sawPowerSave = true;
                assertEquals("false", e.getMessage());
            }
        }
        assertTrue(sawPowerSave);
    }
}
