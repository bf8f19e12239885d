/*
 * Hosts bureau onboarding in a single frame that holds OnboardingShortAuthFragment, which gets the
 * IS_FROM_BUREAU extra from the launching intent. The fragment reports the submitted mobile
 * number, name and email through BureauOnboardingCallback, and the activity then starts the main
 * activity through BureauUiUtils. While any view has focus, every touch hides the keyboard. Back
 * clears certain pending deep links, navigates elsewhere, sends a notification event and finishes.
 */
package com.melveTix.modules.bureau.ui.activity

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import androidx.fragment.app.commitNow
import com.pb.core.base.fragments.instanceBuilder.FragmentMode
import com.pb.core.utils.hideKeyboard
import com.pb.module.bureau.BureauUtils
import com.pb.module.obvidex.ObvidexNotificationsEventManager
import com.pb.util.NavigationUtils
import com.melveTix.managers.DeepLinkManager
import com.melveTix.modules.base.ui.activity.AppBaseActivity
import com.melveTix.modules.bureau.ui.fragments.OnboardingShortAuthFragment
import com.melveTix.modules.bureau.ui.fragments.OnboardingShortAuthFragment.BureauOnboardingCallback
import app.databinding.LinearFrameBinding
import app.analytics.AnalyticsEvent
import calvafen.offers.BureauLandingVm

class BureauOnboardingActivity :
    AppBaseActivity<BureauLandingVm, LinearFrameBinding>(BureauLandingVm::class),
    BureauOnboardingCallback {

    companion object {
        const val BUREAU_ONBOARDING_DEFAULT = 0
    }

    override fun getScreenName(): String? = null

    override fun getAnalyticsEvent(): AnalyticsEvent? = null

    override fun createBinding(): LinearFrameBinding =
        LinearFrameBinding.inflate(this.layoutInflater)

    /**
     * Runs once the binding exists, which the binding!! below relies on. If the intent has no
     * extra, the flag is false.
     */
    override fun onBindingReady() {
        //Pass the bureau flag from the intent on to the short auth fragment
        val bundle = Bundle()
        bundle.putBoolean(
            "IS_FROM_BUREAU", intent.getBooleanExtra("IS_FROM_BUREAU", false)
        )

        // commitNow makes the replace happen right away, so the fragment is attached before this
        // method returns. The class-name tag lets it be found later by that name.
        supportFragmentManager.commitNow {
            replace(
                binding!!.frame.id,
                OnboardingShortAuthFragment.newInstance(
                    FragmentMode.NORMAL,
                    bundle, false
                ),
                OnboardingShortAuthFragment::class.java.name
            )
        }

        BureauUtils.disableConfirmation(false)

    }

    /**
     * The keyboard is only hidden, not consumed: the event still goes through normal dispatch, so
     * taps still reach their targets.
     */
    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        if (currentFocus != null) {
            binding!!.root.hideKeyboard()
        }
        return super.dispatchTouchEvent(event)
    }

    override fun onShortAuthSubmitted(
        mobileNumber: String,
        fullName: String,
        emailId: String
    ) {
        // Posting to the main looper defers the launch to a later pass of the main thread instead
        // of running it inside the fragment's callback, whatever thread that callback is on.
        Handler(Looper.getMainLooper()).post {
            BureauUiUtils.launchMainActivity(
                mobileNumber,
                fullName,
                emailId,
                this@BureauOnboardingActivity
            )
        }
    }

    /**
     * super is not called, so finish() at the end is what closes the screen. The pending deep link
     * is cleared only when its redirectionId is one of the three listed values. A null value or
     * any other id is left as it is.
     */
    override fun onBackPressed() {
        val deepLinkData = DeepLinkManager.deepLinkFlow.value
        when (deepLinkData?.redirectionId) {
            "5001" -> {
                DeepLinkManager.deepLinkFlow.value = null
            }
            "5002" -> {
                DeepLinkManager.deepLinkFlow.value = null
            }
            "5003" -> {
                DeepLinkManager.deepLinkFlow.value = null
            }
        }
        NavigationUtils.instance.navigate(this, "9000", Bundle())
        ObvidexNotificationsEventManager.sendEvent(
            this,
            "BUREAU_APPLIED_NO"
        )
        finish()
    }
}
