package splash;

import android.app.Activity;
import android.app.Application;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.ComponentName;
import android.content.IntentFilter;
import android.provider.Settings;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.WorkerFactory;
import androidx.work.WorkerParameters;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.calralia.paisabazar.fcm.notifications.FirebaseMessageService;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jalsania.main.base.Models.UserDetailModel;
import com.jalsania.main.base.utils.DeviceInfo;
import com.melveTix.managers.workManager.LottieSplashDownloadWorker;
import com.melveTix.modules.app.ui.activity.SplashActivity;
import com.pb.core.analytics.manager.vms.VisitMap;
import com.pb.module.home.view.activity.HomeActivity;
import com.pb.util.prefs.AppPrefs;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.database.dao.HashUtils;
import app.session.prefs.UserPrefs;
import app.session.prefs.VisitIdPrefs;
import testsupport.StandInBackend;

import static testsupport.Await.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * From the app's start (the launcher's SplashActivity): the visit id and device id it
 * keeps, the FCM instance id step, the screen-lock gate of a signed-in user, and the splash
 * animation the worker it enqueues downloads.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SplashFromStartTest.ShadowInstanceId.class, instrumentedPackages = "com.google.firebase.iid")
public class SplashFromStartTest {

    private static final String VISIT = "/MSP/api/v1/visit";
    private static final String DEVICE_INFO = "/MSP/api/v1/myAccount/deviceInfo/fcm/";
    private static final String ANIMATION_PATH = "/media/lottie/splash_9.json";
    private static final String ANIMATION = "{\"v\":\"5.5.2\",\"fr\":30,\"ip\":0,\"op\":30,\"w\":10,\"h\":10,\"layers\":[]}";

    /** Firebase's instance id needs Play services: here it answers with an id and a token. */
    @Implements(value = FirebaseInstanceId.class, isInAndroidSdk = false)
    public static class ShadowInstanceId {
        @Implementation
        protected Task<InstanceIdResult> getInstanceId() {
            return Tasks.forResult(new InstanceIdResult() {
                @Override public String getId() { return "iid-1"; }
                @Override public String getToken() { return "fcm-token-1"; }
            });
        }
    }

