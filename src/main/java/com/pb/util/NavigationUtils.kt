/*
 * Routes product codes and push redirection types to the screens that serve them, mostly by
 * starting an activity from the caller's activity or context. Bureau, mutual fund and credit card
 * codes first run a request in the activity's lifecycleScope. Each of these requests is bracketed
 * by bindActivity before the work and notifyActivityReady once a result arrives. The bureau path
 * gets a visit id, then observes the credit report, and picks a screen from the report's status;
 * builders of the model and intent extras serve each screen. AppPrefs is shared state: its bureau
 * refresh flags choose the fetch mode, and the path clears them after a usable report.
 */
package com.pb.util

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.jalsania.paisatrackr.paisatracker.auth.activity.SwaperActivity
import com.calralia.paisabazar.calculator.ui.activity.EmiCalculatorActivity
import com.calralia.paisabazar.desboard.activity.AboutActivity
import com.calralia.paisabazar.ifsclocator.ui.activities.BranchFinderActivity
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.jalsania.main.base.utils.MessageUtils
import com.pb.core.models.AppJourneys
import com.pb.core.mvvm.repos.FetchMode
import com.pb.core.network.ApiResult
import com.pb.core.network.BaseResponse
import com.pb.core.utils.bindActivity
import com.pb.core.utils.notifyActivityReady
import com.pb.module.bureau.BureauUtils
import com.pb.module.bureau.repository.BureauRepository
import com.pb.module.mf.network.MFRepository
import com.pb.module.myaccount.network.MyAccountRepository
import com.pb.util.prefs.AppPrefs
import com.pb.util.remoteConfig.AppRemoteConfig
import com.melveTix.managers.vms.VisitAllocator
import com.calralia.base.model.MFAlphaUserStatus
import com.calralia.paisabazar.calvafen.activity.CibilCrqActivity
import com.calralia.paisabazar.calvafen.activity.CreditReportActivity
import com.calralia.paisabazar.calvafen.activity.PreCrqActivity
import com.calralia.paisabazar.calvafen.activity.TryAgainActivity
import com.calralia.paisabazar.calvafen.activity.UploadDocActivity
import com.calralia.paisabazar.calvafen.model.customerReportQuestions.CrqModel
import com.calralia.paisabazar.calvafen.model.v1.CreditProfileResponse
import com.calralia.paisabazar.calvafen.model.v1.QuestionV1
import com.calralia.paisabazar.calvafen.model.v1.UtmInfo
import com.calralia.paisabazar.calvafen.model.v1.getBureauStatus
import kotlinx.coroutines.launch
import launcher.ReactNativeLauncher
import android.content.Context
import com.pb.core.appWebView.ui.activity.AppWebViewActivity
import com.pb.module.home.view.activity.HomeActivity
import com.calralia.paisabazar.fcm.notifications.FcmNotificationRouter
import com.melveTix.modules.rn.ui.activity.CreditLineActivity
import app.session.prefs.UserPrefs
import ui.helpers2.UtmTracker

/**
 * Holds no state beyond the RN_STACKS table; every entry point takes the activity or context that
 * starts the next screen.
 */
object NavigationUtils {

    /** The object itself, for callers that reach it through `instance`. */
    @JvmField
    val instance: NavigationUtils = this

