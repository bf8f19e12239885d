/*
 * Plays a Lottie splash animation and holds back navigation until the animation ends, then opens
 * onboarding, sign-in, home, a screen lock or a product flow. handleCommand turns view-model
 * events into NavigationRequests. navigateTo stores each request in pendingNavigation, and while
 * animationState is IN_PROGRESS it only stores it, so the animator's end callback later replays
 * the latest request. onBindingReady sets up the animation, download work, install referrer and
 * deep-link observer. onActivityResult turns onboarding and screen-lock results back into events.
 */
package com.melveTix.modules.app.ui.activity

import android.animation.Animator
import android.app.Activity
import android.content.Intent
import android.os.Bundle

import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager

import com.android.installreferrer.api.InstallReferrerClient
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.pb.core.analytics.constant.Product
import com.pb.core.analytics.manager.AnalyticsManager
import com.pb.module.home.view.activity.HomeActivity
import com.pb.util.NavigationUtils
import com.pb.util.prefs.AppPrefs
import com.pb.util.remoteConfig.AppRemoteConfig
import com.melveTix.managers.DeepLinkManager
import com.melveTix.managers.workManager.LottieSplashDownloadWorker
import com.melveTix.modules.app.mvvm.vm.SplashVM
import com.melveTix.modules.appOnboarding.ui.activity.AppOnBoardingModuleActivity
import com.melveTix.modules.base.ui.activity.AppBaseActivity
import com.melveTix.modules.login.ui.activity.PbLoginModuleActivity

import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsEventFactory
import app.databinding.LottieBinding
import events.UiEvent
import events.NavigationEvent
import app.prefs.AppPrefs2
import app.deeplink.DeepLinkPrefsListener
import app.deeplink.InstallReferrerListener

import java.io.File
import java.io.FileInputStream

import kotlinx.coroutines.launch

class SplashActivity : AppBaseActivity<SplashVM, LottieBinding>(SplashVM::class) {

    /**
     * Assigned in onBindingReady and onStart and cleared in onStop, so the preference listener is
     * registered only while the activity is started.
     */
    var prefsListener: DeepLinkPrefsListener? = null
    /**
     * Set once the onboarding result returns, so the Dismiss emitted right after it goes to
     * sign-in instead of reopening onboarding.
     */
    var onboardingChecked:Boolean  = false
    var referrerClient: InstallReferrerClient? = null
    /**
     * Throws if read before onBindingReady assigns referrerClient.
     */
    val mReferrerClient: InstallReferrerClient get() = referrerClient!!

    /**
     * Holds only the most recent request: a later navigateTo during the animation replaces an
     * earlier one, so only the last is started when the animation ends.
     */
    var pendingNavigation: NavigationRequest? = null
    /**
     * Starts as NO_ANIMATION, so requests made before onBindingReady are carried out at once.
     */
    var animationState = SplashAnimationState.NO_ANIMATION

    override fun createBinding(): LottieBinding = LottieBinding.inflate(layoutInflater)

