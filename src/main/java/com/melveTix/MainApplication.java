package com.melveTix;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.MutableLiveData;

import com.facebook.react.bridge.ReactApplicationContext;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.pb.core.DI.CoreDI;

import org.koin.core.module.Module;

import java.util.ArrayList;
import java.util.Map;

import cynevo.CyneVo;
import com.melveren.utils.MyCardApplication;
import in.pelravex.logger.init.LogInitProvider;
import in.pelravex.mobileriskmanager.PelraVex;
import in.pelravex.mobileriskmanager.syncjob.SyncWork;

/**
 * The application the manifest names. It starts Koin with the app's modules and holds what the
 * screens reach through it: the application context, the analytics entry (trackEvent), the API
 * clients per base URL, the React Native context and the CyneVo state stream.
 */
public class MainApplication extends Application implements androidx.work.Configuration.Provider, com.facebook.react.ReactApplication, cynevo.CyneVoSource {

    public static Context appContext;
    public static MainApplication instance;
    /** Set by the React Native host once its context is created; null until then. */
    public static ReactApplicationContext reactContext;

    /** Firebase-Installations client id, written by ClientIdListener at the start; "" until known. */
    public String appLabel = "";
    /** CyneVo events that ActivityModule.sendCyneVo posts for the screens to observe. */
    public final MutableLiveData<CyneVo> stateLiveData = new MutableLiveData<>();

    /** The CyneVo stream as the screens observe it (CyneVoSource). */
    @Override
    public MutableLiveData<CyneVo> getAlleRel() {
        return stateLiveData;
    }

    public static Context getAppContext() {
        return appContext;
    }

    private host.DigitalGoldController sessionManager;

    /** The React Native host: the app's packages and the JS bundle (app/reactnative2/MainReactHost). */
    private final com.facebook.react.ReactNativeHost reactNativeHost = new app.reactnative2.MainReactHost(this);

    @Override
    public com.facebook.react.ReactNativeHost getReactNativeHost() {
        return reactNativeHost;
    }

