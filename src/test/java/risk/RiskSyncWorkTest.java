package risk;

import android.app.Application;
import android.os.Looper;

import androidx.work.Configuration;
import androidx.work.Data;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.ListenableWorker;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.WorkerParameters;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.pb.core.network.HostSetting;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import app.crash2.CrashHandler;
import encryption.EncryptingConverter;
import in.pelravex.common.model.response.StatusMessageResponse;
import in.pelravex.common.utils.SkipExclusionStrategy;
import in.pelravex.mobileriskmanager.database.db.RiskManagerDatabase;
import in.pelravex.mobileriskmanager.permission.PermissionsData;
import okio.Buffer;
import in.pelravex.common.crashes.alarm.CrashHandlerWork;
import in.pelravex.common.pref.AccountPref;
import in.pelravex.common.pref.SyncPref;
import in.pelravex.logger.Logger;
import in.pelravex.logger.database.db.LoggerDatabase;
import in.pelravex.logger.init.LogInitProvider;
import in.pelravex.mobileriskmanager.PelraVex;
import in.pelravex.mobileriskmanager.syncjob.SyncWork;
import standin.StandInServer;

import static testsupport.Await.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Risk SDK background work as the app starts it: the periodic sync and the crash upload. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RiskSyncWorkTest {

    private static final String KEY = "0123456789abcdef";
    // one server for the class: the SDK's Retrofit clients keep the base URL they were first built with
    private static StandInServer server;
    private Application app;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start(0);
        System.setProperty(HostSetting.PROPERTY, server.url());
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty(HostSetting.PROPERTY);
        server.stop();
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        PelraVex.init(app);
        LogInitProvider.initLibrary(app);
        new AccountPref(app).saveApiKey(KEY);
    }

    @After
    public void tearDown() throws Exception {
        WorkManagerImpl.setDelegate(null);
        // queued log tasks may still open the log database and write it, which on a slow disk takes over 10 s
        if (executor.ExecutorHolder.executor != null) {
            executor.ExecutorHolder.executor.submit(() -> { }).get(60, TimeUnit.SECONDS);
        }
        if (RiskManagerDatabase.instance != null) {
            RiskManagerDatabase.instance.close();
            RiskManagerDatabase.instance = null;
        }
        if (LoggerDatabase.instance != null) {
            LoggerDatabase.instance.close();
            LoggerDatabase.instance = null;
        }
    }

    private WorkerParameters params(Data input) {
        Executor direct = Runnable::run;
        // the worker's background executor is a thread of its own, as WorkManager gives it
        return new WorkerParameters(UUID.randomUUID(), input, Collections.emptyList(), new WorkerParameters.RuntimeExtras(),
                0, java.util.concurrent.Executors.newSingleThreadExecutor(), new WorkManagerTaskExecutor(direct), null, null, null);
    }

    private static <T> T offMain(java.util.concurrent.Callable<T> call) throws Exception {
        java.util.concurrent.ExecutorService worker = java.util.concurrent.Executors.newSingleThreadExecutor();
        try {
            return worker.submit(call).get(10, TimeUnit.SECONDS);
        } finally {
            worker.shutdown();
        }
    }

    private boolean manifestAsksFor(String permission) throws Exception {
        String[] asked = app.getPackageManager().getPackageInfo(app.getPackageName(),
                android.content.pm.PackageManager.GET_PERMISSIONS).requestedPermissions;
        return asked != null && java.util.Arrays.asList(asked).contains(permission);
    }

    private static void awaitRequest(String path) throws InterruptedException {
        until(() -> !server.requestsTo(path).isEmpty(), path);
    }

    @Test
    public void periodicSyncIsScheduledAndItsRoundSendsDeviceDataAndTheLogBatch() throws Exception {
        WorkManager.initialize(app, new Configuration.Builder().build());
        new SyncPref(app).saveSyncFrequency(TimeUnit.HOURS.toSeconds(6));
        SyncWork.schedulePeriodicSync(ExistingPeriodicWorkPolicy.KEEP);

        List<WorkInfo> scheduled = WorkManager.getInstance(app)
                .getWorkInfosForUniqueWork("mobile-risk-manager-work-name-periodic-sync").get(10, TimeUnit.SECONDS);
        assertEquals(1, scheduled.size());
        assertEquals(WorkInfo.State.ENQUEUED, scheduled.get(0).getState());
        assertTrue(scheduled.get(0).getTags().contains("mobile-risk-manager-tag-work-periodic-sync"));

        // more than five stored logs: the round's logger step uploads them
        Logger logger = Logger.getLogger("Test");
        for (int i = 0; i < 6; i++) {
            logger.info("entry " + i);
        }
        android.provider.Settings.Global.putInt(app.getContentResolver(), android.provider.Settings.Global.BOOT_COUNT, 7);
        // as on a phone, the Wi-Fi state the snapshot reads is the app's only if its manifest asks for it (a normal permission)
        shadowOf((android.net.wifi.WifiManager) app.getSystemService(android.content.Context.WIFI_SERVICE))
                .setAccessWifiStatePermission(manifestAsksFor(android.Manifest.permission.ACCESS_WIFI_STATE));
        SyncWork work = new SyncWork(app, params(Data.EMPTY));
        com.google.common.util.concurrent.ListenableFuture<ListenableWorker.Result> result = work.startWork();
        until(result::isDone, "the sync round ends");

        assertEquals(ListenableWorker.Result.success(), result.get(10, TimeUnit.SECONDS));
        assertEquals(5, new SyncPref(app).getSyncMechanism());
        awaitRequest("/v6/logsaver");
        StandInServer.Recorded sent = server.requestsTo("/v6/logsaver").get(0);
        assertEquals(KEY, sent.header("x-api-key"));
        assertEquals("gzip", sent.header("Content-Encoding"));
        // the round's device step sends this device's snapshot, its hash as the batch id
        awaitRequest("/v6/datasource/individual/device/details");
        StandInServer.Recorded device = server.requestsTo("/v6/datasource/individual/device/details").get(0);
        assertEquals(KEY, device.header("x-api-key"));
        assertFalse(device.header("batchId").isEmpty());
        // with the boot count and Wi-Fi name the round read
        Gson gson = new GsonBuilder().addSerializationExclusionStrategy(new SkipExclusionStrategy()).create();
        com.google.gson.JsonObject snapshot = new encryption.DecryptingConverter<>(KEY, gson, gson.getAdapter(com.google.gson.JsonObject.class), true)
                .convert(okhttp3.ResponseBody.create(device.body, okhttp3.MediaType.get("application/json")));
        assertEquals(7, snapshot.get("boot_count").getAsInt());
        assertEquals(((android.net.wifi.WifiManager) app.getSystemService(android.content.Context.WIFI_SERVICE)).getConnectionInfo().getSSID(),
                snapshot.get("wifi_ssid").getAsString());
    }

    @Test
    public void permissionStatesAreSentOnceAndNotAgainWhileUnchanged() throws Exception {
        Gson gson = new GsonBuilder().addSerializationExclusionStrategy(new SkipExclusionStrategy()).create();
        StatusMessageResponse ok = new StatusMessageResponse();
        ok.setStatus("OK");
        Buffer answer = new Buffer();
        new EncryptingConverter<>(KEY, gson, gson.getAdapter(StatusMessageResponse.class)).convert(ok).writeTo(answer);
        String path = "/v6/datasource/individual/permissions";
        server.answer(path, answer.readUtf8());
        int before = server.requestsTo(path).size();

        // the sync round runs data sources off the main thread (Room refuses the main thread)
        offMain(() -> { new PermissionsData(app).run(); return null; });
        until(() -> server.requestsTo(path).size() > before, path);
        assertFalse(server.requestsTo(path).get(before).header("batchId").isEmpty());
        // the accepted batch is stored, so an unchanged device sends nothing more
        for (int i = 0; i < 100 && offMain(() -> RiskManagerDatabase.getInstance(app).permissionDao().getPermissions()).isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertFalse(offMain(() -> RiskManagerDatabase.getInstance(app).permissionDao().getPermissions()).isEmpty());
        offMain(() -> { new PermissionsData(app).run(); return null; });
        Thread.sleep(300);
        assertEquals(before + 1, server.requestsTo(path).size());
    }

    @Test
    public void sdkCrashIsSavedQueuedAndUploaded() throws Exception {
        WorkManager.initialize(app, new Configuration.Builder().build());
        File dir = new File(app.getFilesDir(), "crashes");
        assertTrue(dir.mkdirs());
        // the handler hands every crash on to the one installed before it
        List<Throwable> handedOn = new ArrayList<>();
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> handedOn.add(e));
        CrashHandler handler = new CrashHandler(dir.getPath());
        Thread.setDefaultUncaughtExceptionHandler(previous);
        RuntimeException crash = new RuntimeException("boom");
        crash.setStackTrace(new StackTraceElement[]{new StackTraceElement("in.pelravex.mobileriskmanager.Sync", "run", "Sync.java", 1)});
        handler.uncaughtException(Thread.currentThread(), crash);

        String[] files = dir.list();
        assertEquals(1, files.length);
        assertTrue(files[0].endsWith(".stacktrace"));
        List<WorkInfo> queued = WorkManager.getInstance(app).getWorkInfosForUniqueWork("risk-work-name-crash-upload").get(10, TimeUnit.SECONDS);
        assertEquals(1, queued.size());
        assertTrue(queued.get(0).getTags().contains("risk-tag-name-crash-work"));

        // a crash outside the SDK is handed on without a file
        handler.uncaughtException(Thread.currentThread(), new IllegalStateException("app"));
        assertEquals(1, dir.list().length);
        assertEquals(2, handedOn.size());

        Data input = new Data.Builder().putString("bundle-extra-crash-handler-local-path", dir.getPath())
                .putString("bundle-extra-crash-handler-filename", files[0]).build();
        assertEquals(ListenableWorker.Result.success(), new CrashHandlerWork(app, params(input)).startWork().get(10, TimeUnit.SECONDS));
        awaitRequest("/v6/crash/report");
        assertFalse(server.requestsTo("/v6/crash/report").isEmpty());
        assertEquals(KEY, server.requestsTo("/v6/crash/report").get(0).header("x-api-key"));
    }
}
