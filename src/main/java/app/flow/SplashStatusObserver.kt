/*
 * Observes remote-config initialization for the splash flow. On success it copies the stored scope
 * into the syncer's configuration, records the configured home-banner id in a local SQLite table
 * the first time it appears, and pushes several remote values into preferences and the Facebook
 * SDK. Once the status is anything other than in progress, whether success or not, it unregisters
 * itself and asks the splash view model to check the biometric lock, so that step runs once per
 * registration.
 */
package app.flow

import android.content.ContentValues
import android.database.Cursor
import androidx.lifecycle.Observer
import com.facebook.FacebookSdk
import com.jalsania.main.base.utils.PreferenceUtils
import com.pb.core.sso.models.config.Configuration
import com.pb.core.utils.config.RemoteConfigManager
import cache.CacheDbHelper
import com.pb.util.prefs.AppPrefs
import com.pb.util.remoteConfig.AppRemoteConfig
import com.melveTix.modules.app.mvvm.vm.SplashVM
import app.sync2.AccountSyncer
import app.sso2.SsoPrefs

internal class SplashStatusObserver(private val splashVm: SplashVM) : Observer<RemoteConfigManager.InitializationStatus> {
    override fun onChanged(it: RemoteConfigManager.InitializationStatus?) {
        if (it == RemoteConfigManager.InitializationStatus.SUCCESS) {
            val config = AccountSyncer.getInstance().token as Configuration
            config.scope = SsoPrefs.scope
            val context = splashVm.application
            val databaseHelper = CacheDbHelper(context)
            val db = databaseHelper.writableDatabase
            val selection = "notification_id like ?"
            // LIKE with % on both sides matches any stored id that contains the configured banner
            // id as a substring.
            val selectionArgs = arrayOf("%${AppRemoteConfig.homeScreenBannerId}%")
            var cursor: Cursor? = null
            var isBannerIdPresent = false
            try {
                cursor = db.query("home_screen_banner_detail", null, selection, selectionArgs, null, null, null)
                if (cursor != null && cursor.count > 0) {
                    //Notification id exist
                    isBannerIdPresent = true
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            } finally {
                cursor?.close()
            }

            val prefs = AppPrefs
            // A new banner id turns the banner flag on, keeps the remote image url and stores the
            // id, so later launches with the same id take the else branch.
            if (!isBannerIdPresent) {
                prefs.homeBanner = true
                prefs.solriDorImageUrl = AppRemoteConfig.solriDorImageUrl
                val contentValues = ContentValues()
                contentValues.put("notification_id", AppRemoteConfig.homeScreenBannerId)
                db.insert("home_screen_banner_detail", null, contentValues)
            } else {
                // banner id already stored, so the banner image url is cleared
                prefs.solriDorImageUrl = ""
            }
            databaseHelper.close()
            prefs.splashAnimationTimeGapMs = AppRemoteConfig.splashAnimationTimeGapMs
            PreferenceUtils.putBoolean(context, "payment_error", AppRemoteConfig.isShowPaymentError)
            FacebookSdk.setApplicationId(AppRemoteConfig.getLoginTypeConfig().fbAppId)
        }

        if (it != RemoteConfigManager.InitializationStatus.IN_PROGRESS) {
            // Stop observing once initialization is no longer in progress
            RemoteConfigManager.statusLiveData.removeObserver(this)
            splashVm.checkBiometricLock()
        }
    }
}
