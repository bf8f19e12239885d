/*
 * Shows and dismisses one shared loading dialog over an activity. The dialog lives in the outer
 * companion object, so every controller works on the same LoadingDialogView. The static helpers go
 * through the companion's controller. A showing dialog for the same activity is kept as it is; any
 * other case gets a fresh view.
 */
package app.ui.loading

import android.app.Activity
import android.app.Dialog
import java.lang.ref.WeakReference
import com.pb.core.ui.customviews.arcLoader.SimpleArcLoader
import com.pb.core.utils.Logger

class LoadingDialog protected constructor(context: android.content.Context) : Dialog(context) {

    class LoadingDialogController {
        /**
         * Weak, so a finished activity isn't kept alive. It is compared by identity to decide
         * whether the dialog can be reused.
         */
        private var owner: WeakReference<Activity>? = null

        /**
         * Dismisses only a showing dialog. The shared reference is cleared in finally, so even a
         * failed dismiss leaves no stale dialog.
         */
        fun dismissDialog() {
            try {
                if (dialog?.isShowing == true) dialog?.dismiss()
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                dialog = null
            }
        }

        fun showWithMessage(activity: Activity?, isCancelable: Boolean, message: CharSequence) {
            try {
                if (activity == null || activity.isFinishing) {
                    Logger.logTreeBroadcaster.debug("activity is null or finishing")
                } else {
                    // A dialog that exists but isn't showing is also replaced, so a dismissed view
                    // is never shown again.
                    if (dialog == null || dialog?.isShowing != true || owner?.get() !== activity) {
                        Logger.logTreeBroadcaster.debug("creating new dialog")
                        // A loader still showing over another activity is closed first, so it
                        // can't stay behind there.
                        dismissDialog()
                        dialog = LoadingDialogView(activity)
                        owner = WeakReference(activity)
                    }

                    dialog?.let {
                        if (!it.isShowing) {
                            val configuration = LoadingConfiguration(it.context)
                            configuration.run { style = SimpleArcLoader.STYLE.COMPLETE_ARC }
                            // An empty message keeps the default text. For example, showLoading
                            // passes "", so the loader shows "Loading ...".
                            if (message.isNotEmpty()) configuration.message = message.toString()
                            val loadingDialog = it
                            loadingDialog.setCancelable(isCancelable)
                            // Must be set before show(), because the view reads it when it is
                            // first created.
                            loadingDialog.mConfiguration = configuration
                            loadingDialog.show()
                        } else Logger.logTreeBroadcaster.debug("dialog is already showing")
                    }
                }
            } catch (e: Exception) {
                Logger.logTreeBroadcaster.error(e)
            }
        }

        companion object {
            @JvmStatic
            fun showLoading(activity: Activity?) {
                controller.showWithMessage(activity, isCancelable = false, "")
            }
        }
    }

    companion object {
        @JvmField
        val controller: LoadingDialogController = LoadingDialogController()
        @JvmField
        var dialog: LoadingDialogView? = null

        @JvmStatic
        fun dismissLoading() {
            controller.dismissDialog()
        }
    }
}
