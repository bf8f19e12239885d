/*
 * Base for this app's screens. onCreate closes the task on a device judged rooted, then leaves
 * setup to PbBaseActivity. While the screen is resumed it keeps a rate-us receiver registered and
 * asks for the delayed rating broadcast. onStart moves the screen name into the analytics session
 * and logs the subclass's event, and each startActivity call tags the intent with this screen's
 * name. Loading and Idle UI events show and dismiss a shared loading dialog.
 */
package com.melveTix.modules.base.ui.activity

import app.analytics.AnalyticsParams
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.viewbinding.ViewBinding
import com.pb.core.analytics.manager.AnalyticsManager
import com.pb.core.base.activity.PbBaseActivity
import com.pb.core.mvvm.viewModels.BaseVM
import com.melveTix.modules.base.utils.RatingBroadcastReceiver
import events.UiEvent
import kotlin.reflect.KClass
import app.ui.loading.LoadingDialog
import rootdetection.RootChecker
import app.analytics.AnalyticsEvent

abstract class AppBaseActivity<VM : BaseVM, VB : ViewBinding>(clazz: KClass<VM>) : PbBaseActivity<VM, VB>(clazz) {

    /**
     * Built on first use in onResume and bound to this activity, which the review flow needs.
     */
    private val receiverRateUs by lazy { RatingBroadcastReceiver(this) }

    abstract fun getAnalyticsEvent(): AnalyticsEvent?

    abstract fun getScreenName():String?

    final override fun onCreate(savedInstanceState: Bundle?) {
        // The app refuses to run on rooted devices; a successful "su" also counts as rooted
        val detector = RootChecker(applicationContext)
        val notRooted = detector.isRooted()
        // b ends true when isRooted() reports true, when su starts, or when starting it fails with
        // a message that does not name "su" in quotes.
        val b = if (notRooted.not()) {
            try {
                Runtime.getRuntime().exec("su")
                true
            } catch (e: Exception) {
                e.toString().contains("\"su\"", ignoreCase = false).not()
            }
        } else {
            true
        }

        if (b) {
            Toast.makeText(
                applicationContext,
                getString(R.string.rooted_device_message),
                Toast.LENGTH_LONG
            ).show()
            finishAndRemoveTask()
        }
        // Still called after finishAndRemoveTask, because Android throws if an activity's onCreate
        // skips super.
        super.onCreate(savedInstanceState)


    }

    override fun handleCommand(command: UiEvent) {
        super.handleCommand(command)
        when (command) {
            is UiEvent.Loading -> {
                LoadingDialog.LoadingDialogController.showLoading(this)
            }

            is UiEvent.Idle -> {
                LoadingDialog.controller.dismissDialog()
            }

            else -> {}
        }
    }

    final override fun onPause() {
        super.onPause()
        receiverRateUs.unregister()
    }

    override fun onResume() {
        super.onResume()
        receiverRateUs.register()
        RatingBroadcastReceiver.sendAppRatingPopupOpenBroadcast()
    }

    override fun onStart() {
        super.onStart()
        getScreenName()?.let {
            // Moving from screen A to screen B leaves ownerId = A and sessionId = B.
            AnalyticsParams.ownerId = AnalyticsParams.sessionId
            AnalyticsParams.sessionId = it
        }
        getAnalyticsEvent()?.let {
            AnalyticsManager.routeEvent(it, this)
        }
    }

    final override fun startActivity(intent: Intent?) {
        // Routes to the two-argument form, so both overloads add the previousScreen extra.
        startActivity(intent, null)
    }

    final override fun startActivity(intent: Intent?, options: Bundle?) {
        getScreenName().let {
            if (it != null) {
                intent?.putExtra("previousScreen",it)
            }
        }
        super.startActivity(intent, options)
    }
}