    /**
     * Opens a product by its code (home, bottom bar, drawer, RN and offer codes): HOME or no code
     * goes home, BUREAU to the credit report screen its status picks, MF and CC to their journeys,
     * PT to the expense tracker, RATE US to the in-app review, MA to home's account tab, LOG OUT to a signed-out start, ABOUT,
     * CALCULATOR and IFSC FINDER to the app's native screens, IDFC_WOW to the credit-line screen, and the RN products to their stack. Other codes open nothing.
     */
    fun navigateToProduct(activity: ComponentActivity, productCode: String, bundle: Bundle) {
        // Codes match exactly and by case, so "home" is no HOME; it falls to the else branch,
        // misses RN_STACKS and opens nothing.
        when (productCode) {
            "", "HOME" -> activity.startActivity(
                Intent(activity, HomeActivity::class.java).putExtras(bundle)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            )
            "BUREAU" -> createVisitAndNavigateToBureau(activity, bundle)
            "MF" -> navigateToMutualFund(activity)
            "CC" -> fetchMyAccountUserDetailsAndNavigateToCC(activity, bundle)
            // The expense tracker ("PT", as the home banner types and the tracker's pt_ keys name
            // it) starts at its intro, with the signed-in user its splash stores.
            "PT" -> activity.startActivity(
                Intent(activity, SwaperActivity::class.java).putExtras(bundle)
                    .putExtra("mobile_num", AppPrefs.userMobile).putExtra("pb_user_id", AppPrefs.customerId)
                    .putExtra("email_id", AppPrefs.userEmail).putExtra("user_first_name", AppPrefs.userName)
            )
            // The rate-us item asks for the in-app review the screens' RatingBroadcastReceiver shows.
            "RATE US" -> LocalBroadcastManager.getInstance(activity).sendBroadcast(Intent("ACTION_RATE_US_BROADCAST"))
            // Log out signs the user out here and starts the app again at its launcher.
            "LOG OUT" -> LogoutUtil(activity).logoutAndMoveToLogin()
            // My Account is a tab of home (its account dashboard).
            "MA" -> (activity as? HomeActivity)?.navigateToScreen(productCode, bundle)
            "ABOUT" -> activity.startActivity(Intent(activity, AboutActivity::class.java).putExtras(bundle))
            "CALCULATOR" -> activity.startActivity(Intent(activity, EmiCalculatorActivity::class.java).putExtras(bundle))
            "IFSC FINDER" -> activity.startActivity(Intent(activity, BranchFinderActivity::class.java).putExtras(bundle))
            // The IDFC WOW credit line (home shows it while ProductsEligibilityChecker.creditLineEligible
            // holds) opens its React screen, CreditLineActivity (the "idfc_journey" stack).
            "IDFC_WOW" -> activity.startActivity(Intent(activity, CreditLineActivity::class.java).putExtras(bundle))
            // The drawer's articles item (shown while the app config enables it) opens the config's articles page.
            "ARTICLES" -> openUrl(activity, AppRemoteConfig.getAppConfig().articlesModuleUrl)
            // Home loan balance transfer: the home loan journey with its source, as its push (8007) opens it.
            "HLBT" -> navigateToProduct(activity, "HL", bundle.apply { putString("source", "HLBT") })
            else -> RN_STACKS[productCode]?.let {
                // The caller's bundle is changed in place, so the stack name stays in it
                // afterwards; for example "PL" puts "personal_loan" under REACT_NATIVE_STACK_NAME
                // before the launch.
                bundle.putString("REACT_NATIVE_STACK_NAME", it)
                ReactNativeLauncher.launch(activity, bundle)
            }
        }
    }

    /**
     * Opens the product of a push or deep link redirection type: 9000 goes home; any other type
     * opens what the push redirect of that type (FcmNotificationRouter.factoryFor) builds from the
     * extras, as a notification tap when they are a push's (google.message_id, as the splash reads them).
     */
    fun redirectToProductType(context: Context, redirectionType: String, bundle: Bundle?) {
        // A null bundle becomes an empty one, so the key loop and the google.message_id check
        // below still run.
        val extras = bundle ?: Bundle()
        // The type is compared as a string, so "9000" matches but " 9000" or "09000" goes to the
        // router.
        if (redirectionType == "9000") {
            context.startActivity(
                Intent(context, HomeActivity::class.java).putExtras(extras)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            )
            return
        }
        // Only String-valued extras reach the router's map; Bundle.getString returns null for
        // other value types, so an Int extra is skipped while the full bundle still goes along as
        // the last argument.
        val data = HashMap<String, String>()
        for (key in extras.keySet()) extras.getString(key)?.let { data[key] = it }
        // The intent the redirect builds may be null, and then nothing starts.
        FcmNotificationRouter.factoryFor(context, redirectionType).create()
            .createIntent(context, redirectionType, data, extras.containsKey("google.message_id"), extras)
            ?.let { context.startActivity(it) }
    }

    /**
     * Adapts the activity-based call to the context-based router, with a bundle that is never
     * null.
     */
    fun navigate(activity: ComponentActivity, redirectionType: String, bundle: Bundle) {
        redirectToProductType(activity, redirectionType, bundle)
    }

    /** Opens a web page in the app's web view. */
    fun openUrl(context: Context, url: String?) {
        // A null url is still sent under the "URL" extra; the intent carries no other extras or
        // flags.
        context.startActivity(Intent(context, AppWebViewActivity::class.java).putExtra("URL", url))
    }