    /** The React Native session the RN screens start from (host.DigitalGoldController), over the app's host. */
    public host.DigitalGoldController getSessionManager() {
        if (sessionManager == null) {
            sessionManager = new host.DigitalGoldController(getReactNativeHost());
        }
        return sessionManager;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // the card screen's split code: RentaRiaActivity installs itself on what this sets up
        com.google.android.play.core.splitcompat.SplitCompat.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        appContext = getApplicationContext();
        // Firebase from the app's google-services values (on a device FirebaseInitProvider has done this already)
        com.google.firebase.FirebaseApp.initializeApp(this);
        com.google.firebase.installations.FirebaseInstallations.getInstance().getId().addOnCompleteListener(new app.callbacks.ClientIdListener(this));
        // Branch SDK (deep links and referral); the splash starts its session
        io.branch.referral.Branch.getAutoInstance(this);
        startKoin();
        initSsoConfig();
        MyCardApplication.getInstance().onCreate(this);
        LogInitProvider.initLibrary(this);
        // risk-data SDK: context, crash upload of its own crashes, periodic device-data sync once the SDK's user
        // exists (PelraVexAuthListener.onSuccess schedules it when the user is created)
        PelraVex.init(this);
        Thread.setDefaultUncaughtExceptionHandler(new app.crash2.CrashHandler(getFilesDir().getPath()));
        if (com.pb.util.prefs.AppPrefs.INSTANCE.isPelravexUserCreated()) {
            SyncWork.schedulePeriodicSync(androidx.work.ExistingPeriodicWorkPolicy.KEEP);
        }
        // a logout push received in the background logs out when the app comes to the foreground
        androidx.lifecycle.ProcessLifecycleOwner.get().getLifecycle().addObserver(new com.melveTix.utils.observables.AppLifecycleListener());
        // the SSO session expired (SSO answered 401, a web page's LOGOUT, RN's notifyGlssTokenExpired): the logout
        // service signs out and goes to login, its notification on the app's channel
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this).registerReceiver(new android.content.BroadcastReceiver() {
            @Override
            public void onReceive(android.content.Context context, android.content.Intent intent) {
                notifier.NotificationHelper.createChannel(context);
                androidx.core.content.ContextCompat.startForegroundService(context, new android.content.Intent(context, com.pb.services.LogoutServices.class)
                        .putExtra("channelId", notifier.NotificationHelper.CHANNEL_ID));
            }
        }, new android.content.IntentFilter("GLSS_TOKEN_EXPIRED"));
        // the tracker's activity-intent receiver while its dashboard exists, and the SSO token refresh on resume
        registerActivityLifecycleCallbacks(com.jalsania.PbActivityLifecycleListener.INSTANCE);
        // a screen opened from a tapped push (its extras carry hasMetaInformation): the click event and the push's UTM
        registerActivityLifecycleCallbacks(com.jalsania.NotificationCallbacks.INSTANCE);
        // JS's analytics events (its AnalyticsManager module) are logged as the app's own
        tracker.AnalyticsTracker.instance = new tracker.AnalyticsTracker();
        tracker.AnalyticsTracker.instance.listeners.add(event -> trackEvent(event.eventName, event.properties));
    }

    /**
     * The SSO client configuration the login requests are built from (what the SSO library asks
     * the application to set up first); its base URL goes through HostSetting like every backend.
     */
    static void initSsoConfig() {
        com.pb.core.sso.models.config.Configuration sso = new com.pb.core.sso.models.config.Configuration();
        sso.setBaseUrl("https://accounts.loanportal.example");
        sso.setClientId("YOUR_SSO_CLIENT_ID");
        sso.setSiteId("YOUR_SITE_ID");
        sso.setScope("openid");
        sso.setRedirectLoginUri("https://www.loanportal.example/sso/login");
        sso.setRedirectLogoutUri("https://www.loanportal.example/sso/logout");
        sso.setEncryptionKey("YOUR_SSO_ENCRYPTION_KEY");
        app.sync2.AccountSyncer.getInstance().token = sso;
    }

    /** Koin with the app's modules (AppDI's util, view-model and repository modules); CoreDI adds its network and util modules. */
    protected void startKoin() {
        ArrayList<Module> modules = new ArrayList<>();
        modules.add(com.pb.di.AppDI.INSTANCE.getUtilModule());
        modules.add(com.pb.di.AppDI.INSTANCE.getViewModelModule());
        modules.add(com.pb.di.AppDI.INSTANCE.getRepositoryModule());
        CoreDI.INSTANCE.initialize(this, modules);
    }

    /** Logs an analytics event; a null or empty map logs the bare event. */
    public void trackEvent(String eventName, Map<String, ?> params) {
        if (eventName == null || eventName.isEmpty()) {
            return;
        }
        FirebaseAnalytics.getInstance(this).logEvent(eventName, toBundle(params));
    }

    /** Older name of trackEvent, kept by some screens. */
    public void e(String eventName, Map<String, ?> params) {
        trackEvent(eventName, params);
    }

    static Bundle toBundle(Map<String, ?> params) {
        Bundle bundle = new Bundle();
        if (params == null) {
            return bundle;
        }
        for (Map.Entry<String, ?> entry : params.entrySet()) {
            Object value = entry.getValue();
            if (value instanceof Integer || value instanceof Long) {
                bundle.putLong(entry.getKey(), ((Number) value).longValue());
            } else if (value instanceof Number) {
                bundle.putDouble(entry.getKey(), ((Number) value).doubleValue());
            } else if (value != null) {
                bundle.putString(entry.getKey(), String.valueOf(value));
            }
        }
        return bundle;
    }

    /** WorkManager starts on first use with this configuration (no startup provider is merged in). */
    @Override
    public androidx.work.Configuration getWorkManagerConfiguration() {
        return new androidx.work.Configuration.Builder().build();
    }
}
