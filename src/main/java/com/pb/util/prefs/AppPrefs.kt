/*
 * Keeps the app's saved user, journey and session values in one singleton. Each property reads and
 * writes one key in the store named in the constructor, through a typed delegate. Several
 * properties hold JSON text, and each of these is paired with a property that rebuilds a model
 * with Gson on every read; the rebuilt value is null when the text is empty or does not parse.
 * Date-time values are kept as text in the pattern yyyy-MM-dd HH:mm:ss and parsed when read. A
 * derived value reflects only what its backing key holds at the moment of the read, so the backing
 * string must be written first.
 */
package com.pb.util.prefs

import android.os.Build
import android.text.TextUtils
import androidx.annotation.RequiresApi
import com.google.firebase.crashlytics.FirebaseCrashlytics

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jalsania.main.base.Models.UserProfileInfo
import com.pb.core.utils.prefs.booleanPreference
import com.pb.core.utils.prefs.intPreference
import com.pb.core.utils.prefs.longPreference
import com.pb.core.utils.prefs.stringPreference
import com.pb.module.obvidex.models.ObvidexEventTracker
import com.calralia.paisabazar.calvafen.model.accountDetailsModel.AccountDetailsModel
import com.calralia.paisabazar.calvafen.model.v1.BuCustomerProfile
import app.pelravex.PelravexAccountDetails
import app.storage2.PrefsStore
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

/**
 * As an object there is one instance per process, so all callers share the same store and see each
 * other's writes. The constructor argument names that store, and every property below reads and
 * writes through it.
 */
object AppPrefs: PrefsStore("paisa_bazaar_file_name") {
    // Java and Kotlin callers reach the store through this field as well as INSTANCE.
    @JvmField
    val instance: AppPrefs = this

    
    /**
     * Rebuilds the banner order from topBannersSequenceStr on each call. Nothing is cached, so a
     * later setTopBannersSequence shows up on the next call.
     */
    fun getTopBannersSequence(): ArrayList<String>?  {
        val json = topBannersSequenceStr
        var list: ArrayList<String>? = null
        // An empty string skips parsing and returns null, the same result as text that fails to
        // parse. A caller therefore cannot tell an unset value from a broken one.
        if (!TextUtils.isEmpty(json)) {
            try {
                // The TypeToken passes the generic list type that Gson needs; for example the text
                // ["a","b"] becomes a two-element list in that order. An element written as null
                // comes back as a null entry, and any parse exception is swallowed, leaving list
                // null.
                list = Gson().fromJson<ArrayList<String>>(
                    json, object : TypeToken<ArrayList<String?>?>() {}.getType()
                )
            } catch (e: java.lang.Exception) {
            }
        }
        return list
    }

    /**
     * Stores the list as JSON text. Passing null stores the text null, which getTopBannersSequence
     * later parses back to null.
     */
    fun setTopBannersSequence(banners: ArrayList<String?>?) {
        // A new Gson instance is built on every call, here and in the other JSON accessors, so no
        // converter state is shared between calls.
        val json = Gson().toJson(banners)
        topBannersSequenceStr = json
    }

    var companyNameFromBureau   by    stringPreference("company_name_from_bureau")
    var userCompanyName by stringPreference("company_name")
    /**
     * The key string must stay exactly as written, because values already saved are found only
     * under that spelling.
     */
    var monthlyIncomeInternal   by    stringPreference("monthy_income")

    /* Monthly income with all ',' separators removed */
    val monthlyIncomeWithoutCommas: String
        get() {
            val income = monthlyIncomeInternal
            var result = ""
            // Copies every character except commas, one at a time; for example 1,25,000 becomes
            // 125000. An empty stored value gives an empty result, and other characters such as
            // spaces or dots are kept.
            for (i in 0 until income.length) {
                if (income[i] != ',') {
                    result += income[i]
                }
            }
            return result
        }
    var bankAccount    by    stringPreference("bank_account")
    var currentCity    by    intPreference("current_city")
    var currentCityId    by    stringPreference("current_city_id")
    var city    by    intPreference("city")
    var city1   by    stringPreference("city1")
    var city2   by    stringPreference("current_city1")
    var city3    by    stringPreference("emp_city")
    var goldLoginToken  by stringPreference("gold_login_token")