    /** RN stacks of the product codes that open a React Native journey. */
    private val RN_STACKS = mapOf(
        "CREDIT_ALERT" to "credit_alerts", "PL" to "personal_loan", "BL" to "business_loan",
        "HL" to "home_loan", "LAP" to "loan_against_property", "SA" to "savings_account",
        "SBM" to "step_up_card", "SUPPORT" to "support_faq"
    )

    /**
     * Brackets the visit request with bindActivity and notifyActivityReady, then hands off to
     * navigateToBureau, which does its own report fetch.
     */
    private fun createVisitAndNavigateToBureau(
        activity: ComponentActivity,
        bundle: Bundle
    ) {
        // lifecycleScope cancels this coroutine when the activity is destroyed, so a late visit id
        // then navigates nowhere.
        activity.lifecycleScope.launch {
            activity.bindActivity()

            VisitAllocator
                .generateVisitIdAsync("BUREAU", UtmInfo(), "HOME").collect {
                    // Runs once per value the visit flow emits, and each emission starts its own
                    // report fetch and observer.
                    activity.notifyActivityReady()
                    navigateToBureau(activity, bundle)
                }
        }
    }

    /**
     * Fetches bureau account details before the credit card journey; Success and Error both open
     * the "credit_card" React stack, and any other result opens nothing.
     */
    private fun fetchMyAccountUserDetailsAndNavigateToCC(
        activity: ComponentActivity,
        bundle: Bundle
    ) {
        activity.lifecycleScope.launch {
            activity.bindActivity()

            val result =
                MyAccountRepository.getBureauUserDetails()

            // Readiness is signalled before the branch, so it happens whatever the result is.
            activity.notifyActivityReady()

            if (result is ApiResult.Success) {
                // Only a successful fetch refreshes the stored account details; after an error the
                // earlier stored value stays.
                AppPrefs
                    .bureauAcDetailsLatest = result.data
                bundle.putString("REACT_NATIVE_STACK_NAME", "credit_card")
                ReactNativeLauncher.launch(activity, bundle)
            } else if (result is ApiResult.Error) {
                bundle.putString("REACT_NATIVE_STACK_NAME", "credit_card")
                ReactNativeLauncher.launch(activity, bundle)
            }
        }
    }

