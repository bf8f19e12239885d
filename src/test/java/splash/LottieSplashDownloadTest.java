package splash;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkerFactory;
import androidx.work.WorkerParameters;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.melveTix.managers.workManager.LottieSplashDownloadWorker;

import org.junit.Before;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.android.ext.koin.KoinExtKt;
import org.koin.core.KoinApplication;
import org.koin.core.context.GlobalContext;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import testsupport.StandInBackend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Job 2: the splash animation download worker fetches the animation the remote config names,
 * saves it under files/Lottie/<version>.json and keeps its path; a second run with that version
 * already saved downloads nothing.
 */
@Config(application = android.app.Application.class)
@RunWith(RobolectricTestRunner.class)
public class LottieSplashDownloadTest {

    private static final String PATH = "/media/lottie/splash_7.json";
    private static final String ANIMATION = "{\"v\":\"5.5.2\",\"fr\":30,\"ip\":0,\"op\":30,\"w\":10,\"h\":10,\"layers\":[]}";

    @Rule
    public final StandInBackend backend = new StandInBackend();
    private Context context;
    private boolean startedHere;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        if (GlobalContext.INSTANCE.getOrNull() == null) {
            KoinApplication app = KoinApplication.Companion.init();
            KoinExtKt.androidContext(app, context);
            GlobalContext.INSTANCE.startKoin(app);
            startedHere = true;
        }
        FirebaseRemoteConfig config = FirebaseRemoteConfig.getInstance();
        config.setValue("lottieSplash",
                "{\"animationUrl\":\"" + backend.server.url() + PATH + "\",\"versionNumber\":7,\"isEnabled\":true}");
        config.fetchAndActivate();
    }

    @After
    public void tearDown() {
        FirebaseRemoteConfig config = FirebaseRemoteConfig.getInstance();
        config.setValue("lottieSplash", "");
        config.fetchAndActivate();
        executor.shutdownNow();
        if (startedHere) {
            GlobalContext.INSTANCE.stopKoin();
        }
    }

    @Test
    public void savesTheAnimationKeepsItsPathAndSkipsAVersionAlreadySaved() throws Exception {
        backend.server.answer(PATH, ANIMATION);

        assertEquals(ListenableWorker.Result.success(), runWorker());

        File saved = new File(new File(context.getFilesDir(), "Lottie"), "7.json");
        assertTrue(saved.exists());
        assertEquals(ANIMATION, new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8));
        SharedPreferences prefs = context.getSharedPreferences("paisa_bazaar_file_name", Context.MODE_PRIVATE);
        assertEquals(saved.getAbsolutePath(), prefs.getString("lottieSplashDownloadedFilename", null));
        assertEquals(1, backend.server.requestsTo(PATH).size());

        runWorker();
        assertEquals(1, backend.server.requestsTo(PATH).size());
    }

    private ListenableWorker.Result runWorker() throws Exception {
        WorkerParameters params = new WorkerParameters(UUID.randomUUID(), Data.EMPTY, Collections.<String>emptyList(),
                new WorkerParameters.RuntimeExtras(), 0, executor, new WorkManagerTaskExecutor(executor),
                WorkerFactory.getDefaultWorkerFactory(), null, null);
        return new LottieSplashDownloadWorker(context, params).startWork().get(20, TimeUnit.SECONDS);
    }
}
