/*
 * Runs the login flow in one activity. When the binding is ready it puts a PbLoginFragment into
 * the container. Facebook, Google and mobile login results then swap in SsoLoginFragment screens,
 * each built from a bundle of login details. A successful login asks CalvaFenVM to fetch the
 * credit profile. UI events that reach handleCommand send the user to home, bureau onboarding or
 * the CIBIL question screen. Each of those exits starts one activity and then finishes this one.
 */
package com.melveTix.modules.login.ui.activity

import app.analytics.AnalyticsEvent
import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.widget.FrameLayout
import login.LoginFragmentFactory as SsoLoginFragmentBuilder
import com.pb.core.base.fragments.instanceBuilder.FragmentMode
import com.pb.core.models.AppJourneys
import com.pb.core.utils.hideKeyboard
import com.pb.module.home.view.activity.HomeActivity
import com.pb.module.login.model.FbResult
import com.pb.module.login.model.GoogleResult
import com.melveTix.managers.vms.VisitAllocator
import com.melveTix.modules.base.ui.activity.AppBaseActivity
import com.melveTix.modules.bureau.ui.activity.BureauOnboardingActivity
import com.melveTix.modules.login.mvvm.vm.CalvaFenVM
import com.melveTix.utils.enums.LoginType
import com.calralia.paisabazar.R
import com.calralia.paisabazar.calvafen.activity.CibilCrqActivity
import com.calralia.paisabazar.calvafen.model.customerReportQuestions.CrqModel
import app.databinding.FramePairBinding
import events.UiEvent
import login.ui.PbLoginFragment as LoginFragment
import login.ui.PbLoginFragment.PbLoginCallback as LoginCallback
import login.ui.SsoLoginFragment
import app.navigation.events.NavigateToBack
import app.navigation.events.NavigateToHome
import app.navigation.events.NavigateToLogin
import app.navigation.events.OpenCibilCrqActivity as OpenCibilCrq
import app.session.prefs.UserPrefs
import app.login.routing.LoginRoute
import app.login.routing.LoginRouteImpl