    /**
     * Observes the credit report and sends the user to the screen its bureau status calls for, or
     * to an offers screen when SCROLL_TO_OFFERS is set.
     */
    private fun navigateToBureau(
        activity: ComponentActivity,
        bundle: Bundle
    ) {
        activity.lifecycleScope.launch {
            val prefs = AppPrefs

            // Bypass the cached report when the profile changed or a refresh is pending
            val fetchMode =
                if (prefs.bureauProfileUpdated || prefs.refreshBureauAfterCrq) {
                    // Example: bureauProfileUpdated true forces API even when UtmTracker would
                    // allow a cached read.
                    FetchMode.API
                } else {
                    // With both flags false, the mode UtmTracker holds decides.
                    UtmTracker.fetchMode
                }

            val creditReportLD: LiveData<ApiResult<BaseResponse<CreditProfileResponse>>> =
                BureauRepository
                    .getCreditReport(fetchMode)

            // An anonymous object rather than a lambda, so it can pass itself to removeObserver.
            val creditReportObserver =
                object : Observer<ApiResult<BaseResponse<CreditProfileResponse>>> {

                    override fun onChanged(result: ApiResult<BaseResponse<CreditProfileResponse>>) {

                        when (result) {

                            is ApiResult.Success -> {
                                // A success with a null response navigates nowhere, but it still
                                // signals readiness and drops the observer below.
                                val response = result.data.response

                                // Calling toString on a null status gives the text "null", which
                                // matches no branch below.
                                var status = response?.status.toString()

                                if (response != null) {
                                    // Update shared preferences flags
                                    val prefs = AppPrefs
                                    // Both flags are cleared once a report arrives, so the next
                                    // visit uses UtmTracker's mode again unless something sets
                                    // them again.
                                    prefs.refreshBureauAfterCrq = false
                                    prefs.bureauProfileUpdated = false

                                    BureauUtils.storeCustomerProfile(activity, response)

                                    // The bureau list's own status wins when it is non-null;
                                    // otherwise the top-level status text stays.
                                    status = response.getBureauStatus() ?: status

                                    when (status) {
                                        "STARTED" -> {
                                            // STARTED and RE_APPLY_PENDING launch the React Native
                                            // entry without the caller's bundle.
                                            ReactNativeLauncher.launch(activity)
                                        }

                                        "RE_APPLY_PENDING" -> {
                                            ReactNativeLauncher.launch(activity)
                                        }

                                        "CRQ" -> {
                                            navigateToCibilCrqActivity(
                                                activity,
                                                bundle,
                                                response
                                            )
                                        }

                                        "PRE_CRQ", "PRE_KYC" -> {
                                            navigateToPreCrqActivity(
                                                activity,
                                                bundle,
                                                response,
                                                status
                                            )
                                        }

                                        "REPORT_RECEIVED" -> {
                                            // getBoolean gives false when the key is absent, so
                                            // without SCROLL_TO_OFFERS the report screen opens.
                                            if (bundle.getBoolean("SCROLL_TO_OFFERS")) {
                                                BureauUtils.openOffersScreen(activity, "new")
                                            } else {
                                                navigateToCreditReport(activity, bundle, response)
                                            }
                                        }

                                        "OTP_VALIDATION" -> {
                                            navigateToCibilCrqActivityForOtpValidation(
                                                activity,
                                                bundle,
                                                response
                                            )
                                        }

                                        "DOCUMENTS_PENDING" -> {
                                            navigateToUploadDocActivity(activity, bundle, response, status)
                                        }

                                        "NO_HIT" -> {
                                            if (bundle.getBoolean("SCROLL_TO_OFFERS")) {
                                                // Offers open as "revisit" for NO_HIT but as "new"
                                                // for REPORT_RECEIVED.
                                                BureauUtils.openOffersScreen(activity, "revisit")
                                            } else {
                                                navigateToTryAgainActivity(activity, bundle, response)
                                            }
                                        }

                                        "IN_PROCESS_DOCS_UPLOAD" -> {
                                            // The upload screen gets the same userId extras as for
                                            // DOCUMENTS_PENDING.
                                            navigateToUploadDocActivity(activity, bundle, response, "IN_PROCESS_DOCS_UPLOAD")
                                        }

                                        "DOCUMENTS_RECEIVED" -> {
                                            // DOCUMENTS_RECEIVED falls to the upload builder's
                                            // other branch, which adds the appId extra.
                                            navigateToUploadDocActivity(activity, bundle, response, status)
                                        }

                                        else -> {
                                            // Statuses not listed above, including "null", open
                                            // the React Native entry.
                                            if (AppRemoteConfig.showBureauShortAuth) {
                                                ReactNativeLauncher.launch(activity)
                                            } else {
                                                ReactNativeLauncher.launch(activity)
                                            }
                                        }
                                    }
                                }
                                activity.notifyActivityReady()
                                // The observer is removed on the first Success or Error, so later
                                // emissions of the same LiveData cannot navigate a second time.
                                creditReportLD.removeObserver(this)
                            }

                            is ApiResult.Error -> {
                                activity.notifyActivityReady()
                                creditReportLD.removeObserver(this)
                            }

                            is ApiResult.Loading -> {
                                // Loading keeps the observer registered and binds the activity
                                // again while the fetch goes on.
                                activity.bindActivity()
                            }
                        }
                    }
                }

            // With the activity as lifecycle owner, results arrive only while it is started, and
            // the observer goes when it is destroyed.
            creditReportLD.observe(activity, creditReportObserver)
        }
    }

    /**
     * Builds the question model from the first bureau entry and shares the stored ids of the
     * bureau visitor and customer; the entry's questions become the answer list.
     */
    private fun navigateToCibilCrqActivity(
        activity: ComponentActivity,
        bundle: Bundle,
        response: CreditProfileResponse
    ) {
        val crqModel = CrqModel().apply {
            visitId = VisitAllocator
                .findVisitId(AppJourneys.HOME.journey)
            visitorId = UserPrefs.getString(activity, "VISITOR_ID_BUREAU")
            customerId = UserPrefs.getString(activity, "bureau_customer_id")
            bureauType = response.getBureauList()[0].calvaFenType
            userId = response.getBureauList()[0].response?.userId
            applicationId = response.getBureauList()[0].response?.applicationId
            applicationLogId = response.getBureauList()[0].response?.applicationLogId
            mobileNumber = UserPrefs.getMobileNumber(activity)
            answer = response.getBureauList()[0].response?.question
        }

        val intent = Intent(activity, CibilCrqActivity::class.java).putExtras(bundle).apply {
            putExtra(activity.getString(R.string.IS_FROM_BUREAU_DASHBOARD), true)
            putExtra(activity.getString(R.string.crq_question), crqModel)
            putExtra(activity.getString(R.string.response), response.getBureauList()[0])
        }
        // let is called without a safe call, so a null userId is also written to userid_bureau.
        response.getBureauList()[0].response?.userId.let {
            UserPrefs.putString(
                activity,
                "userid_bureau",
                it
            )
        }

        activity.startActivity(intent)
    }

