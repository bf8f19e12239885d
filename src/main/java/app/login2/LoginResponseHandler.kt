/*
 * Handles the results of the login network calls: it turns SSO OTP and authorize replies, and
 * visitor, OTP-verify and bureau-profile replies, into saved preferences and LiveData updates.
 * Responses arrive through onResponse, keyed by an SSO path, or handleResponse, keyed by a short
 * type string. Successful logins run through onLoginSuccess, which stores the session and sets
 * analytics identity. Failures arrive through onFailure or handleServerError and post ERROR or
 * NETWORK_ERROR statuses. Callers must assign loginUser and loginStatusLiveData before responses
 * arrive, and the handlers post false to loaderStatus to hide the loader.
 */
package app.login2

import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.jalsania.main.base.utils.MessageUtils
import com.jalsania.paisatrackr.paisatracker.dashbord.model.TopSpendingCategoryModel
import com.pb.constant.Validation
import com.pb.core.sso.models.response.SSOResponse
import com.pb.module.login.model.LoginUser
import com.pb.util.prefs.AppPrefs
import com.melveTix.MainApplication
import com.calralia.paisabazar.calvafen.model.BureauHandleResponse
import com.calralia.paisabazar.calvafen.model.v1.BureauProfileResponse
import com.calralia.paisabazar.calvafen.model.v1.CommonV1Data
import com.calralia.paisabazar.calvafen.model.v1.VisitData
import app.ui.LoaderStatusHolder
import app.ui.ValidationModel
import app.sso.SsoCallback
import app.dao.TransactionDao
import app.database.AccountDetailDao
import app.database.dao.BureauFlowController
import app.helpers.AppHelpers
import amounts.AmountText
import io.branch.referral.Branch
import app.session.prefs.UserPrefs
import java.util.ArrayList
import java.util.HashMap

/**
 * Acts as the SsoCallback and the response receiver for the login calls. Callers learn the outcome
 * only through loaderStatus, loginStatusLiveData and ssoResponseLiveData, never through return
 * values.
 */
class LoginResponseHandler(private val ctx: Application) : LoaderStatusHolder(), SsoCallback {

    /**
     * Read by the authorize and OTP-verify handlers, so it must be set before either response is
     * delivered, or the lateinit access throws.
     */
    lateinit var loginUser: LoginUser

    /** The application the OTP controllers send their requests with. */
    val context: Application get() = ctx

    /**
     * Posted to by every success and failure branch that reports login status, so it must be
     * assigned before any request is sent.
     */
    lateinit var loginStatusLiveData: MutableLiveData<ValidationModel>

    /**
     * Optional: when it is null, the `?.` calls skip the OTP and failure notifications silently.
     */
    var ssoResponseLiveData: MutableLiveData<SSOResponse>? = null