    var employmentType by intPreference("employement_type")
    var userName by stringPreference("user_name")
    var userDOB by stringPreference("user_dob")
    var userEmail by stringPreference("user_email")
    var userMobile   by   stringPreference("user_mobile")
    /**
     * Reads 1 until a value is written; most int properties here pass no default and so get the
     * delegate's own.
     */
    var userGender by intPreference("user_gender",1)
    var propertyType  by  intPreference("type_of_property")


    var approxPropertyCost   by stringPreference("approx_property_cost")
    var formDate   by   stringPreference("form_date")
    var formTime  by stringPreference("form_time")

    /**
     * The key spelling is kept as saved, and 0 is returned before any login value is written.
     */
    var loginFlag  by  intPreference("login_flage", 0)
    var leadId by  stringPreference("lead_id")
    var plQuotesComplete by booleanPreference("pl_quote")
    var userPanCard  by  stringPreference("user_pancard")
    var userAddressLine1 by stringPreference("user_address_line_1")
    var userAddressLine2 by stringPreference("user_address_line_2")
    var userSelfProfessionName by intPreference("self_profession_name")
    var userSelfBusinessName   by  intPreference("user_selfbusiness_name")

    /**
     * Reads true until something writes false.
     */
    var firstLogin by booleanPreference("pref_is_first_time_login",true)
    var notificationCount by  intPreference("notification_count")


    /**
     * The key spelling is kept as saved; renaming it would lose values already written.
     */
    var doNotCallStatus   by intPreference("do_not_call_ststus")

    var eligibleAge  by intPreference("eligible_age")
    var totalLoanAmount  by stringPreference("total_loan_amount")
    var outStandingLoanAmount    by stringPreference("outstanding_loan_amount")
    /**
     * Reads the text 0 until written, rather than the delegate's default.
     */
    var outStandingLoanAmountType by stringPreference("outstanding_loan_amt_type","0")
    var rateUsCount by  intPreference("rate_us_count")
    /**
     * Also reads the text 0 until a quote id is saved.
     */
    var quoteId by  stringPreference("quote_id","0")
    var cityPin   by  stringPreference("city_pin")
    var cityPinEmployer  by  stringPreference("city_pin_employer")
    var elJourneyCompleted   by booleanPreference("el_quote")
    var studyCourse by intPreference("study_course",1)
    var graduationIndex by intPreference("graduation_index")
    var postGraduationIndex by intPreference("post_graduation_index")
    var countryName by  stringPreference("country_name")
    var ifscCode by   stringPreference("ifsc_code")
    var micrCode by  stringPreference("micr_code")
    var educationLoanTenure by  stringPreference("education_loan_tenure")
    var educationLoanAmount by  stringPreference("education_loan_amount")
    var customerId by  stringPreference("customer_id")
    var businessTurnoverName by intPreference("business_turnover", 0)

    /**
     * Raw JSON behind bureauCustomerProfile; write here to change what that property returns.
     */
    var bureauProfileJson by  stringPreference("bureau_profile")
    /**
     * Read-only view that parses a new object from bureauProfileJson on each access, so changes
     * made to the returned object are not saved. Empty or unparseable JSON gives null.
     */
    val bureauCustomerProfile: BuCustomerProfile?
        get() {
            val gson = Gson()
            val json = bureauProfileJson
            var obj: BuCustomerProfile? = null
            if (!TextUtils.isEmpty(json)) {
                try {
                    obj = gson.fromJson<BuCustomerProfile>(
                        json,
                        object : TypeToken<BuCustomerProfile?>() {}.getType()
                    )
                } catch (e: Exception) {
                }
            }
            return obj
        }
    /**
     * Reads -1, not 0, until a value is written.
     */
    var propertyApprovedBy  by intPreference("propertyApprovedBy",-1)
    var rewardSystemStatus by booleanPreference("rewardSystem", false)
    var shortAuthStatus  by booleanPreference("shortAuthStatus", false)