    /**
     * Saves the bureau userid first, then opens the pre-CRQ screen with a model holding one blank
     * question.
     */
    private fun navigateToPreCrqActivity(
        activity: ComponentActivity,
        bundle: Bundle,
        response: CreditProfileResponse,
        status: String
    ) {
        UserPrefs.putString(
            activity,
            "userid_bureau",
            response.getBureauList()[0].response?.userId
        )
        val intent = Intent(activity, PreCrqActivity::class.java).putExtras(bundle)
        val crqModel = CrqModel().apply {
            visitId = VisitAllocator
                .findVisitId(AppJourneys.HOME.journey)
            visitorId = UserPrefs.getString(activity, "VISITOR_ID_BUREAU")
            customerId = UserPrefs.getString(activity, "bureau_customer_id")
            bureauType = response.getBureauList()[0].calvaFenType
            // userId comes from customerProfile here, while the CRQ builders take it from the
            // bureau entry's response.
            userId = response.customerProfile?.userId
            applicationId = response.getBureauList()[0].response?.applicationId
            applicationLogId = response.getBureauList()[0].response?.applicationLogId
            // The masked number is the first question's text; a null question list or an empty one
            // throws, and the catch sets it to "".
            try {
                maskedNumber = response.getBureauList()[0].response?.question!![0].question
            } catch (e: Exception) {
                maskedNumber = ""
            }
            val questionAnswer = ArrayList<QuestionV1?>()
            // A single blank question, with empty text and id and a null answer, fills the answer
            // list.
            val emptyQuestion = QuestionV1("", "").apply {
                question = ""
                questionId = ""
                answer = null
            }
            questionAnswer.add(emptyQuestion)
            answer = questionAnswer
        }
        intent.putExtra(activity.getString(R.string.pre_crq), crqModel)
        // The status, PRE_CRQ or PRE_KYC, goes along as "status".
        intent.putExtra("status", status)
        activity.startActivity(intent)
    }

    private fun navigateToCreditReport(
        activity: ComponentActivity,
        bundle: Bundle,
        response: CreditProfileResponse
    ) {
        // The report screen gets the whole response, marked as coming from the dashboard as a
        // "new" user.
        val intent = Intent(activity, CreditReportActivity::class.java).putExtras(bundle).apply {
            putExtra(activity.getString(R.string.credit_profile_response), response)
            putExtra("from_dashboard", true)
        }
        intent.putExtra("userType", "new")
        activity.startActivity(intent)
    }

    /**
     * Builds the same model and extras as the CRQ builder, but it does not write userid_bureau.
     */
    private fun navigateToCibilCrqActivityForOtpValidation(
        activity: ComponentActivity,
        bundle: Bundle,
        response: CreditProfileResponse
    ) {
        val crqModel = CrqModel().apply {
            visitId = VisitAllocator
                .findVisitId(AppJourneys.HOME.journey)
            visitorId = UserPrefs.getString(activity, "VISITOR_ID_BUREAU")
            customerId = UserPrefs.getString(activity, "bureau_customer_id")
            bureauType = response.getBureauList()[0].calvaFenType
            userId = response.getBureauList()[0].response?.userId
            applicationId = response.getBureauList()[0].response?.applicationId
            applicationLogId = response.getBureauList()[0].response?.applicationLogId
            mobileNumber = UserPrefs.getMobileNumber(activity)
            answer = response.getBureauList()[0].response?.question
        }

        val intent = Intent(activity, CibilCrqActivity::class.java).putExtras(bundle).apply {
            putExtra(
                activity.getString(R.string.IS_FROM_BUREAU_DASHBOARD),
                true
            )
            putExtra(activity.getString(R.string.crq_question), crqModel)
            putExtra(activity.getString(R.string.response), response.getBureauList()[0])
        }

        activity.startActivity(intent)
    }