    override fun handleCommand(command: UiEvent) {
        super.handleCommand(command)
        when (command) {
            is UiEvent.Reset -> {
                finish()
            }
            is NavigationEvent.OpenNavigationFlow -> {
                // The view model flattens the intent extras before they are passed on to the
                // product redirection.
                NavigationUtils.instance.redirectToProductType(
                    this,
                    command.redirectionProductType,
                    getViewModel().flattenBundle(intent.extras)
                )
            }
            is NavigationEvent.Retry -> {
                // Closes the splash and removes its whole task rather than only this activity.
                finishAndRemoveTask()
            }
            is NavigationEvent.Refresh -> {
                // Uses the current intent's data, which onNewIntent keeps up to date.
                DeepLinkManager.handleDeepLink(intent?.data, this)
            }
            is NavigationEvent.GoBack -> {
                navigateTo(NavigationRequest(Intent(this, HomeActivity::class.java), false))
            }
            is NavigationEvent.OpenScreenLock -> {
                // Opened for a result with the command's own request code; the 1337 branch of
                // onActivityResult handles the outcome.
                navigateTo(NavigationRequest(command.intent, true, command.requestCode))
            }
            is NavigationEvent.Dismiss -> {
                // All three must hold. For example, after onboarding returns, onboardingChecked is
                // true, so the else branch opens sign-in.
                if (!onboardingChecked
                    && AppPrefs2.instance.showAppOnBoarding
                    && AppRemoteConfig.enableAppOnBoardingJourney
                ) {
                    // For a result: once the tutorial closes (get started or skip) the splash goes on to sign-in.
                    navigateTo(NavigationRequest(Intent(this, AppOnBoardingModuleActivity::class.java).putExtras(Bundle()), true, ONBOARDING))
                } else {
                    navigateTo(NavigationRequest(Intent(this, PbLoginModuleActivity::class.java).putExtras(Bundle()), false))
                }
            }
        }
    }

