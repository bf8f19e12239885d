package risk;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.WorkerParameters;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import app.bureau.model.BatchRecord;
import concurrency.executors.AppExecutors;
import encryption.DecryptingConverter;
import encryption.EncryptingConverter;
import in.pelravex.common.model.response.StatusMessageResponse;
import in.pelravex.common.pref.AccountPref;
import in.pelravex.common.utils.SkipExclusionStrategy;
import in.pelravex.mobileriskmanager.common.network.ApiHelper;
import in.pelravex.mobileriskmanager.database.db.RiskManagerDatabase;
import in.pelravex.mobileriskmanager.installed.apps.AppData;
import in.pelravex.mobileriskmanager.syncjob.SyncWork;
import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.Buffer;
import standin.StandInServer;
import testsupport.StandInBackend;

import static testsupport.Await.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The risk SDK as the app starts it (MainApplication: PelraVex.init; SyncWork once the SDK's user exists): the sync
 * round sends the device snapshot and the installed apps as a batch, a later scan only what changed; a batch the risk API refuses (503) is sent again and
 * then kept as failed.
 */
@RunWith(RobolectricTestRunner.class)
public class RiskFromStartTest {

    // the app never saves the SDK's API key (nothing calls AccountPref.saveApiKey): the test sets one
    private static final String KEY = "0123456789abcdef";
    private static final String APPS = "/v6/datasource/individual/apps";
    private static final String DEVICE = "/v6/datasource/individual/device/details";
    @Rule
    public final StandInBackend backend = new StandInBackend();
    private final Gson gson = new GsonBuilder().addSerializationExclusionStrategy(new SkipExclusionStrategy()).create();
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        new AccountPref(app).saveApiKey(KEY);
        // the SDK's client keeps the host and key it was first built with (an earlier test's)
        net.garrobex.ApiClient.client = null;
        ApiHelper.getInstance().retryCounts.clear();
        PackageInfo bank = new PackageInfo();
        bank.packageName = "com.example.bank";
        bank.versionName = "4.1";
        bank.firstInstallTime = 1000L;
        bank.lastUpdateTime = 2000L;
        bank.applicationInfo = new ApplicationInfo();
        bank.applicationInfo.packageName = bank.packageName;
        bank.applicationInfo.enabled = true;
        shadowOf(app.getPackageManager()).installPackage(bank);
    }

    @After
    public void closeDb() throws Exception {
        // the SDK's answers come on OkHttp's threads and store on AppExecutors' executors: all finish before the
        // database closes (a store on a closed database throws, and the crash handler then makes WorkManager
        // for this test's Application, which the next test would then share)
        if (net.garrobex.ApiClient.client != null) {
            okhttp3.Dispatcher calls = ((okhttp3.OkHttpClient) net.garrobex.ApiClient.client.callFactory()).dispatcher();
            until(() -> calls.runningCallsCount() + calls.queuedCallsCount() == 0, "the SDK's calls end");
        }
        for (ExecutorService background : new ExecutorService[]{AppExecutors.serialExecutor, AppExecutors.ioExecutor,
                AppExecutors.taskExecutor, executor.ExecutorHolder.executor}) {
            if (background != null) {
                background.submit(() -> { }).get(60, TimeUnit.SECONDS);
            }
        }
        if (RiskManagerDatabase.instance != null) {
            RiskManagerDatabase.instance.close();
            RiskManagerDatabase.instance = null;
        }
    }

    private String ok() throws Exception {
        StatusMessageResponse ok = new StatusMessageResponse();
        ok.setStatus("OK");
        Buffer answer = new Buffer();
        new EncryptingConverter<>(KEY, gson, gson.getAdapter(StatusMessageResponse.class)).convert(ok).writeTo(answer);
        return answer.readUtf8();
    }

    private JsonObject sentBatch(int index) throws Exception {
        return new DecryptingConverter<>(KEY, gson, gson.getAdapter(JsonObject.class), true)
                .convert(ResponseBody.create(backend.server.requestsTo(APPS).get(index).body, MediaType.get("application/json")));
    }

    private void awaitRequests(String path, int count) throws InterruptedException {
        until(() -> backend.server.requestsTo(path).size() >= count, path);
    }

    private static <T> T offMain(Callable<T> call) throws Exception {
        return Executors.newSingleThreadExecutor().submit(call).get(10, TimeUnit.SECONDS);
    }

    @Test
    public void scheduledSyncRoundSendsTheInstalledAppsAsABatch() throws Exception {
        // the class runs in one JVM, where WorkManager keeps the instance an earlier test's Application made; drop
        // it, so that this Application makes its own (MainApplication's configuration), as each start of the app does
        WorkManagerImpl.setDelegate(null);
        java.lang.reflect.Field made = WorkManagerImpl.class.getDeclaredField("sDefaultInstance");
        made.setAccessible(true);
        made.set(null, null);
        // the SDK's user created: its callback schedules the sync (the start schedules none before: AppStartBackgroundTest)
        new app.creditline.PelraVexAuthListener(new kotlin.coroutines.Continuation<Boolean>() {
            @Override
            public kotlin.coroutines.CoroutineContext getContext() {
                return kotlin.coroutines.EmptyCoroutineContext.INSTANCE;
            }

            @Override
            public void resumeWith(Object result) {
            }
        }).onSuccess("token");
        List<WorkInfo> scheduled = WorkManager.getInstance(app)
                .getWorkInfosForUniqueWork("mobile-risk-manager-work-name-periodic-sync").get(10, TimeUnit.SECONDS);
        assertEquals(1, scheduled.size());
        assertEquals(WorkInfo.State.ENQUEUED, scheduled.get(0).getState());
        // it runs in the background through the platform's job scheduler, which takes a job only for a
        // service the app declares under BIND_JOB_SERVICE
        List<android.app.job.JobInfo> jobs = app.getSystemService(android.app.job.JobScheduler.class).getAllPendingJobs();
        assertTrue(!jobs.isEmpty());
        for (android.app.job.JobInfo job : jobs) {
            assertEquals(android.Manifest.permission.BIND_JOB_SERVICE, app.getPackageManager().getServiceInfo(job.getService(), 0).permission);
        }
        backend.server.answer(APPS, ok());

        // the worker WorkManager runs for the scheduled round
        WorkerParameters params = new WorkerParameters(UUID.randomUUID(), Data.EMPTY, Collections.emptyList(),
                new WorkerParameters.RuntimeExtras(), 0, Executors.newSingleThreadExecutor(),
                new WorkManagerTaskExecutor(Runnable::run), null, null, null);
        com.google.common.util.concurrent.ListenableFuture<ListenableWorker.Result> round = new SyncWork(app, params).startWork();
        until(round::isDone, "the sync round ends");
        awaitRequests(APPS, 1);

        assertEquals(ListenableWorker.Result.success(), round.get(10, TimeUnit.SECONDS));
        StandInServer.Recorded sent = backend.server.requestsTo(APPS).get(0);
        assertEquals(KEY, sent.header("x-api-key"));
        JsonObject batch = sentBatch(0);
        assertEquals(sent.header("batchId"), batch.get("id").getAsString());
        assertEquals(1, batch.get("batchCount").getAsInt());
        boolean bankSent = false;
        for (com.google.gson.JsonElement row : batch.getAsJsonArray("data")) {
            bankSent |= "com.example.bank".equals(row.getAsJsonObject().get("packageName").getAsString());
        }
        assertTrue(bankSent);
        // on API 30+ (the app targets 33) the scan sees other apps only with QUERY_ALL_PACKAGES
        assertTrue(java.util.Arrays.asList(app.getPackageManager().getPackageInfo(app.getPackageName(),
                android.content.pm.PackageManager.GET_PERMISSIONS).requestedPermissions).contains("android.permission.QUERY_ALL_PACKAGES"));
        // the same round posts this device's snapshot
        awaitRequests(DEVICE, 1);
        assertEquals(KEY, backend.server.requestsTo(DEVICE).get(0).header("x-api-key"));
    }

    @Test
    public void nextScanSendsOnlyTheAppRemovedSinceAsUninstalled() throws Exception {
        backend.server.answer(APPS, ok());
        offMain(() -> { new AppData(app).run(); return null; });
        awaitRequests(APPS, 1);

        shadowOf(app.getPackageManager()).deletePackage("com.example.bank");
        offMain(() -> { new AppData(app).run(); return null; });
        awaitRequests(APPS, 2);

        com.google.gson.JsonArray rows = sentBatch(1).getAsJsonArray("data");
        assertEquals(1, rows.size());
        assertEquals("com.example.bank", rows.get(0).getAsJsonObject().get("packageName").getAsString());
        assertTrue(rows.get(0).getAsJsonObject().get("uninstalled").getAsBoolean());
    }

    @Test
    public void refusedBatchIsSentAgainTwiceThenKeptAsFailed() throws Exception {
        backend.server.answer(APPS, 503, "{}");

        offMain(() -> { new AppData(app).run(); return null; });
        awaitRequests(APPS, 3);
        String batchId = backend.server.requestsTo(APPS).get(0).header("batchId");
        BatchRecord kept = null;
        for (int i = 0; i < 100 && kept == null; i++) {
            Thread.sleep(50);
            kept = offMain(() -> RiskManagerDatabase.getInstance(app).batchDao().getById(batchId));
        }

        assertEquals(3, backend.server.requestsTo(APPS).size());
        assertEquals("failed", kept.status);
        assertEquals(13, kept.type);
    }
}