    /**
     * Bureau Shared preferences
     */
    var bureauAuthCode by stringPreference("bureau_auth_code")
    /**
     * Holds the expiry as text in yyyy-MM-dd HH:mm:ss, which bureauAuthCodeExpiryTime parses.
     */
    var bureauAuthCodeExpiryTimeStr by stringPreference("access_token_expiry_time")
    /**
     * Maps the stored text to a LocalDateTime with two fallbacks. Blank text gives
     * LocalDateTime.MIN and unparseable text gives LocalDateTime.MAX, so a comparison with the
     * current time sees a missing value as long past and a broken one as far in the future.
     */
    val bureauAuthCodeExpiryTime: LocalDateTime
        get() {
            // isBlank also catches text made only of spaces, which would otherwise fail to parse
            // and land in the MAX branch.
            if (bureauAuthCodeExpiryTimeStr.isBlank()) {
                return LocalDateTime.MIN
            }
            // The pattern needs a two-digit month, day, hour, minute and second on a 24-hour
            // clock, with one space between date and time. A value with a T separator or without
            // seconds fails and takes the catch path.
            val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
            var bureauAuthCodeExpiryTime: LocalDateTime
            try {
                bureauAuthCodeExpiryTime =
                    LocalDateTime.parse(this.bureauAuthCodeExpiryTimeStr, formatter)
            } catch (e: Exception) {
                // The failure is also reported to Crashlytics with the stored text, wrapping the
                // original exception, so this getter does not throw on a parse error.
                bureauAuthCodeExpiryTime = LocalDateTime.MAX
                FirebaseCrashlytics.getInstance().recordException(
                    Exception(
                        "Not able to parse bureau expiry date: " + this.bureauAuthCodeExpiryTimeStr,
                        e
                    )
                )
            }
            return bureauAuthCodeExpiryTime
        }



    /**
     * Written by the bureauAuthCodeGenerationTime setter in the same pattern its getter reads, so
     * values set through that property read back the same.
     */
    var bureauAuthCodeGenerationTimeStr by stringPreference("access_token_generation_time")
    @get:RequiresApi(api = Build.VERSION_CODES.O)
    var bureauAuthCodeGenerationTime: LocalDateTime
        get() {
            // Only the exact empty string maps to LocalDateTime.MIN here. Any other text goes
            // straight to LocalDateTime.parse with no catch, so text that does not match the
            // pattern raises DateTimeParseException to the caller.
            if ("" == bureauAuthCodeGenerationTimeStr) {
                return LocalDateTime.MIN
            }
            val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
            val bureauAuthCodeGenerationTime =
                LocalDateTime.parse(bureauAuthCodeGenerationTimeStr, formatter)
            return bureauAuthCodeGenerationTime
        }
        set(value) {
            // The pattern has no fraction field, so fractional seconds in value are dropped.
            // Reading back gives the time cut to the whole second.
            val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
            bureauAuthCodeGenerationTimeStr = formatter.format(value)
        }

    /**
     * Reads the text en until a language is written.
     */
    var languageType by  stringPreference("language_type", "en")
    var pushForceUpdateToVersionAbove  by intPreference("push_notification_force_update_to_version_above")

    var homeBanner   by booleanPreference("home_screen_banner")
    var showNewYearNotification   by booleanPreference("new_year_nofication")
    var calenderEventId   by longPreference("calender_event")

    var timestampDeviceDetailsUploaded  by longPreference("pb_user_detail_uploaded_time_stamp")

    var creditReportDob  by stringPreference("report_dob")
    var stateId  by stringPreference("state_id")
    var creditReportGenerated   by booleanPreference("is_report_generated")
    var deepLinkRedirection   by stringPreference("deep_link_redirection")
    var creditReportBankImages  by stringPreference("report_bank_images")
    var creditReportBankImagesTimeStamp  by longPreference("report_bank_images_time_stamp")
    var articleViewed  by booleanPreference("is_article_viewed")

    var showHealthPopup  by booleanPreference( "show_health_popup")