class PbLoginModuleActivity :
    AppBaseActivity<CalvaFenVM, FramePairBinding>(CalvaFenVM::class),
    LoginCallback {

    companion object {

        /**
         * A getter with no backing field, so each access builds a new LoginRouteImpl and callers
         * never share one instance.
         */
        val factory: LoginRoute
            get() = LoginRouteImpl()
    }

    // ================= INIT =================

    override fun createBinding(): FramePairBinding {

        val view = layoutInflater.inflate(
            R.layout.frame_pair,
            null,
            false
        ) ?: throw NullPointerException("rootView")

        // The cast throws ClassCastException if the root of frame_pair is not a FrameLayout.
        val layout = view as FrameLayout


        // The same FrameLayout is passed for both arguments, so both fields of the binding refer
        // to one view.
        return FramePairBinding(
            layout,
            layout
        )
    }

    override fun onBindingReady() {

        val mode = FragmentMode.NORMAL

        val frag = LoginFragment()
        frag.arguments = Bundle().apply {
            putSerializable("FRAGMENT_MODE", mode)
            putBoolean("WRAP_DIALOG_WIDTH", false)
        }

        // commitNow runs the transaction synchronously, so the login fragment exists before this
        // method returns. Because it is not added to the back stack, this first screen is what
        // remains when SSO screens are popped.
        supportFragmentManager
            .beginTransaction()
            .replace(
                R.id.container,
                frag,
                LoginFragment::class.java.name
            )
            .commitNow()
    }

    // ================= EVENTS =================

    override fun handleCommand(command: UiEvent) {

        // The base handling runs first, and every event still reaches the routing below.
        super.handleCommand(command)

        when (command) {

            is NavigateToBack -> {

                // Back is treated the same as NavigateToHome: it opens HomeActivity rather than
                // returning to an earlier screen.
                openHome()
            }

            is NavigateToLogin -> {

                // NavigateToLogin leads to bureau onboarding, not to another login screen.
                openBureauOnboarding()

            }

            is OpenCibilCrq -> {

                openCibilFromPb(command)

            }

            is NavigateToHome -> {

                openHome()
            }

            else -> Unit
        }
    }

    override fun onFacebookLoginResult(fbResult: FbResult) {

        // The cast throws if createStepHandler returns any other builder type.
        val builder = SsoLoginFragment.createStepHandler() as SsoLoginFragmentBuilder

        builder.bundle.putSerializable(
            "LOGIN_TYPE",
            LoginType.FACEBOOK
        )

        builder.bundle.putString(
            "FB_USER_ID",
            fbResult.fbId
        )

        builder.bundle.putString(
            "ACCESS_TOKEN",
            fbResult.token
        )

        // A missing Facebook email is stored as an empty string, so the SSO screen always finds an
        // EMAIL string. Google's email is passed on as it is.
        builder.bundle.putString(
            "EMAIL",
            fbResult.email ?: ""
        )

        builder.bundle.putString(
            "NAME",
            fbResult.fullName
        )

        showFragment(builder.build() as SsoLoginFragment)

    }

    override fun onGoogleLoginResult(googleResult: GoogleResult) {

        val builder = SsoLoginFragment.createStepHandler() as SsoLoginFragmentBuilder

        builder.bundle.putSerializable(
            "LOGIN_TYPE",
            LoginType.GOOGLE
        )

        builder.bundle.putString(
            "EMAIL",
            googleResult.email
        )

        builder.bundle.putString(
            "ACCESS_TOKEN",
            googleResult.token
        )

        builder.bundle.putString(
            "NAME",
            googleResult.fullName
        )

        showFragment(builder.build() as SsoLoginFragment)

    }

    override fun onBackRequested() {

        // A back request opens the mobile SSO screen instead of leaving the activity.
        val builder = SsoLoginFragment.createStepHandler() as SsoLoginFragmentBuilder

        builder.bundle.putSerializable(
            "LOGIN_TYPE",
            LoginType.MOBILE
        )

        showFragment(builder.build() as SsoLoginFragment)

    }

    override fun onLoginSuccess() {
        // This only starts the fetch. The activity moves on only when a navigation event later
        // reaches handleCommand.
        getViewModel().fetchCreditProfile()

    }
    override fun getScreenName(): String? = null
    override fun getAnalyticsEvent(): AnalyticsEvent? = null

    private fun openCibilFromPb(command: OpenCibilCrq) {

        val crqModel = CrqModel().apply {
            visitId = VisitAllocator.findVisitId(AppJourneys.HOME.journey)
        }

        // The index is read straight from the command, so an index outside the bureau list throws
        // IndexOutOfBoundsException.
        val bureauDetails = command.profileResponse.getBureauList()[command.index]

        // Without a question there is nothing to answer, so go straight home
        if (bureauDetails.response?.question == null) {
            startActivity(Intent(this, HomeActivity::class.java), null)
            finish()
            return
        }

        // The visitor and customer ids come from UserPrefs under these exact keys and go unchanged
        // into the model.
        crqModel.visitorId = UserPrefs.getString(this, "VISITOR_ID_BUREAU")
        crqModel.customerId = UserPrefs.getString(this, "bureau_customer_id")
        crqModel.bureauType = bureauDetails.calvaFenType
        crqModel.userId = bureauDetails.response?.userId
        crqModel.applicationId = bureauDetails.response?.applicationId
        crqModel.applicationLogId = bureauDetails.response?.applicationLogId
        crqModel.mobileNumber = UserPrefs.getMobileNumber(this)
        // The bureau's question is placed in the model's answer field.
        crqModel.answer = bureauDetails.response?.question

        val intent = Intent(this, CibilCrqActivity::class.java)
        // The extra keys are read from string resources, so the receiving activity must look them
        // up with the same resources.
        intent.putExtra(getString(R.string.ftc), true)
        intent.putExtra(getString(R.string.fromCreditTracker), true)
        intent.putExtra(getString(R.string.key_crq_model), crqModel)
        intent.putExtra(getString(R.string.key_bureau_details), bureauDetails)

        startActivity(intent, null)
        finish()

    }

    fun showFragment(fragment: SsoLoginFragment) {

        // The commit is asynchronous and added to the back stack. Each call therefore stacks one
        // SSO screen, and Back pops it using the last two animations.
        supportFragmentManager
            .beginTransaction()
            .setCustomAnimations(
                R.anim.enter_from_right,
                R.anim.exit_to_left,
                R.anim.enter_from_left,
                R.anim.exit_to_right
            )
            .replace(
                R.id.container,
                fragment,
                SsoLoginFragment::class.java.name
            )
            .addToBackStack(null)
            .commit()
    }
    private fun openHome() {

        startActivity(Intent(this, HomeActivity::class.java), null)
        finish()

    }

    private fun openBureauOnboarding() {

        startActivity(Intent(this, BureauOnboardingActivity::class.java), null)
        finish()

    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {

        if (currentFocus != null) {
            // The keyboard is hidden only when some view has focus. The event is then still
            // dispatched normally, and binding!! throws if the binding is null.
            binding!!.root.hideKeyboard()
        }

        return super.dispatchTouchEvent(ev)
    }


}
