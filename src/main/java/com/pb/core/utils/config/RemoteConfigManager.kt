package com.pb.core.utils.config

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.tasks.RemoteConfigFetchCallback as FetchConfigCallback
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.session.prefs.UserPrefs
import remoteconfig.RemoteConfig

/**
 * Remote config manager that fetches the remote config when needed
 * and exposes its initialization status as [LiveData]
 */
internal object RemoteConfigManager : RemoteConfig {
    enum class InitializationStatus {
        IN_PROGRESS, SUCCESS, FAILED
    }

    val statusLiveData: LiveData<InitializationStatus> = MutableLiveData<InitializationStatus>()

    init {
        // One hour in seconds: 1 * 60 * 60 = 3600.
        setMinimumFetchInterval(1L * 60 * 60)
        fetchConfigIfNeeded()
    }

    /**
     * Skips the fetch while the status is IN_PROGRESS or SUCCESS. The status is posted
     * asynchronously, so right after a request it may still read null or FAILED.
     */
    fun fetchConfigIfNeeded() {
        // When stale read should be true we need to refresh values regardless the time,
        // so we set the minimal fetch interval to 0 in this and following calls
        val staleRead = UserPrefs.remoteConfigStale

//      If config is never fetched, failed last time or is stale, do fetch
        if (statusLiveData.value == null ||
            statusLiveData.value == InitializationStatus.FAILED || staleRead) {
            // Clearing the flag first means only this call forces a refetch. The zero interval
            // stays until that fetch succeeds: its callback sets the one hour back.
            if (staleRead){
                UserPrefs.remoteConfigStale = false
                setMinimumFetchInterval(0)
            }
//          Set initialization status to in progress
            setInitializationStatus(InitializationStatus.IN_PROGRESS)
//          Fetch the config
            FirebaseRemoteConfig.getInstance().fetchAndActivate().addOnCompleteListener(FetchConfigCallback(staleRead))
        }
    }

    /**
     * Fetches time out after 4 seconds, and the settings are applied asynchronously.
     */
    fun setMinimumFetchInterval(seconds: Long) {
        val remoteConfigSettings = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(seconds)
             .setFetchTimeoutInSeconds(4)
            .build()
        FirebaseRemoteConfig.getInstance().setConfigSettingsAsync(remoteConfigSettings)
    }

    /**
     * The value lands later on the main thread, not before this returns.
     */
    fun setInitializationStatus(status: InitializationStatus) {
        // Always post the new status value to the main thread.
        GlobalScope.launch(Dispatchers.Main) {
            (statusLiveData as MutableLiveData<InitializationStatus>).value = status
        }
    }

    // Implementation for key values watching
    override fun getBoolean(key: String): Boolean {
        // A read may start a fetch but does not wait for it, and returns the currently activated
        // value.
        fetchConfigIfNeeded()
        return FirebaseRemoteConfig.getInstance().getBoolean(key)
    }

    override fun getLong(key: String): Long {
        fetchConfigIfNeeded()
        return FirebaseRemoteConfig.getInstance().getLong(key)
    }

    override fun getString(key: String): String {
        fetchConfigIfNeeded()
        return FirebaseRemoteConfig.getInstance().getString(key)
    }
}
