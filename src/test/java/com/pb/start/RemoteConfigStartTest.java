package com.pb.start;

import android.content.Context;
import android.content.SharedPreferences;

import com.pb.core.utils.config.RemoteConfigManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.android.ext.koin.KoinExtKt;
import org.koin.core.KoinApplication;
import org.koin.core.context.GlobalContext;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * The remote config the splash waits for: a fetch ends in SUCCESS, and a stale flag forces one
 * refetch, is cleared, and its success sets the one-hour fetch interval back. (A plain
 * Application: Koin is started here with its context.)
 */
@Config(application = android.app.Application.class)
@RunWith(RobolectricTestRunner.class)
public class RemoteConfigStartTest {

    private boolean startedHere;
    private Context context;

    @Before
    public void koin() {
        context = RuntimeEnvironment.getApplication();
        if (GlobalContext.INSTANCE.getOrNull() == null) {
            KoinApplication app = KoinApplication.Companion.init();
            KoinExtKt.androidContext(app, context);
            GlobalContext.INSTANCE.startKoin(app);
            startedHere = true;
        }
    }

    @After
    public void stop() {
        if (startedHere) {
            GlobalContext.INSTANCE.stopKoin();
        }
    }

    @Test
    public void fetchEndsInSuccess() {
        RemoteConfigManager config = RemoteConfigManager.INSTANCE;
        config.fetchConfigIfNeeded();
        ShadowLooper.idleMainLooper();
        assertEquals(RemoteConfigManager.InitializationStatus.SUCCESS, config.getStatusLiveData().getValue());
    }

    @Test
    public void staleFlagForcesOneRefetchAndIsCleared() {
        RemoteConfigManager config = RemoteConfigManager.INSTANCE;
        config.fetchConfigIfNeeded();
        ShadowLooper.idleMainLooper();
        SharedPreferences prefs = context.getSharedPreferences("paisa_bazaar_file_name", Context.MODE_PRIVATE);
        prefs.edit().putBoolean("REMOTE_CONFIG_STALE", true).commit();

        config.fetchConfigIfNeeded();
        assertFalse(prefs.getBoolean("REMOTE_CONFIG_STALE", true));
        ShadowLooper.idleMainLooper();
        assertEquals(RemoteConfigManager.InitializationStatus.SUCCESS, config.getStatusLiveData().getValue());
        // The forced (zero-interval) fetch succeeded, so the one-hour minimum interval is back.
        assertEquals(3600L, com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance().getConfigSettings().getMinimumFetchIntervalInSeconds());
    }
}