    var userProfileInfoJson   by stringPreference( "profile_info")
    /**
     * Read-only view like bureauCustomerProfile: it parses userProfileInfoJson again on every
     * access and returns null when the text is empty or does not parse.
     */
    val userProfileInfo: UserProfileInfo?
        get() {
            val gson = Gson()
            val json = userProfileInfoJson
            var obj: UserProfileInfo? = null
            if (!TextUtils.isEmpty(json)) {
                try {
                    obj = gson.fromJson<UserProfileInfo>(
                        json,
                        object : TypeToken<UserProfileInfo?>() {}.getType()
                    )
                } catch (e: Exception) {
                }
            }
            return obj
        }
    var visitorIdBureau   by stringPreference( "VISITOR_ID_BUREAU")
    var bureauCustomerId   by stringPreference( "bureau_customer_id")
    var userIdBureau   by stringPreference( "userid_bureau")
    var salaryBank   by stringPreference( "salary_bank_id")
    var bureauDataAvailable by booleanPreference("isBureauDataAvailable")
    var bureauReportType  by  stringPreference("bureauReportType")
    var branchIoDeeplink  by  stringPreference("branch_io_deeplink")
    /**
     * Reads true before any write, unlike most flags here, which pass no default.
     */
    var createVisitBureauFail  by  booleanPreference("create_visit_bureau_fail",true)
    var appsFlyerLink by  stringPreference("apps_flyer_link")
    var userProfileUpdate by  booleanPreference("profile_update")
    var clickRewardPopup by  booleanPreference("click_reward_popup")
    var spPaymentLeadId  by  stringPreference("SP_PAYMENT_LEAD_ID")
    var paymentLeadId  by  stringPreference("PAYMENT_LEAD_ID")
    var paymentLeadTime by  stringPreference("PAYMENT_LEAD_TIME")
    var popupTimestamp  by  longPreference("popup_timestamp")
    var paymentDone  by  booleanPreference("payment_done")
    var overrideBureauLockFailure  by  booleanPreference("OVERRIDE_BUREAU_LOCK_FAILURE")
    var referralLink  by stringPreference("referal_link")
    var firstSignIn by  booleanPreference("is_first_signin")
    var loanExist by  stringPreference("loan_exist")
    var cardExist by  stringPreference("card_exist")
    var totalEmi by  stringPreference("total_emi")
    var referralVoucherCode by  stringPreference("referal_voucher")
    var referrerId by  stringPreference("pb_refererId")
    var referrerEmail by  stringPreference("referer_email")
    var referrerMobile by  stringPreference("referer_mobile")
    var utmCampaign by  stringPreference("utm_campaign")
    var saRequestTime by  stringPreference("savingRequestTime")
    var annualIncome by  stringPreference("annual_income")
    var digitalGoldIntroVisited by  booleanPreference("isDigitalGoldScreenVisited")
    var mfUserToken by  stringPreference("MFUSERTOKEN")
    var sbmSiteUserToken by  stringPreference("SBM_SITE_USER_TOKEN")
    var lottieFileDownloadedFilename  by  stringPreference("lottieSplashDownloadedFilename" )
    var bureauRequestJson  by  stringPreference("bureau_request")
    var hlTimestamp  by  stringPreference("hl_time")
    var hlbtTimestamp  by  stringPreference("hlbt_time")
    var hlbtId  by  stringPreference("hlbt_id")
    var hlLoanAmount  by  stringPreference("loan_amt")
    var propertyCity  by  stringPreference("property_city")
    var hlbtLoanType by  intPreference("hlbt_loan_type")
    var hlTerm by  intPreference("hl_term")
    var loanStartYear by  intPreference("loan_start_year")
    var existingInterest  by  stringPreference("existing_interest_rate")
    var outstandingLoanTenure  by  stringPreference("outstanding_loan_tenure")
    var hlEmail  by  stringPreference("hl_email")
    var loanEmi  by  stringPreference("loan_emi")
    var hlEmpType by  intPreference("hl_emp_type")
    var coBorrower by  intPreference("is_co_borrower")
    var hlUserName  by  stringPreference("hl_user_name")
    var existingLoanBankId  by  stringPreference("existing_bank_id")
    var existingLoanBankName  by  stringPreference("existing_bank_name")
    var ccVisitId  by  stringPreference("cc_visit_id")
    /**
     * Also reads true until a value is written.
     */
    var showBureauConsent  by  booleanPreference("showBureauConsent",true)
    var utmTitle  by  stringPreference("utm_title")
    var utmMedium  by  stringPreference("utm_medium")
    /**
     * Reads the text undefined until a consent value is written.
     */
    var consentStatus  by  stringPreference("consent_status", "undefined")
    var bureauRequestModelJson  by  stringPreference("bureau_request_model")
    var bureauJourneyStep  by  intPreference("bureau_journey_step")
    var loanTenure  by  stringPreference("hlt_loan_tenure")
    var propertyCityId  by  stringPreference("property_city_id")
    var cityName  by  stringPreference("cityName")
    var utmName  by  stringPreference("utm_name")
    var utmTerm  by  stringPreference("utm_term")
    var bureauApiTime   by  longPreference("bureauApiCallTime")
    var timeStampLastBureauHit   by  longPreference("timeStampSinceLastHit")
    var caEligible  by  booleanPreference("isCaEligible")
    var isMultiBureau   by  booleanPreference("isMultiBureau")
    var isDepositPlusAlpha   by  booleanPreference("IS_DEPOSIT_PLUS_ALPHA")
    var isLumpSumAlpha   by  booleanPreference("IS_LUMP_SUM_ALPHA")
    var isPayitEnabled   by  booleanPreference("IS_PAY_IT_ENABLE")
    var rblLastTouchTimeStamp  by  longPreference("RBL_LAST_TOUCH_TIME_STAMP")
    var rblLastSessionExtendedTimeStamp  by  longPreference("RBL_LAST_SESSION_EXTENDED_TIME_STAMP")

