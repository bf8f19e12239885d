/*
 * Reacts to an animation on the owner fragment. When the animation starts, it puts a new
 * main-thread handler on the fragment and posts a MultiTaskRunnable(view, owner, 3) to it with a
 * 350 ms delay. When the animation ends, it shows the view and sends one "itemViewed" analytics
 * event, whose category comes from showPrompt and the shared view model's alert segment. Cancel
 * and repeat do nothing.
 */
package app.alerts

import android.animation.Animator
import android.os.Handler
import android.os.Looper
import android.view.View

import com.melveTix.modules.bureau.models.response.UserAlertSegmentResponse

import analytics2.BureauAnalytics
import app.analytics.AnalyticsParams
import app.tasks.MultiTaskRunnable

class AlertAnimatorListener(
    private val owner: CreditScoreDashboardFragment,
    private val view: View,
    private val showPrompt: Boolean
) : Animator.AnimatorListener {
    override fun onAnimationStart(animator: Animator) {
        // Each start replaces whatever handler the owner held before.
        owner.handlerSecondary = Handler(Looper.getMainLooper())
        owner?.handlerSecondary?.postDelayed(MultiTaskRunnable(view, owner, 3), 350)
    }


    override fun onAnimationEnd(animator: Animator) {
        view.visibility = View.VISIBLE

        // For example, showPrompt true with a mandate segment gives "bu_RA_Prompt_Mandate", and
        // showPrompt false without one gives "bu_RA_Nudge".
        var category = if (showPrompt) "bu_RA_Prompt" else "bu_RA_Nudge"
        // Without a segment no event is sent, but the view has already been made visible.
        val segment = owner.sharedViewModel.userAlertSegment.d()?.alertSegment?.segment ?: return
        // The cast assumes the stored value is a UserAlertSegmentResponse.
        if ((owner.sharedViewModel.userAlertSegment.d() as UserAlertSegmentResponse).isMandate()) {
            category = "${category}_Mandate"
        }

        BureauAnalytics.BureauTracker.trackWithDefaults(
            owner.viewModel.app
                .applicationContext,
            "buDashboard",
            AnalyticsParams.ownerId,
            category,
            "",
            segment,
            "itemViewed"
        )
    }

    override fun onAnimationCancel(animator: Animator) {

    }

    override fun onAnimationRepeat(animator: Animator) {

    }
}