    private fun navigateToUploadDocActivity(
        activity: ComponentActivity,
        bundle: Bundle,
        response: CreditProfileResponse,
        status: String
    ) {
        val intent = Intent(
            activity,
            UploadDocActivity::class.java
        ).putExtras(bundle)
        // The match ignores case. Pending or in-process uploads send customerProfile's userId, and
        // customerProfile must be non-null, since !! throws otherwise.
        if (status.equals("DOCUMENTS_PENDING", ignoreCase = true)
            || status.equals("IN_PROCESS_DOCS_UPLOAD", ignoreCase = true)
        ) {
            intent.putExtra("userId", response.customerProfile!!.userId)
            intent.putExtra("applicationId", response.getBureauList()[0].applicationId)
            intent.putExtra("status", status)
        } else {
            // Other statuses, such as DOCUMENTS_RECEIVED, send the application id a second time
            // under the appId resource key, and no userId.
            intent.putExtra("status", status)
            intent.putExtra("applicationId", response.getBureauList()[0].applicationId)
            intent.putExtra(activity.getString(R.string.appId), response.getBureauList()[0].applicationId)
        }
        activity.startActivity(intent)
    }

    private fun navigateToTryAgainActivity(
        activity: ComponentActivity,
        bundle: Bundle,
        response: CreditProfileResponse
    ) {
        val intent = Intent(
            activity,
            TryAgainActivity::class.java
        ).apply {
            putExtras(bundle)
            // Example for a NO_HIT report: bureau_status "NO_HIT", mCid set to the first entry's
            // applicationId, an empty bureauUserId and userType "revisit".
            putExtra(activity.getString(R.string.bureau_status), "NO_HIT")
            // The !! throws if the first entry's response is null.
            putExtra(activity.getString(R.string.mCid), response.getBureauList()[0].response!!.applicationId)
            putExtra(
                activity.getString(R.string.bureauCustomerId),
                UserPrefs.getString(activity, "bureau_customer_id")
            )
            putExtra(activity.getString(R.string.bureauUserId), "")
            putExtra("userType", "revisit")
            putExtra(activity.getString(R.string.bureau_response), response)
        }
        activity.startActivity(intent)
    }

    /**
     * Checks the user's mutual fund alpha status. On status 200 it stores the alpha flags and
     * opens the lumpsum journey, or shows a support snackbar.
     */
    private fun navigateToMutualFund(
        activity: ComponentActivity
    ) {
        activity.lifecycleScope.launch {
            activity.bindActivity()

            val result =
                MFRepository.fetchMfAlphaUserStatus()

            activity.notifyActivityReady()

            if (result is ApiResult.Success) {

                val response: MFAlphaUserStatus = result.data

                val status = response.status

                // Any other status, for example 401, or a failed call, shows nothing.
                if (status != null && status == 200) {

                    val isLumpSumToEnable = response.data.getLUMPSUM_PERM()

                    val appPrefs = AppPrefs

                    // Both flags are stored before the launch decision, so they update even when
                    // the snackbar shows.
                    appPrefs.isDepositPlusAlpha = response.data.depositplus
                    appPrefs.isLumpSumAlpha = isLumpSumToEnable

                    // A fresh bundle is built from stored user details; navigateToProduct's bundle
                    // is not passed to the mutual fund path.
                    val bundle = Bundle()
                        .apply {
                            putString("REACT_NATIVE_STACK_NAME", "mutual_fund")
                            putString("user_mob_num", AppPrefs.userMobile)
                            putString("userEmail", AppPrefs.userEmail)
                            putString("userPan", AppPrefs.userPanCard)
                            putString("userDob", AppPrefs.userDOB)
                            putString("USER_NAME", AppPrefs.userName)
                            putString("journey", "lumpsum")
                        }

                    // The launch needs both the fresh lumpsum permission and the stored alpha
                    // flag.
                    if (isLumpSumToEnable && appPrefs.isLumpSumAlpha) {
                        ReactNativeLauncher.launch(activity, bundle)
                    } else {
                        MessageUtils.showSnackbarLong(activity, "Please Contact Customer Support.")
                    }
                }
            }
        }
    }
}