    var goldDetailsJson by  stringPreference("goldDetails")
    /**
     * Shares the stored key bureauReportDetails with myAccountBureauDetails, so writing either
     * property changes what both read.
     */
    var creditReportDetailsJson by  stringPreference("bureauReportDetails")
    var creditReportLatestJson by  stringPreference("creditReportLatest")
    /**
     * The key spelling is kept as saved, since values already written live under it.
     */
    var recentSearchesRequestDetailsJson by  stringPreference("recentSerachesRequestDetails")
    var recentSearchesDetailsJson by  stringPreference("recentSearchesDetails")
    var pastAppsDetailsJson by  stringPreference("pastAppsDetails")

    var creditCardsCachedData by  stringPreference("cc_cached_data")
    var smsPermissionAsked  by  booleanPreference("sms_permission")
    /** Whether the SMS-permission prompt may still be shown; "do not track" turns it off. */
    var showSmsPermissionPrompt by booleanPreference("show_sms_permission_prompt", true)
    var collectionLeadId  by  stringPreference("collectionleadid")
    /**
     * This key differs in its first letter from the keys around it; keep it as written, or values
     * already stored here are no longer read.
     */
    var collectionQuoteId  by  stringPreference("xollectionquoteid")
    var collectionReferenceNumber  by  stringPreference("collectionreferencenumber")
    var lastClickedMonth   by  intPreference("lastClickedMonth",-1)
    var timeStampSinceLastBureauNotification   by  longPreference("timeStampSinceLastBureauNotification")
    var ccBureauVisitId   by  stringPreference("cc_bureau_visitId")
    var ccPcoOfferCount   by  stringPreference("CC_PCO_OFFER_COUNT")
    var payitUserId   by  stringPreference("payit_userId")
    var lastSplashAnimationTime by longPreference("LAST_SPLASH_ANIMATION_TIME")
    /**
     * Defaults to 86,400,000 ms, which is 24 hours, until another gap is written.
     */
    var splashAnimationTimeGapMs by longPreference("SPLASH_ANIMATION_TIME_GAP_MS", 86400000L)
    var ratingWidgetScreen by stringPreference("RATING_WIDGET_SCREEN")
    var ratingWidgetScreenLabel by stringPreference("RATING_WIDGET_SCREEN_LABEL")
    /**
     * The key is kept as spelled so that earlier writes stay readable.
     */
    var refreshBureauAfterCrq by booleanPreference("RFFRESH_BUREAU_AFTER_CRQ")
    var bureauProfileUpdated by booleanPreference("IS_BUREAU_PROFILE_DETAILS_UPDATED")
    var bureauAcDetailsLatestJson   by stringPreference( "bureauAccountDetailsLatest")
    /**
     * Unlike the read-only JSON views above, this one also writes. The setter serializes the model
     * into bureauAcDetailsLatestJson, so a changed model is saved only when assigned back here.
     */
    var bureauAcDetailsLatest: AccountDetailsModel?
        get() {
            val json = bureauAcDetailsLatestJson
            var obj: AccountDetailsModel? = null
            if (!TextUtils.isEmpty(json)) {
                try {
                    obj = Gson().fromJson<AccountDetailsModel>(
                        json,
                        object : TypeToken<AccountDetailsModel?>() {}.getType()
                    )
                } catch (e: Exception) {
                }
            }
            return obj
        }
        set(value) {
            // Assigning null stores the text null, which the getter parses back to null.
            bureauAcDetailsLatestJson = Gson().toJson(value)
        }
    var obvidexEventTrackerJson by stringPreference("OBVIDEX_EVENTS_TRACKER")
    /**
     * Reads and writes an ObvidexEventTracker through obvidexEventTrackerJson. As with
     * bureauAcDetailsLatest, changes to a returned tracker are saved only when it is assigned
     * back.
     */
    var obvidexEventTracker: ObvidexEventTracker?
        get() {
            // Blank text, including text made only of spaces, returns null before Gson is called.
            if (obvidexEventTrackerJson.isBlank()) {
                return null
            }
            val json = obvidexEventTrackerJson
            var obj: ObvidexEventTracker? = null
            if (!TextUtils.isEmpty(json)) {
                try {
                    obj = Gson().fromJson<ObvidexEventTracker>(
                        json,
                        object : TypeToken<ObvidexEventTracker?>() {}.getType()
                    )
                } catch (e: Exception) {
                }
            }
            return obj
        }
        set(value) {
            // Serializes the whole tracker on each assignment, replacing the previous JSON.
            obvidexEventTrackerJson = Gson().toJson(value)
        }
    var lastBureauDetailFromCvms by longPreference("LAST_BUREAU_DETAIL_FROM_CVMS")
    var mfModuleEnabled by booleanPreference("MF_MODULE_ENABLED", false)
    var showSbmInBottomBar by booleanPreference("SBM_MODULE_ENABLED", false)
    var whatsAppModuleEnabled by booleanPreference("WHATSAPP_MODULE_ENABLED", false)
    var showSbmLoader by booleanPreference("SHOW_SBM_LOADER", false)
    var bureauReportDownloaded by booleanPreference("BUREAU_REPORT_DOWNLOADED", false)

