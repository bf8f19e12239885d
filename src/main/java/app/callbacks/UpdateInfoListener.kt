package app.callbacks

import app.update.UpdateController
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.android.play.core.tasks.OnSuccessListener

/**
 * Receives the Play update info that UpdateController.checkUpdate asks for. kind 5 (the check):
 * the current install state is published first (a finished download shows the restart prompt),
 * then an available update publishes 5, which shows the update button.
 */
class UpdateInfoListener(private val controller: UpdateController, private val kind: Int) :
    OnSuccessListener<AppUpdateInfo> {
    override fun onSuccess(info: AppUpdateInfo) {
        if (kind == 5) {
            controller.updateInstallState(info.installStatus())
            if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                controller.installStatus.value = 5
            }
        }
    }
}
