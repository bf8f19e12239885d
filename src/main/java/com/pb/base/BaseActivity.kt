/*
 * Base screen that sets its content, slides in on create and out on pause, and drives a one-shot
 * rate-us prompt through a local broadcast. onResume registers receiverRateUs and, when the stored
 * flag asks for it, schedules rateUsTask; onPause cancels the task and unregisters the receiver.
 * The receiver checks a remote switch, logs a view event and then requests the in-app review flow.
 */
package com.pb.base

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.pb.core.analytics.constant.Product
import com.pb.core.analytics.manager.AnalyticsManager
import com.pb.util.prefs.AppPrefs
import com.pb.util.remoteConfig.AppRemoteConfig
import app.analytics.AnalyticsEventFactory
import app.scheduling.MultiCallback
import java.util.HashMap

abstract class BaseActivity : AppCompatActivity() {

    abstract fun getLayoutId(): Int

    open fun getCustomView(): View? {
        return null
    }

    abstract fun setupViews()

    final override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        overridePendingTransition(R.anim.activity_slide_from_right, 2130772018)
        // A layout id of 0 means no layout resource, so the subclass's custom view is used
        // instead; if that is null too, no content view is set.
        if (getLayoutId() == 0) {
            getCustomView()?.let { this.setContentView(it) }
        } else {
            setContentView(getLayoutId())
        }
        // setupViews runs after setContentView, so subclasses can already find their views here.
        this.setupViews()
    }

    final override fun onPause() {
        overridePendingTransition(2130772017, R.anim.activity_slide_to_right)
        super.onPause()
        // Cancelling here keeps a pending prompt from firing after the screen has gone to the
        // background.
        rateUsHandler.removeCallbacks(rateUsTask)
        try {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(this.receiverRateUs)
        } catch (ignored: Exception) {
        }
    }

    final override fun onResume() {
        super.onResume()
        val intentFilter = IntentFilter()
        intentFilter.addAction("ACTION_RATE_US_BROADCAST")
        // Registered on each resume and removed in onPause, so the receiver listens only while the
        // screen is in front.
        LocalBroadcastManager.getInstance(this).registerReceiver(receiverRateUs, intentFilter)
        if (AppPrefs.showRatingWidgetOnFinish) {
            // RateUsTask runs 2000 ms after resume, on the handler of the thread calling onResume.
            // One-shot: the flag is cleared when the task runs, then the rate-us broadcast goes out.
            rateUsHandler.removeCallbacks(rateUsTask)
            rateUsHandler.postDelayed(rateUsTask, 2000L)
        }
    }

    /**
     * Handler() takes the looper of the thread that constructs the activity.
     */
    private val rateUsHandler = Handler()

    private val rateUsTask = Runnable {
        AppPrefs.showRatingWidgetOnFinish = false
        LocalBroadcastManager.getInstance(this@BaseActivity).sendBroadcast(Intent("ACTION_RATE_US_BROADCAST"))
    }

    /**
     * The remote switch is checked only here, after rateUsTask has already cleared the local flag,
     * so a prompt blocked by remote config is still used up.
     */
    private val receiverRateUs = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if ("ACTION_RATE_US_BROADCAST" == intent.action) {
                if (!AppRemoteConfig.showRatingWidget) {
                    return
                }
                val screenName = AppPrefs.ratingWidgetScreen
                val screenLabel = AppPrefs.ratingWidgetScreenLabel
                val params = HashMap<String, Any?>()
                params["screenName"] = screenName
                params["action"] = "viewed"
                params["label"] = screenLabel
                params["category"] = "ratingWidget"
                // Logged as a virtual screen view under the central product, with the screen name
                // and label read from preferences.
                AnalyticsManager.routeEvent(
                    AnalyticsEventFactory.createEvent(
                        Product.CENTRAL.product,
                        "virtualScreenView",
                        params
                    ),
                    this@BaseActivity
                )

                // A new review manager is created for each broadcast and handed, with this
                // activity, to the completion callback.
                val feedbackViewModel: ReviewManager = ReviewManagerFactory.create(context)
                feedbackViewModel.requestReviewFlow().addOnCompleteListener(
                    // MultiCallback implements the raw OnCompleteListener (Java).
                    (MultiCallback(feedbackViewModel, this@BaseActivity, 5) as com.google.android.play.core.tasks.OnCompleteListener<com.google.android.play.core.review.ReviewInfo>)
                )
            }
        }
    }

}