    /**
     * Casts data straight to VisitData, so any other type throws ClassCastException. It does
     * nothing when the response body is null or status is false.
     */
    private fun onLoginSuccess(loginUser: LoginUser, data: Any?) {
        val dataModel = data as VisitData
        if (dataModel.response != null) {
            val status = dataModel.status
            if (status) {
                // Compares case-insensitively with a fixed mobile number; on a match, the customer
                // id is overwritten before authorization uses it.
                if (loginUser.mob.equals(
                        "4444444444",
                        true
                    )
                ) {
                    dataModel.response.pbCustomerId = "2"
                }
                // Authorization runs before the session is saved. The `!!` throws if no user email
                // is stored.
                BureauHandleResponse(ctx).onAuthorization(dataModel)
                AppHelpers.saveLoginSession(UserPrefs.getUserEmail(ctx)!!, null, dataModel.response)

                val eventProp = HashMap<String, Any>()
                eventProp["source"] = "direct"
                (MainApplication.appContext as MainApplication).trackEvent(
                    ctx.getString(R.string.event_user_login),
                    eventProp
                )

                // Customer ids are read from AppPrefs after the session save above, so they
                // reflect this login.
                val appPrefs = AppPrefs
                AmountText.setCustomerIds(appPrefs.customerId, appPrefs.bureauCustomerId)

                // orEmpty passes "" to Branch when no customer id is stored.
                Branch.getInstance().setIdentity(UserPrefs.getCustomerId(ctx).orEmpty())
                FirebaseAnalytics.getInstance(ctx)
                    .setUserProperty("userId", UserPrefs.getCustomerId(ctx))
                FirebaseAnalytics.getInstance(ctx)
                    .setUserProperty("Phone", UserPrefs.getMobileNumber(ctx))

                val mixPanelProp = HashMap<String, String?>()
                mixPanelProp["Identity"] = UserPrefs.getCustomerId(ctx)
                // The stored mobile number gets a "+91" prefix, e.g. "9876543210" becomes
                // "+919876543210".
                mixPanelProp["Phone"] = "+91" + UserPrefs.getMobileNumber(ctx)

                if (!TextUtils.isEmpty(UserPrefs.getUserEmail(ctx))) {
                    mixPanelProp["Email"] = UserPrefs.getUserEmail(ctx)
                }

                var totalIncome: String? = null
                var spendTier: String? = null
                // Any exception while reading local transaction or account data is swallowed.
                // Because spendTier is set early but totalIncome only at the end, a failure in the
                // later loops leaves spendTier filled and totalIncome null.
                try {
                    val transactionDao = TransactionDao(ctx)
                    val income = transactionDao.totalIncome
                    spendTier = transactionDao.spendTier
                    val topSpendingCategoryModels =
                        ArrayList<TopSpendingCategoryModel>()
                    transactionDao.loadLastMonthTopSpending(topSpendingCategoryModels)
                    val topCatogories = ArrayList<Any>()
                    if (!topSpendingCategoryModels.isEmpty()) {
                        for (i in topSpendingCategoryModels.indices) {
                            topCatogories.add(topSpendingCategoryModels[i].categoryGroupName)
                        }
                    }

                    val accountDetailDao = AccountDetailDao(ctx)
                    val accountsDetails = accountDetailDao.allAccounts
                    if (!accountsDetails.isEmpty()) {
                        val cardList = ArrayList<Any>()
                        val loanList = ArrayList<Any>()
                        for (accountsDetail in accountsDetails) {
                            if (accountsDetail.accountType.equals(
                                    "BANKACCOUNT",
                                    true
                                )
                            ) {
                                loanList.add(accountsDetail.merchantString)
                            } else if (accountsDetail.accountType.equals(
                                    "CARDONLY",
                                    true
                                ) &&
                                accountsDetail.cardType.equals(
                                    "CC", true
                                )
                            ) {
                                cardList.add(accountsDetail.merchantString)
                            }
                        }
                    }
                    totalIncome = income
                } catch (e: Exception) {
                    // income stays unset when the local expense data can't be read
                }
                // Only non-empty values are added, so a failed or empty read leaves the key absent
                // rather than set to null or "".
                if (!TextUtils.isEmpty(totalIncome)) {
                    mixPanelProp["CustomerIncome"] = totalIncome
                }
                if (!TextUtils.isEmpty(spendTier)) {
                    mixPanelProp["CustomerSpend"] = spendTier
                }
            }
        }

    }

    /**
     * Dispatches on the SSO endpoint path; unknown paths are ignored and the loader is left as it
     * is.
     */
    override fun onResponse(successResponse: SSOResponse) {
        when (successResponse.type) {
            "/SSOSP/api/v1/customer/otp" -> {
                loaderStatus.postValue(false)
                // A response that is not VisitData is routed to onFailure instead. For this path,
                // onFailure posts ERROR and sets the create_visit_bureau_fail flag.
                val data = successResponse.response as? VisitData ?: return onFailure(successResponse)
                // When status is false, the loader is hidden but nothing is posted to
                // ssoResponseLiveData.
                if (data.status) {
                    // Stores the visitor id under VISITOR_ID_BUREAU before notifying observers, so
                    // they can read it.
                    UserPrefs.setStringPref(ctx, "VISITOR_ID_BUREAU", data.response.visitorId)
                    ssoResponseLiveData?.postValue(successResponse)
                }
            }
            "/SSOSP/api/v1/oauth/authorize" -> {
                loaderStatus.postValue(false)
                // If the cast fails, the elvis returns through onFailure, and the SUCCESS post
                // below is skipped.
                onLoginSuccess(loginUser, successResponse.response as? VisitData ?: return onFailure(successResponse))
                // Posted whenever the cast succeeds, whatever VisitData.status holds.
                loginStatusLiveData.postValue(ValidationModel(status = Validation.SUCCESS, msg = null))
            }
            else -> {

            }
        }
    }

