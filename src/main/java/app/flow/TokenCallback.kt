package app.flow

import com.calralia.paisabazar.fcm.notifications.FirebaseMessageService
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.melveTix.modules.app.mvvm.vm.HomeModuleVM

/**
 * The FCM token request of the home screen: a token received is sent to the server with the
 * device info (as a new token is).
 */
class TokenCallback(private val viewModel: HomeModuleVM) : OnCompleteListener<String> {
    override fun onComplete(task: Task<String>) {
        if (task.isSuccessful) {
            task.result?.let { FirebaseMessageService.sendRegistrationToServer(viewModel.application, it) }
        }
    }
}