    @Rule public final StandInBackend backend = new StandInBackend();
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // the process keeps a visit for 30 minutes: each start here begins without one
        VisitMap.visits.clear();
        VisitIdPrefs.INSTANCE.setAbsoluteVisitId(null);
        AppPrefs.INSTANCE.setBureauCustomerId("");
    }

    @After
    public void tearDown() {
        FirebaseRemoteConfig.getInstance().setValue("show_biometric_lock", "");
        FirebaseRemoteConfig.getInstance().setValue("lottieSplash", "{}");
        FirebaseRemoteConfig.getInstance().fetchAndActivate();
    }

    private SplashActivity start() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
    }

    @Test
    public void startKeepsTheVisitTheBackendAcceptedAndTheDeviceId() throws Exception {
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5a1d0e7c9b");
        DeviceInfo.instance = null;
        UserPrefs.INSTANCE.setDeviceId("stale");
        backend.server.answer(VISIT, "{\"status\":true,\"statusCode\":\"200\",\"statusMessage\":\"\",\"response\":{}}");

        start();
        until(() -> VisitIdPrefs.INSTANCE.getAbsoluteVisitId() != null);

        assertEquals(1, backend.server.posted(VISIT).size());
        JsonObject sent = JsonParser.parseString(backend.server.posted(VISIT).get(0)).getAsJsonObject();
        assertEquals(sent.get("visitId").getAsString(), VisitIdPrefs.INSTANCE.getAbsoluteVisitId());
        assertEquals("5a1d0e7c9b", UserPrefs.INSTANCE.getDeviceId());
    }

    @Test
    public void visitTheBackendRefusesShowsAnErrorAndClosesTheSplash() throws Exception {
        backend.server.answer(VISIT, 500, "{}");

        SplashActivity splash = start();
        until(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals("Something went wrong!", ShadowToast.getTextOfLatestToast());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void signedInStartCopiesTheCustomerToTheUserDetailsOnceTheInstanceIdIsKnown() {
        AppPrefs.INSTANCE.setBureauCustomerId("7654321");
        AppPrefs.INSTANCE.setUserMobile("9876500077");

        start();
        ShadowLooper.idleMainLooper();

        assertEquals("7654321", UserDetailModel.getInstance().getCusomerId());
        assertEquals("9876500077", UserDetailModel.getInstance().getMobile());
    }

    /** The remote config the splash applies: a home banner seen for the first time is kept, one seen before is not shown again. */
    @Test
    public void remoteConfigAtStartKeepsANewHomeBannerOnlyOnce() {
        String bannerId = "s9a-" + System.nanoTime();
        FirebaseRemoteConfig config = FirebaseRemoteConfig.getInstance();
        config.setValue("home_screen_banner_id", bannerId);
        config.setValue("dashboard_banner_image_url", "https://img.example/banner.png");
        config.setValue("android_splash_animation_time_gap_ms", "5000");
        config.fetchAndActivate();
        AppPrefs.INSTANCE.setHomeBanner(false);
        try {
            start();
            ShadowLooper.idleMainLooper();
            assertTrue(AppPrefs.INSTANCE.getHomeBanner());
            assertEquals("https://img.example/banner.png", AppPrefs.INSTANCE.getSolriDorImageUrl());
            assertEquals(5000L, AppPrefs.INSTANCE.getSplashAnimationTimeGapMs());

            start();
            ShadowLooper.idleMainLooper();
            assertEquals("", AppPrefs.INSTANCE.getSolriDorImageUrl());
        } finally {
            config.setValue("home_screen_banner_id", "");
            config.setValue("dashboard_banner_image_url", "");
            config.setValue("android_splash_animation_time_gap_ms", "86400000");
        }
    }

    /** The token upload: a new FCM token (the manifest's messaging service) is sent with this device's details. */
    @Test
    public void newFcmTokenIsSentWithTheDeviceDetailsForASignedInCustomer() throws Exception {
        AppPrefs.INSTANCE.setBureauCustomerId("1234567");
        String path = DEVICE_INFO + HashUtils.md5("fcm-token-2");

        Robolectric.setupService(FirebaseMessageService.class).onNewToken("fcm-token-2");
        until(() -> !backend.server.posted(path).isEmpty());

        JsonObject sent = JsonParser.parseString(backend.server.posted(path).get(0)).getAsJsonObject();
        assertEquals("1234567", sent.get("customerId").getAsString());
        assertEquals("fcm-token-2", sent.get("fcmToken").getAsString());
        assertEquals("fcm-token-2", UserPrefs.INSTANCE.getString(app, "fcm_token"));
    }

    @Test
    public void screenLockGateOpensTheLockScreenAndGoesHomeOnceUnlocked() throws Exception {
        AppPrefs.INSTANCE.setBureauCustomerId("1234567");
        FirebaseRemoteConfig.getInstance().setValue("show_biometric_lock", "show");
        FirebaseRemoteConfig.getInstance().fetchAndActivate();
        KeyguardManager keyguard = (KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE);
        shadowOf(keyguard).setIsDeviceSecure(true);
        // the phone's lock screen (the settings app) answers the confirm-credential intent
        Intent lock = keyguard.createConfirmDeviceCredentialIntent("Confirm your phone screen lock pattern, PIN or password", "Unlock Jalsania");
        ComponentName lockScreen = new ComponentName(lock.getPackage(), "com.android.settings.ConfirmLockPattern");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(lockScreen);
        IntentFilter confirm = new IntentFilter(KeyguardManager.ACTION_CONFIRM_DEVICE_CREDENTIAL);
        confirm.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(lockScreen, confirm);

        SplashActivity splash = start();
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        ShadowActivity.IntentForResult asked = shadowOf(splash).getNextStartedActivityForResult();
        assertEquals(KeyguardManager.ACTION_CONFIRM_DEVICE_CREDENTIAL, asked.intent.getAction());
        assertEquals(1337, asked.requestCode);

        shadowOf(splash).receiveResult(asked.intent, Activity.RESULT_OK, null);
        ShadowLooper.idleMainLooper();
        assertEquals(HomeActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void splashWorkerDownloadsTheRemoteAnimationOnceAndKeepsItsPath() throws Exception {
        FirebaseRemoteConfig.getInstance().setValue("lottieSplash",
                "{\"animationUrl\":\"" + backend.server.url() + ANIMATION_PATH + "\",\"versionNumber\":9,\"isEnabled\":true}");
        FirebaseRemoteConfig.getInstance().fetchAndActivate();
        AppPrefs.INSTANCE.setLottieFileDownloadedFilename("");
        backend.server.answer(ANIMATION_PATH, ANIMATION);

        WorkManager workManager = WorkManager.getInstance(app);
        int before = workManager.getWorkInfosByTag(LottieSplashDownloadWorker.class.getName()).get(10, TimeUnit.SECONDS).size();
        start();
        List<WorkInfo> queued = workManager.getWorkInfosByTag(LottieSplashDownloadWorker.class.getName()).get(10, TimeUnit.SECONDS);
        assertEquals("the splash enqueues the download", before + 1, queued.size());

        // WorkManager's schedulers don't run work under Robolectric: the worker runs as WorkManager runs it
        ExecutorService executor = Executors.newSingleThreadExecutor();
        WorkerParameters params = new WorkerParameters(queued.get(before).getId(), Data.EMPTY, Collections.<String>emptyList(),
                new WorkerParameters.RuntimeExtras(), 0, executor, new WorkManagerTaskExecutor(executor),
                WorkerFactory.getDefaultWorkerFactory(), null, null);
        assertEquals(ListenableWorker.Result.success(), new LottieSplashDownloadWorker(app, params).startWork().get(20, TimeUnit.SECONDS));

        File saved = new File(AppPrefs.INSTANCE.getLottieFileDownloadedFilename());
        assertEquals("Lottie", saved.getParentFile().getName());
        assertEquals(ANIMATION, new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8));
        assertEquals(1, backend.server.requestsTo(ANIMATION_PATH).size());

        // the version already saved is not downloaded again
        assertEquals(ListenableWorker.Result.success(), new LottieSplashDownloadWorker(app, params).startWork().get(20, TimeUnit.SECONDS));
        assertEquals(1, backend.server.requestsTo(ANIMATION_PATH).size());
        executor.shutdown();
    }
}
