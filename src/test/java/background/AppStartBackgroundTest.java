package background;

import android.app.Application;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.TimeUnit;

import app.crash2.CrashHandler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** What the app's start (MainApplication.onCreate) sets going in the background, and what waits for the risk SDK's user. */
@RunWith(RobolectricTestRunner.class)
public class AppStartBackgroundTest {

    @After
    public void tearDown() {
        GlobalContext.INSTANCE.stopKoin();
    }

    @Test
    public void startSchedulesNoRiskSyncWithoutTheSdksUserAndInstallsTheCrashHandler() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals("com.melveTix.MainApplication", app.getClass().getName());

        // no SDK user yet (and so no API key): the start schedules no sync round, which would throw on the worker's thread
        // (once the user exists its callback schedules it: RiskFromStartTest)
        assertTrue(WorkManager.getInstance(app).getWorkInfosForUniqueWork("mobile-risk-manager-work-name-periodic-sync")
                .get(10, TimeUnit.SECONDS).isEmpty());
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler);

        // a crash in the risk SDK on a thread of its own reaches that handler: it is saved in the app's files and its upload
        // queued (it then goes on to Crashlytics' handler, whose platform handler a JVM lacks: the JVM prints that and goes on)
        RuntimeException crash = new RuntimeException("boom");
        crash.setStackTrace(new StackTraceElement[]{new StackTraceElement("in.pelravex.mobileriskmanager.Sync", "run", "Sync.java", 1)});
        Thread sdkThread = new Thread(() -> { throw crash; }, "risk-sync");
        sdkThread.start();
        sdkThread.join();
        assertEquals(1, app.getFilesDir().list((dir, name) -> name.endsWith(".stacktrace")).length);
        List<WorkInfo> upload = WorkManager.getInstance(app).getWorkInfosForUniqueWork("risk-work-name-crash-upload").get(10, TimeUnit.SECONDS);
        assertEquals(1, upload.size());
        assertTrue(upload.get(0).getTags().contains("risk-tag-name-crash-work"));
    }
}
