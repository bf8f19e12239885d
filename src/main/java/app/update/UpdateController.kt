/*
 * Checks for and drives a Play in-app update, and publishes its progress as Int codes in
 * installStatus. checkUpdate and startUpdate create the AppUpdateManager on first use. Each then
 * requests the update info and hands it to a listener: UpdateInfoListener with kind 5 for the
 * check, and ActivityOpenTask for starting. resumeUpdate registers installListener and hands the
 * info to DelegatingAction. It reads appUpdateManager without creating it, so checkUpdate or
 * startUpdate must have run on this instance first.
 */
package app.update

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import app.tasks.DelegatingAction
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.snackbar.SnackbarContentLayout
import com.calralia.paisabazar.R
import com.google.android.play.core.appupdate.AppUpdateManager
import pending.tasks.ActivityOpenTask
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.android.play.core.tasks.OnSuccessListener

class UpdateController(val context: Context) {
    /**
     * Stays uninitialized until checkUpdate or startUpdate runs; reading it earlier, as
     * resumeUpdate would, throws UninitializedPropertyAccessException.
     */
    lateinit var appUpdateManager: AppUpdateManager
    /**
     * Written by updateInstallState and UpdateInfoListener with the codes 0, 2, 3, 4, 5 and 6.
     * Because setValue is used, those writes must happen on the main thread.
     */
    val installStatus = MutableLiveData<Int>();

    val installListener: InstallStateListener = InstallStateListener(this)

    companion object {
        @Volatile
        var instance: UpdateController? = null
    }

    fun checkUpdate() {
        if (!::appUpdateManager.isInitialized) appUpdateManager = AppUpdateManagerFactory.create(context)
        // UpdateInfoListener acts only on kind 5 and ignores the info for any other value.
        appUpdateManager.appUpdateInfo.addOnSuccessListener(UpdateInfoListener(this, 5))
    }

    fun showRestartSnackbar(view: View, screenName: String?, product: String) {
        val snackbar = Snackbar.make(
            view,
            "An update has just been downloaded.",
            Snackbar.LENGTH_INDEFINITE
        )
        snackbar.setAction(
            "RESTART",
            UpdateAnalyticsClickListener(this, screenName, product)
        )
        val colorResId: Int = context.resources.getColor(R.color.blue_5_1c92c4)
        ((snackbar.view as android.view.ViewGroup).getChildAt(0) as SnackbarContentLayout).actionView
            .setTextColor(colorResId)

        val snackbarLayout: View = snackbar.view
        val textView: TextView = snackbarLayout.findViewById(R.id.snackbar_text)!!
        textView.setTextColor(context.resources.getColor(R.color.blue_5_1c92c4))
        textView.setTextSize(12F)
        snackbarLayout.setBackgroundColor(context.resources.getColor(R.color.white_f9f9f9))
        snackbar.show()
    }

    // Maps the reported install status to the value published to observers
    fun updateInstallState(state: Int) {
        // Only five reported states publish anything. For example, 11 publishes 3 and 6 publishes
        // 5, while an unlisted state such as 0 leaves the current value unchanged.
        when (state) {
            1 -> installStatus.setValue(6)
            2 -> installStatus.setValue(2)
            4 -> installStatus.setValue(4)
            6 -> installStatus.setValue(5)
            11 ->
                installStatus.setValue(3)
        }
    }

    fun startUpdate(activity: Activity) {
        if (!::appUpdateManager.isInitialized) appUpdateManager = AppUpdateManagerFactory.create(context)
        appUpdateManager.appUpdateInfo.addOnSuccessListener(ActivityOpenTask(this, activity))
    }

    /** The update dialog's buttons (UpdateDialogClickListener) all confirm: the update starts. */
    fun onDialogConfirmed(activity: Activity) = startUpdate(activity)

    fun resumeUpdate(activity:Activity) {
        appUpdateManager.registerListener(installListener)
        appUpdateManager.appUpdateInfo.addOnSuccessListener(
            DelegatingAction(
                this,
                activity,
                4
            )
        )
    }
}


/**
 * Receives the Play update info that UpdateController.checkUpdate asks for. kind 5 (the check):
 * the current install state is published first (a finished download shows the restart prompt),
 * then an available update publishes 5, which shows the update button; with neither, 0 (no update).
 */
class UpdateInfoListener(private val controller: UpdateController, private val kind: Int) :
    OnSuccessListener<AppUpdateInfo> {
    override fun onSuccess(info: AppUpdateInfo) {
        if (kind == 5) {
            // The install state is published first, so that an available update, set next, becomes
            // the final value. With state 11 and an update available, active observers receive 3
            // and then 5.
            controller.updateInstallState(info.installStatus())
            if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                controller.installStatus.value = 5
            } else if (controller.installStatus.value == null) {
                // nothing to offer: 0, which the screens' observers pass over, still answers JS's check
                controller.installStatus.value = 0
            }
        }
    }
}