    /**
     * Same key as creditReportDetailsJson: one stored value reached under two property names.
     */
    var myAccountBureauDetails  by  stringPreference("bureauReportDetails")

    var ratingWidgetConfigurationString by stringPreference("RATING_WIDGET_CONFIGURATION")
    var stepUpApplied by booleanPreference("STEP_UP_APPLIED", false)

    var fireNotiBureauWelcome by booleanPreference("FIRE_NOTI_BUREAU_WELCOME", false)
    var notifBureauWelcomeTriggered by stringPreference("NOTI_BUREAU_WELCOME_TRIGGERED")
    var visitIdTimeStamp by longPreference("VISIT_ID_STAMP")
    var solriDorImageUrl by stringPreference("DASHBOARD_BANNER_IMAGE_URL")
    var appClientId by stringPreference("APP_CLIENT_ID")
    var contractVersionIdBureauAcquisition by stringPreference("CONTRACT_VERSION_ID_BUREAU")
    var refreshUserAlertSegment by booleanPreference("REFRESH_USER_ALERT_SEGMENT", false)
    var topThreeRecentLeadDetailsJson by stringPreference("TOP_THREE_RECENT_LEAD_DETAILS")
    var topThreePastLeadDetailsJson by stringPreference("TOP_THREE_PAST_LEAD_DETAILS")
    var showRatingWidgetOnFinish by booleanPreference("IS_SHOW_RATING_WIDGET_ON_FINISH", false)
    var contractVersionIdBureauDashboard by stringPreference("CONTRACT_VERSION_ID_BUREAU_DASHBOARD")
    var contractVersionIdBureauMA by stringPreference("CONTRACT_VERSION_ID_BUREAU_MA")
    var contractVersionIdBureauPL by stringPreference("CONTRACT_VERSION_ID_BUREAU_PL")
    var contractVersionIdHomeTnC by stringPreference("CONTRACT_VERSION_ID_HOME_TNC")
    var contractIdSsoLogin by stringPreference("CONTRACT_ID_SSO_LOGIN")
    var isFirstScoreTrend by booleanPreference("IS_FIRST_SCORE_TREND", false)
    var keyCancelCount by intPreference("CANCEL_COUNT",0)
    /**
     * A long that reads 0 until a value is written.
     */
    var homeTnCDay by  longPreference("HOME_TNC_DAY", 0)
    var lastSeenStoryIndex by intPreference("LAST_SEEN_STORY_INDEX",0)
    var storyVersion by stringPreference("STORY_VERSION", "")

