package part6;

import android.Manifest;
import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;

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
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** What the app's start (MainApplication.onCreate) sets going in the background, and what waits for the risk SDK's user. */
@RunWith(RobolectricTestRunner.class)
public class AppStartBackgroundTest {

    @After
    public void tearDown() {
        GlobalContext.INSTANCE.stopKoin();
    }

    @Test
    public void theRiskSyncWaitsForTheSdksUserAndTheStartInstallsTheCrashHandler() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals("com.melveTix.MainApplication", app.getClass().getName());

        // no SDK user yet (and so no API key): the start schedules no sync round, which would throw on the worker's thread
        String periodicSync = "mobile-risk-manager-work-name-periodic-sync";
        assertTrue(WorkManager.getInstance(app).getWorkInfosForUniqueWork(periodicSync).get(10, TimeUnit.SECONDS).isEmpty());
        // the SDK's user created: its callback schedules the sync
        new app.creditline.PelraVexAuthListener(new kotlin.coroutines.Continuation<Boolean>() {
            @Override
            public kotlin.coroutines.CoroutineContext getContext() {
                return kotlin.coroutines.EmptyCoroutineContext.INSTANCE;
            }

            @Override
            public void resumeWith(Object result) {
            }
        }).onSuccess("token");
        List<WorkInfo> scheduled = WorkManager.getInstance(app).getWorkInfosForUniqueWork(periodicSync).get(10, TimeUnit.SECONDS);
        assertEquals(1, scheduled.size());
        assertEquals(WorkInfo.State.ENQUEUED, scheduled.get(0).getState());
        // it runs in the background through the platform's job scheduler, which takes a job only for a
        // service the app declares under BIND_JOB_SERVICE
        List<JobInfo> jobs = app.getSystemService(JobScheduler.class).getAllPendingJobs();
        assertFalse(jobs.isEmpty());
        for (JobInfo job : jobs) {
            assertEquals(Manifest.permission.BIND_JOB_SERVICE, app.getPackageManager().getServiceInfo(job.getService(), 0).permission);
        }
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
