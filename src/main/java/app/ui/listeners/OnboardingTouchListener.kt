/*
 * Pauses onboarding while a finger is down: ACTION_DOWN (0) sets isPaused and ACTION_UP (1) clears
 * it, while a null event or any other action leaves it unchanged.
 */
package app.ui.listeners

import android.view.MotionEvent
import com.melveTix.modules.appOnboarding.ui.activity.AppOnBoardingModuleActivity
import com.melveTix.utils.widget.TouchableConstraintLayout.MotionEventListener

class OnboardingTouchListener(val onboardingActivity: AppOnBoardingModuleActivity) : MotionEventListener {
    override fun onMotionEvent(event: MotionEvent?) {
        val actionMasked: Int? = event?.action
        if (actionMasked == 0) {
            onboardingActivity.isPaused = true
        } else if (event != null && actionMasked == 1) {
            onboardingActivity.isPaused = false
        }
    }
}