    override fun onBindingReady() {
        supportActionBar?.hide()

        // Set before the coroutine starts, so navigation requested by events during the rest of
        // setup waits for the animation.
        animationState = SplashAnimationState.IN_PROGRESS
        lifecycleScope.launch {
            // Falls back to the bundled animation when the downloaded one is disabled, outdated or unreadable
            try {
                // Example: a stored path ending in "/7.json" with remote version 7 gives matching
                // names, so showDefault is false and the downloaded file plays; with version 8 the
                // bundled asset is used.
                val showDefault = !AppRemoteConfig.getLottieSplash().isEnabled ||
                        AppPrefs.lottieFileDownloadedFilename.substring(AppPrefs.lottieFileDownloadedFilename.lastIndexOf("/") + 1) !=
                        "${AppRemoteConfig.getLottieSplash().versionNumber}.json"
                val display = !showDefault
                if (display) {
                    // A missing or unreadable file throws here and is caught below, falling back
                    // to the bundled asset.
                    binding!!.animation.setAnimationFromJson(
                        FileInputStream(File(AppPrefs.lottieFileDownloadedFilename))
                            .bufferedReader().use { it.readText() },
                        null
                    )
                } else {
                    binding!!.animation.setAnimation("lottie_splash_1.json")
                }
            } catch (e: Exception) {
                binding!!.animation.setAnimation("lottie_splash_1.json")
            }

            binding!!.animation.enableMergePathsForKitKatAndAbove(true)
            binding!!.animation.playAnimation()
            // Only onAnimationEnd does work; a cancelled animation leaves the state IN_PROGRESS.
            binding!!.animation.addAnimatorListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) { }
                override fun onAnimationCancel(animation: Animator) { }

                override fun onAnimationEnd(animation: Animator) {
                    // Marked COMPLETE before replaying, so navigateTo proceeds instead of storing
                    // the request again.
                    animationState = SplashAnimationState.COMPLETE
                    pendingNavigation?.let { navigateTo(it) }
                }

                override fun onAnimationStart(animation: Animator) { }
            })
        }

        // Enqueued with no unique name, so each run of onBindingReady adds another request.
        val instance = OneTimeWorkRequestBuilder<LottieSplashDownloadWorker>()
            .build()
        WorkManager.getInstance(this)
            .enqueue(listOf(instance))

        FirebaseDynamicLinks.getInstance()
            .getDynamicLink(intent)
            .addOnSuccessListener(this) { }
            .addOnFailureListener(this) { }

        prefsListener = DeepLinkPrefsListener.INSTANCE
        // The connection is closed in onDestroy; the listener receives this activity.
        referrerClient = InstallReferrerClient.newBuilder(this).build()
        referrerClient?.startConnection(InstallReferrerListener(this))

        // Null values are ignored; for any other value, the deep-link flags are applied to the
        // current intent before its data is handled.
        DeepLinkManager.deepLinkFlow.observe(this, Observer<DeepLinkManager.DeepLinkData?> { value ->
            if (value != null) {
                DeepLinkManager.applyDeepLinkFlags(this@SplashActivity.intent)
                DeepLinkManager.handleDeepLink(this@SplashActivity.intent?.data, this@SplashActivity)
            }
        })
    }

    /**
     * Stores the request first so it survives an early return; once the animation is not in
     * progress, the request is started and cleared.
     */
    fun navigateTo(request: NavigationRequest) {
        pendingNavigation = request
        if (animationState == SplashAnimationState.IN_PROGRESS) {
            return
        }

        // A request made for a result keeps the splash alive to receive it; otherwise the next
        // screen is started and the splash finishes.
        if (request.forResult) {
            pendingNavigation = null
            startActivityForResult(request.intent, request.requestCode)
        } else {
            startActivity(request.intent, null)
            finish()
        }
        pendingNavigation = null
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The re-emitted Dismiss now routes to sign-in, because onboardingChecked is true.
        if (requestCode == ONBOARDING) {
            // The tutorial was seen: it is not shown again, and the user goes on to sign in.
            onboardingChecked = true
            AppPrefs2.instance.showAppOnBoarding = false
            getViewModel().emitCommand(NavigationEvent.Dismiss)
        }
        // Screen-lock result: RESULT_OK moves on to home and logs a click, while any other result
        // emits Reset, which finishes the splash.
        if (requestCode == 1337) {
            val vm = getViewModel()
            if (resultCode == RESULT_OK) {
                vm.emitCommand(NavigationEvent.GoBack)
                AnalyticsManager.routeEvent(
                    AnalyticsEventFactory.create(
                        Product.BUREAU.product, "buttonClick", hashMapOf(
                            Pair("category", "signInScreenLock"),
                            Pair("action", "clicked")
                        )
                    ),
                    vm.application
                )
            } else {
                vm.emitCommand(UiEvent.Reset)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        referrerClient?.endConnection()
    }

    override fun getAnalyticsEvent(): AnalyticsEvent = AnalyticsEventFactory.create(
            Product.MY_ACCOUNT.product, "screenView",
            hashMapOf(
                Pair("screenName", "splash")
            )
        )

    override fun getScreenName(): String? {
        return "splash"
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Replaces the stored intent, so Refresh, the deep-link observer and the Branch session in
        // onStart read the newest link.
        setIntent(intent)
    }

    override fun onStart() {
        super.onStart()
        // Reassigned because onStop sets it to null, which would otherwise leave nothing to
        // register after a restart.
        prefsListener = prefsListener ?: DeepLinkPrefsListener.INSTANCE
        DeepLinkManager.googleAnalyticsDeepLinkSharedPreferences.registerOnSharedPreferenceChangeListener(prefsListener)
        // Branch session of this open: its link's referral and UTM data go to BranchInitHandler.
        io.branch.referral.Branch.sessionBuilder(this).withCallback(com.melveTix.managers.BranchInitHandler(this)).withData(intent?.data).init()
    }

    override fun onStop() {
        super.onStop()
        // Unregistered before the field is cleared, so the same instance that was registered is
        // the one removed.
        DeepLinkManager.googleAnalyticsDeepLinkSharedPreferences.unregisterOnSharedPreferenceChangeListener(prefsListener)
        prefsListener = null
    }

    enum class SplashAnimationState {
        NO_ANIMATION,
        IN_PROGRESS,
        COMPLETE
    }

    /**
     * requestCode defaults to Activity.RESULT_OK, which is -1; the shown calls that rely on the
     * default pass forResult as false.
     */
    class NavigationRequest(var intent: Intent, var forResult: Boolean, var requestCode: Int = Activity.RESULT_OK)

    companion object {
        const val NONE = 0
        /** The onboarding tutorial's request code. */
        const val ONBOARDING = 1338
    }
}