    var contractVersionIdPelravex by stringPreference("CONTRACT_VERSION_ID_PELRAVEX")
    /**
     * pelravexAccountDetails treats blank text here as no details and returns null.
     */
    var pelravexAccountDetailsJson by stringPreference("PELRAVEX_ACCOUNT_DETAIL_RESPONSE_JSON", "")
    /**
     * Read-only: parsed again from pelravexAccountDetailsJson on every access, null when the text
     * is blank or does not parse. Set the JSON property to change it.
     */
    val pelravexAccountDetails: PelravexAccountDetails?
        get() {
            if (pelravexAccountDetailsJson.isBlank()) {
                return null
            }
            val json = pelravexAccountDetailsJson
            var obj: PelravexAccountDetails? = null
            if (!TextUtils.isEmpty(json)) {
                try {
                    obj = Gson().fromJson<PelravexAccountDetails>(
                        json,
                        object : TypeToken<PelravexAccountDetails?>() {}.getType()
                    )
                } catch (e: Exception) {
                }
            }
            return obj
        }
    /**
     * Holds an epoch-day count for lastPelravexRefreshedLocalDate to read back, and is 0 until first
     * written.
     */
    var lastPelravexRefreshedDate by longPreference("LAST_PELRAVEX_REFRESHED_DATE", 0)
    /**
     * Converts the stored count with LocalDate.ofEpochDay, so the default 0 gives the epoch start
     * day and each added unit is one calendar day later. To record a date d, store d.toEpochDay().
     */
    val lastPelravexRefreshedLocalDate: LocalDate
        get() = LocalDate.ofEpochDay(lastPelravexRefreshedDate)
    var customerIdPelravex by stringPreference("CUSTOMER_ID_PELRAVEX")
    var pelravexAccessToken by stringPreference("PELRAVEX_ACCESS_TOKEN")
    var isPelravexUserCreated by booleanPreference("PELRAVEX_USER_CREATED", false)
    var pelravexData by stringPreference("isPelravexDataEmpty")
    var isPelravexConsentReceived by booleanPreference("isPelravexConsentReceived", false)
    var isFetchUserAccountCalledBefore by booleanPreference("isFetchUserAccountCalledBefore", false)
    var isShowNotificationPermissionBottomSheet by booleanPreference("isShowNotificationPermissionBottomSheet", true)
    var pelravexBankBalanceVisibility by booleanPreference("PELRAVEX_BANK_BALANCE_VISIBILITY", true)

    /**
     * Backing JSON for getTopBannersSequence and setTopBannersSequence. Writing it directly skips
     * Gson, so it must hold a JSON array of strings for the getter to return a list.
     */
    var topBannersSequenceStr by stringPreference("TOP_BANNERS_SEQUENCE")
}