    /**
     * Dispatches on a type string; types not listed fall through without touching the loader.
     */
    override fun handleResponse(url: Any?, data: Any?, type: String) {
        when (type) {
            "visitor/otp/verify" -> {
                loaderStatus.postValue(false)
                // data is passed uncast; onLoginSuccess does the VisitData cast.
                onLoginSuccess(loginUser, data)
                loginStatusLiveData.postValue(ValidationModel(status = Validation.SUCCESS, msg = null))
            }
            "visitor" -> {
                loaderStatus.postValue(false)
                val response = data as VisitData
                if (response.status) {
                    val visitorId = response.response.visitorId
                    // Only a non-null visitor id overwrites AppPrefs.visitorIdBureau.
                    visitorId?.let { AppPrefs.visitorIdBureau = it }
                }
            }
            "bureauApplication/applyShortAuth" -> {
                loaderStatus.postValue(false)
                val customerProfileResponse = data as BureauProfileResponse
                if (customerProfileResponse.status) {
                    val customerProfile = customerProfileResponse.response.customerProfile
                    if (customerProfile != null) {
                        // The profile is kept twice: as Gson JSON under "bureau_profile" and
                        // through BureauFlowController.
                        val customerProfileJson = Gson().toJson(customerProfile)
                        UserPrefs.putString(ctx, "bureau_profile", customerProfileJson)
                        BureauFlowController.saveCustomerProfile(ctx, customerProfile)
                    }
                }
            }
        }
    }

    /**
     * Only the OTP-verify type is matched case-insensitively; the others need an exact match.
     */
    override fun handleServerError(url: Any?, errorMessage: Any?, type: String) {
        if (type.equals("visitor/otp/verify", true)) {
            loginStatusLiveData.postValue(ValidationModel(status = Validation.ERROR, msg = errorMessage as String))
        } else if (type == "visitor") {
            // Marks the visit creation as failed for later flows; no status is posted for it.
            UserPrefs.putBoolean(ctx, "create_visit_bureau_fail", true)
        } else if (type == "bureauApplication/applyShortAuth") {
            loaderStatus.postValue(false)
        } else {
            MessageUtils.showSnackbarLong(ctx, ctx.getString(R.string.label_network_error))
        }
        // Runs for every branch, so applyShortAuth posts false twice.
        loaderStatus.postValue(false)
    }

    override fun onFailure(failureResponse: SSOResponse) {
        // Observers get every failure first, whatever its type, before the type-specific handling
        // below.
        ssoResponseLiveData?.postValue(failureResponse)
        when (failureResponse.type) {
            "/SSOSP/api/v1/customer/otp" -> {
                var errorMessage: String? = null
                val response = failureResponse.response
                // Only a CommonV1Data body supplies a message; any other body yields a null msg.
                if (response is CommonV1Data) {
                    errorMessage = response.statusMessage
                } else if (response is String) {
                    errorMessage = null
                }

                loaderStatus.postValue(false)
                loginStatusLiveData.postValue(ValidationModel(status = Validation.ERROR, msg = errorMessage))
                UserPrefs.putBoolean(ctx, "create_visit_bureau_fail", true)
            }
            "/SSOSP/api/v1/oauth/authorize" -> {
                loaderStatus.postValue(false)
                // The message is the VisitData statusMessage, the String body itself, or "" for
                // any other body.
                val errorMsg: String = when (failureResponse.response) {
                    is VisitData -> {
                        (failureResponse.response as VisitData).statusMessage
                    }
                    is String -> {
                        failureResponse.response as String
                    }
                    else -> {
                        ""
                    }
                }
                loginStatusLiveData.postValue(ValidationModel(status = Validation.ERROR, msg = errorMsg))
            }
            "noNetworkError" -> {
                loaderStatus.postValue(false)
                loginStatusLiveData.postValue(ValidationModel(status = Validation.NETWORK_ERROR, msg = null))
                return
            }
            else -> {

            }
        }
    }
}
