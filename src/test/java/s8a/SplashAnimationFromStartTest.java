package s8a;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.pb.util.prefs.AppPrefs;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.StandInBackend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static s7f.LoginFromStartTest.await;
import static s7f.LoginFromStartTest.signInFromTheLauncher;

/**
 * Job 2 from the app's start: the remote config enables a splash animation; the launcher's splash
 * has LottieSplashDownloadWorker fetch it from the stand-in, and its saved file's path is kept.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashAnimationFromStartTest {

    private static final String PATH = "/media/lottie/splash_11.json";

    @Rule public final StandInBackend backend = new StandInBackend();

    @Test
    public void splashDownloadsTheEnabledAnimationAndKeepsItsPath() throws Exception {
        backend.server.answer(PATH, "{\"v\":\"5.5.2\",\"fr\":30,\"ip\":0,\"op\":30,\"w\":10,\"h\":10,\"layers\":[]}");
        FirebaseRemoteConfig.getInstance().setValue("lottieSplash",
                "{\"animationUrl\":\"" + backend.server.url() + PATH + "\",\"versionNumber\":11,\"isEnabled\":true}");
        FirebaseRemoteConfig.getInstance().fetchAndActivate();
        try {
            signInFromTheLauncher();
            await(() -> AppPrefs.INSTANCE.getLottieFileDownloadedFilename().endsWith("/Lottie/11.json"), "the animation is saved");
            File saved = new File(AppPrefs.INSTANCE.getLottieFileDownloadedFilename());
            assertTrue(saved.length() > 0);
            assertEquals(1, backend.server.requestsTo(PATH).size());
        } finally {
            FirebaseRemoteConfig.getInstance().setValue("lottieSplash", "");
            FirebaseRemoteConfig.getInstance().fetchAndActivate();
        }
    }
}
