/*
 * Exposes the app's remote configuration as one singleton, where each setting pairs a private key
 * constant with a property delegated to stringRemoteConfig, booleanRemoteConfig or
 * longRemoteConfig, called with that key and a default. Text switches become Booleans through
 * getters that compare the raw text, ignoring case, with "yes" or "show", so any other text reads
 * as off. JSON-valued settings are either handed out as raw strings or turned into model objects
 * by functions and getters that run the private Gson helper on every call. Most of those parses
 * assert a non-null result with !!. Nothing caches a parsed result, so each read goes back to its
 * delegate.
 */
package com.pb.util.remoteConfig

import android.text.TextUtils
import app.config.bd.BdConfig
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import app.sbm.SbmConfig
import com.pb.core.updatemanager.models.UpdateConfig
import com.pb.core.utils.config.booleanRemoteConfig
import com.pb.core.utils.config.longRemoteConfig
import com.pb.core.utils.config.stringRemoteConfig
import com.pb.module.advisory.model.PaymentDialogUiModel
import com.pb.module.advisory.model.ReportExpertSessionUiModel
import com.pb.module.advisory.model.Testimonials
import com.pb.module.bureau.model.ListImages
import com.pb.module.home.view.model.HomeBannerOffers
import com.pb.module.home.view.model.HomeBottomBanners
import com.pb.module.home.view.model.HomeProductsObj
import com.pb.module.home.view.model.OfferBanners
import com.melveTix.modules.app.models.AppConfig
import com.melveTix.modules.app.models.HLConfig
import com.melveTix.modules.app.models.LottieSplash
import com.melveTix.modules.app.models.PermissionDialogConfig
import com.melveTix.modules.login.model.LoginTypeConfig
import com.calralia.base.model.RatingWidgetConfiguration
import com.calralia.paisabazar.personalloan.model.PlConfig

/**
 * A Kotlin object, so one instance exists per process. Its property initializers, including the
 * creation of every delegate, run in declaration order the first time any member is touched.
 */
object AppRemoteConfig {

    /**
     * The keys are `const`, so they are inlined at compile time. A delegate reading a key must
     * still come after the key's declaration.
     */
    private const val NO = "no"
    /**
     * YES and SHOW are the only words the string-backed switches compare against, and NO and HIDE
     * serve as their defaults. Matching ignores case, so "Yes" or "SHOW" turns a switch on, but
     * "true" or "1" does not.
     */
    private const val YES = "yes"
    private const val ENABLE_COUPLING_QUOTES = "enableCouplingQuotes"

    /**
     * Raw text behind the coupling-quotes switch. "no" is the delegate's default, so the switch
     * reads off unless the remote text spells yes.
     */
    private val enableCouplingQuotes by stringRemoteConfig(ENABLE_COUPLING_QUOTES, NO)

    /**
     * Recomputed on every read, so it follows whatever the delegate returns at that moment. For
     * example, "YES" gives true and "enabled" gives false.
     */
    val enableCouplingQuotesShow get() = YES.equals(enableCouplingQuotes, ignoreCase = true)


    private const val ENABLE_COUPLING_PCO = "enableCouplingPCO"
    /**
     * Same yes/no pattern as the coupling-quotes pair above, with its own key and a "no" default.
     */
    private val enableCouplingPCO by stringRemoteConfig(ENABLE_COUPLING_PCO, NO)

    val enableCouplingPCOShow get() = YES.equals(enableCouplingPCO, ignoreCase = true)

    /**
     * Keys for the JSON-valued entries. The matching string delegates further down pass whole JSON
     * documents as defaults, and the get functions parse them into models.
     */
    private const val CREDIT_REPORT_DIALOG_DATA = "credit_report_dialog_data"
    private const val APP_UPDATE_CONFIG = "app_update_info"

    private const val ENABLE_ACTIVE_INSIGHTS_SKIP = "enable_active_insights_skip"
    private const val ENABLE_CAS = "enableCAS"
    private const val SHOW_RATING_WIDGET = "showRatingWidget"
    private const val SHOW_SCORE_ANALYSIS = "show_score_analysis"
    private const val LOCKDOWN_REFRESH_PAUSE = "lockdown_refresh_pause"
    private const val SHOW_BIOMETRIC_LOCK = "show_biometric_lock"
    /**
     * Second flag vocabulary. A switch backed by text that defaults to HIDE turns on only when the
     * remote text equals "show" in any case.
     */
    private const val SHOW = "show"
    private const val HIDE = "hide"

    private const val IS_CC_OFFER_CASHBACK_ENABLED = "isCCOfferCashbackEnabled"
    private const val IS_PL_CASHBACK_OFFER_ENABLED = "isPlCashBackOfferEnabled"
    private const val APP_CONFIG = "app_config"
    private const val PL_CONFIG = "pl_config"
    private const val HL_CONFIG = "hl_config"
    private const val DASHBOARD_HOME_LAYOUT = "dashboard_home_layout_v2"
    private const val DASHBOARD_HOME_BANNERS_OFFER = "home_offer_banners"
    private const val DASHBOARD_HOME_TOP_BANNERS = "dashboard_home_top_banner"
    private const val DASHBOARD_HOME_BOTTOM_BANNERS = "dashboard_home_bottom_banner"
    private const val MAX_CANCEL_COUNT_RATE_US = "max_cancel_count_rate_us"
    private const val MIN_DAYS_INTERVAL_RATE_US = "max_days_interval_rate_us"
    private const val APP_BROWSING_TIME_RATE_US = "browsing_time_rate_us"
    private const val Firebase_BANNER_POSITION = "firebase_banner_position"
    private const val OFFER_BANNER_SHOW = "offer_banner_show"
    private const val HOME_BANNER_TIME_SHOW = "home_banner_timer_show"
    private const val HOME_BANNER_TIMER_TIME = "home_banner_timer_time"
    private const val SPLASH_ANIMATION_TIME_GAP_MS = "android_splash_animation_time_gap_ms"
    private const val ENABLE_MA_TAX = "enable_ma_tax"
    private const val ENABLE_NEW_HOME_SCREEN = "android_enable_new_home_screen"
    private const val IS_ALERTS_ENABLED_DOWNLOAD_REPORT = "is_credit_alerts_enabled_download_report_ui"
    private const val SBM_BOTTOM_BAR = "sbm_bottom_bar_icon"
    private const val SBM_CONFIG = "sbm_config"
    private const val PL_BANNER_IMAGE_URL = "pl_banner_image_url"
    private const val EL_BANNER_IMAGE_URL = "el_banner_image_url"
    private const val DASHBOARD_BANNER_IMAGE_URL = "dashboard_banner_image_url"
    private const val SHOW_PL_BANNER = "show_banner_on_pl"
    private const val SHOW_BANNER_ON_EL = "show_banner_on_el"
    private const val SHOW_BUREAU_LOGIN = "bureau_launch_report"
    private const val BUREAU_CAMPAIGN_SKIP = "bureau_campaign_skip"
    private const val BUREAU_DOB_CALENDER = "bureau_dob_calender"
    private const val PB_CAMPAIGN = "pb_campaign"
    private const val PB_CC_CAMPAIGN = "pb_cc_campaign"
    private const val PB_MF_CAMPAIGN = "pb_mf_campaign"
    private const val DASHBOARD_FORMAT_TAX = "dashboard_format_tax"
    private const val REFERRAL_BANNER = "referral_banner"
    private const val API_LOGGING = "api_logging"
    private const val BUREAU_POPUP = "bureau_popup"
    private const val API_PROTOCOL = "api_protocol"
    private const val BUREAU_WAR_ENABLE = "bureau_war_stage2_enable"
    private const val PT_SERVER_UP = "all_pb_pt_user"
    private const val HOME_PAGER_FORMAT_V4 = "home_pager_format_v4"
    private const val SHOW_SCREEN_LOCK = "show_screen_lock"
    private const val SHOW_BUREAU_CONSENT = "show_bureau_consent"
    private const val SHOW_BUREAU_SHORT_AUTH = "show_bureau_short_auth"
    private const val SKIP_GETTING_STARTED = "skip_getting_started"
    private const val SKIP_TEXT_STARTED = "skip_text_started"
    private const val HERO_BANNER = "hero_banner"
    private const val PB_MF_BANNER = "tax_saving_banner"
    private const val SHOW_LAP_PQ2_PROP_TYPE = "show_lap_pq2_prop_type"
    private const val IS_CHR_FREE_PLAN_ENABLED = "isChrFreePlanEnabled"
    private const val CHR_DEFAULT_MULTI_PLAN = "chrDefaultMultiPlan"
    private const val MF_QUESTION_ANSWER = "mf_question_answer"
    private const val TERM_INSURANCE_QUESTION_ANSWER = "term_insurance_question_answer"
    private const val BUREAU_T_C = "bureau_t_c"
    private const val MF_CONFIG = "mfconfig"
    /**
     * CORONA_QUOTES_LOAN is the key for two properties, covid19PlBlNotificationNoPartnerURL and
     * coronaLoansUri, so both read the same remote entry.
     */
    private const val CORONA_QUOTES_LOAN = "corona_quotes_loan"
    private const val CORONA_QUOTES_CARDS = "corona_quotes_cards"
    private const val BUREAU_IMAGES = "bureau_images"
    private const val VISIT_ID_REFRESH_TIME = "visitIdRefreshTimeMs"

    private const val LOGIN_PHONE_NO_HINT = "login_phone_no_hint"
    private const val INSURANCE_OPTIONS = "insurance_options"

    private const val HOME_SCREEN_BANNER_ID = "home_screen_banner_id"
    private const val PAYMENT_TYPE = "payment_type"

    private const val CREDIT_PLUS_LETTER_AUTHORITY = "credit_plus_letter_authority"
    private const val CC_POST_QUOTE_FLOW_JSON = "ccPostQuoteFlowJson"
    private const val CC_POST_QUOTE_FLOW = "ccPostQuoteFlow"
    private const val IS_SHOW_BUREAU_EMAIL_CONSENT = "is_show_bureau_email_consent"
    private const val TESTING_NUMBER = "testing_number"
    private const val SHOW_BANNER_ON_DASHBOARD = "bureau_dashboard_banner"
    private const val HL_PQ1_BUREAU = "HL_PQ1_BUREAU"
    private const val CONSENT_URLS = "consentURLs"
    private const val BUREAU_LANGUAGES = "bureau_languages"
    private const val CONTACT_US_INFO = "contactUsInfo"
    private const val BROWSING_TIME_FOR_RATING_WIDGET = "browsingTimeForRatingWidget"
    private const val LOGIN_TYPES_CONFIG = "login_types_config"
    private const val ENABLE_INVESTMENT_HAMBURGER = "enable_investment_hamburger"
    private const val ENABLE_NEW_SUPPORT_JOURNEY = "enableNewSupportJourney"
    private const val IS_SKIP_SHORT_AUTH_APPLY = "skipShortAuthApply"
    private const val NOTIFICATION_PERMISSION_CONFIG = "notificationPermissionConfig"
    private const val BANNERS_SEQUENCE = "homepage_top_banner_sequence"
    private const val APP_STORIES = "appStories"
    private const val BACK_DOOR = "backdoor"
    private const val SHOW_PB_PAY = "show_pb_pay_at_bottom"
    private const val REDIRECTION_IDS_TO_BYPASS_BUREAU_ONBOARDING = "redirectionIdsBureauOnboardingBypass"
    private const val IS_NEW_REWARDS_LINK = "is_new_rewards_link"
    private const val WHATSAPP_LOGIN_NUMBER = "whats_app_login_number"
    private const val REACT_DYNAMIC_FLAGS = "reactDynamicFlags"
    private const val ENABLE_SBM_FOR_ALL = "enable_sbm_for_all"
    private const val SHOW_ONLY_PCO_IN_CC = "show_only_pco_in_cc"
    private const val WHATSAPP_LOGIN_TEXT = "whats_app_login_text"
    private const val CREDIT_HEALTH_REPORT_SAMPLE = "credit_health_factors_report_sample"
    private const val TESTIMONIALS_CREDIT_HEALTH_REPORT = "testimonials_chr"
    private const val CREDIT_REPORT_EXPERT_SESSION_DIALOG_DATA = "credit_report_expert_session_dialog_data"
    private const val ENABLE_PRE_OFFER = "enable_pre_offer"
    private const val LOTTIE_SPLASH = "lottieSplash"
    private const val SBM_CONFIGURATION = "sbmReactConfiguration"
    private const val RATING_WIDGET_CONFIG = "ratingWidgetConfiguration"
    private const val SHOW_CHECK_RESOLUTION_BUTTON = "showCheckResolutionButtonAndroid"
    private const val SHOW_TERM_POPUP = "is_show_term_popup"
    private const val IS_PELRAVEX_DASHBOARD_ENABLED = "isPelravexDashboardEnabled"
    private const val IS_SHOW_PELRAVEX_PERMISSION_SCREEN = "showPelravexPermissionScreen"
    private const val IS_SHOW_ADVISORY_BANNER_ON_BUREAU = "showAdvisoryBannerOnBureau"
    private const val IS_SHOW_RECTIFICATION_BANNER_ON_BUREAU = "showRectificationBannerOnBureau"
    private const val AF_PRODUCT_REDIRECTION_MAP = "afProductRedirectionMap"

    private const val FORCE_UPDATE_VERSION = "force_update_version"
    val forceUpdateVersion: String by stringRemoteConfig(FORCE_UPDATE_VERSION, "")

    /**
     * Reads skipShortAuthApply, which is declared near the end of the object. The forward
     * reference works because a getter runs only when read, which is after the object's
     * initializer has created every delegate.
     */
    val isSkipShortAuthApply get() = YES.equals(skipShortAuthApply, ignoreCase = true)

    private const val IS_SHOW_PAYMENT_ERROR = "isPaynimoDown_android"
    /**
     * A Boolean-typed delegate, so no text comparison is needed, and false is its default.
     */
    val isShowPaymentError by booleanRemoteConfig(IS_SHOW_PAYMENT_ERROR, false)

    /**
     * The default payload holds a dismissCount and a single APP product entry with equal hard and
     * soft version numbers, all written as quoted strings. The field types of UpdateConfig decide
     * how Gson reads those strings.
     */
    private val appUpdateConfigString by stringRemoteConfig(APP_UPDATE_CONFIG, "{\"dismissCount\":\"3\",\"product\":[{\"product\":\"APP\",\"hardVersion\":\"201\",\"softVersion\":\"201\",\"title\":\"App Update Available\",\"message\":\"Update the Mobile App for best offers & a smoother experience\"}]}")
    /**
     * Parses the current text on each call, with no caching. Text that parses to null makes the !!
     * throw a NullPointerException, and malformed JSON makes Gson throw JsonSyntaxException. Each
     * later get function that ends in !! shares this behaviour.
     */
    fun getAppUpdateConfig(): UpdateConfig {
        return getObjectFromJson<UpdateConfig>(appUpdateConfigString)!!
    }

    /**
     * Handed out as text. Its default already ends in "://", so joining it directly to a host name
     * needs no extra separator.
     */
    val apiProtocol by stringRemoteConfig(API_PROTOCOL, "https://")

    private val enableNewHomePageStr by stringRemoteConfig(ENABLE_NEW_HOME_SCREEN, YES)
    /**
     * The backing text defaults to "yes". Unlike most switches here, the new home page is
     * therefore on unless the remote value holds some other text.
     */
    val enableNewHomePage get() = YES.equals(enableNewHomePageStr, true)

    val isAlertsEnabledForDownloadReport by booleanRemoteConfig(IS_ALERTS_ENABLED_DOWNLOAD_REPORT, false)

    private const val BUREAU_GENERIC_TNC = "bureau_consent_popup"
    val bureauGenericTnc by stringRemoteConfig(BUREAU_GENERIC_TNC, "")
    private const val SHOW_CARATLANE_BANNER = "show_caratlane_banner"
    val showCaratlaneBanner by booleanRemoteConfig(SHOW_CARATLANE_BANNER, false)

    /**
     * Compares against "show", not "yes", and its backing text, declared two lines below, defaults
     * to "hide". So "Show" turns it on, while "yes" leaves it off.
     */
    val isShowWhatsappBureau get() = SHOW.equals(isShowWhatsappBureauStr, true)
    private const val SHOW_WHATSAPP_BUREAU = "android_show_whatsapp_bureau"
    private val isShowWhatsappBureauStr by stringRemoteConfig(SHOW_WHATSAPP_BUREAU, HIDE)

    val isChrFreePlanEnabled by booleanRemoteConfig(IS_CHR_FREE_PLAN_ENABLED, false)

    /**
     * Raw plan name, with "basic" as the default. It is not checked against any list of known
     * plans here.
     */
    val chrDefaultMultiPlan by stringRemoteConfig(CHR_DEFAULT_MULTI_PLAN, "basic")

    /**
     * Enabled check for sbmBottomBar
     *
     * @return true if sbmBottomBar is enabled, false otherwise.
     */
    val enableBottombarSbm get() = YES.equals(sbmBottomBar, true)

    /**
     * Exposed unparsed, unlike the model-returning functions.
     */
    val appStoriesJson by stringRemoteConfig(APP_STORIES, "")

    fun getBdConfig(): BdConfig {
        // ifEmpty replaces an empty value with "{}", so Gson builds a BdConfig with unset fields
        // instead of returning null and tripping the !!. Text made only of spaces is not empty, so
        // ifEmpty passes it through unchanged. bdConfigStr is declared near the end of the object,
        // which works for the same reason as the forward reference in isSkipShortAuthApply.
        return getObjectFromJson<BdConfig>(bdConfigStr.ifEmpty { "{}" })!!
    }

    val ptServerUp by booleanRemoteConfig(PT_SERVER_UP, false)

    private val enableCasStr by stringRemoteConfig(ENABLE_CAS, HIDE)
    /**
     * Show/hide switch: on only when the remote text equals "show" in any case, and off under the
     * "hide" default.
     */
    val enableCas get() = SHOW.equals(enableCasStr, true)

    /**
     * A Boolean delegate defaulting to true, one of the few switches here that is on by default.
     */
    val pbMfBanner by booleanRemoteConfig(PB_MF_BANNER, true)


    /**
     * The rating-widget, score-analysis, biometric-lock and active-insights-skip switches below
     * all follow the show/hide pattern with HIDE as default. lockdownRefreshPause uses the yes/no
     * pattern instead.
     */
    private val showRatingWidgetStr by stringRemoteConfig(SHOW_RATING_WIDGET, HIDE)
    val showRatingWidget get() = SHOW.equals(showRatingWidgetStr, true)

    private val showScoreAnalysisStr by stringRemoteConfig(SHOW_SCORE_ANALYSIS, HIDE)
    val showScoreAnalysis get() = SHOW.equals(showScoreAnalysisStr, true)

    private val lockdownRefreshPauseStr by stringRemoteConfig(LOCKDOWN_REFRESH_PAUSE, NO)
    val lockdownRefreshPause get() = YES.equals(lockdownRefreshPauseStr, ignoreCase = true)

    private val showBiometricLockStr by stringRemoteConfig(SHOW_BIOMETRIC_LOCK, HIDE)
    val showBiometricLock get() = SHOW.equals(showBiometricLockStr, true)

    private val enableActiveInsightsSkipStr by stringRemoteConfig(ENABLE_ACTIVE_INSIGHTS_SKIP, HIDE)
    val enableActiveInsightsSkip get() = SHOW.equals(enableActiveInsightsSkipStr, true)

    val showBannerOnDashboard by booleanRemoteConfig(SHOW_BANNER_ON_DASHBOARD, false)

    /**
     * Kept as raw text. The default holds two comma-separated numbers, and nothing here splits or
     * checks them.
     */
    val hlPq1Bureau by stringRemoteConfig(HL_PQ1_BUREAU, "0,1500001")

    private val isCCOfferCashbackEnabledStr by stringRemoteConfig(IS_CC_OFFER_CASHBACK_ENABLED, NO)
    /**
     * The two cashback switches use the yes/no pattern with "no" as the default.
     */
    val isCCOfferCashbackEnabled get() = YES.equals(isCCOfferCashbackEnabledStr, true)

    private val isPLCashbackOfferEnabledStr by stringRemoteConfig(IS_PL_CASHBACK_OFFER_ENABLED, NO)
    val isPLCashbackOfferEnabled get() = YES.equals(isPLCashbackOfferEnabledStr, true)

    /**
     * Fixed at true and not backed by any key, so remote config cannot change it.
     */
    val kafkaSmsUpload = true

    /**
     * Phone number as text with a fixed default. Its format is not checked here.
     */
    val pbWhatsAPPLoginNumber by stringRemoteConfig(WHATSAPP_LOGIN_NUMBER, "9000000000")

    val isPelravexDashboardEnabled by booleanRemoteConfig(IS_PELRAVEX_DASHBOARD_ENABLED, false)

    /**
     * A yes/no switch whose backing text, declared just below, defaults to "no".
     */
    val isShowPelravexPermissionScreen get() = YES.equals(showPelravexPermissionScreen, true)

    private val showPelravexPermissionScreen by stringRemoteConfig(IS_SHOW_PELRAVEX_PERMISSION_SCREEN, NO)

    /**
     * The advisory and rectification banner switches pair a public getter with private backing
     * text declared right after it. Both default to "no".
     */
    val isShowAdvisoryBannerOnBureau get() = YES.equals(showAdvisoryBannerOnBureau, true)

    private val showAdvisoryBannerOnBureau by stringRemoteConfig(IS_SHOW_ADVISORY_BANNER_ON_BUREAU, NO)

    val isShowRectificationBannerOnBureau get() = YES.equals(showRectificationBannerOnBureau, true)

    private val showRectificationBannerOnBureau by stringRemoteConfig(IS_SHOW_RECTIFICATION_BANNER_ON_BUREAU, NO)

    private val showOnlyPcoInCCInner by stringRemoteConfig(SHOW_ONLY_PCO_IN_CC, YES)
    /**
     * The backing text defaults to "yes", so this switch stays on unless the remote text holds
     * other words.
     */
    val showOnlyPcoInCC get() = YES.equals(showOnlyPcoInCCInner, true)

    /**
     * Rate-us limits come through longRemoteConfig, with defaults of 3 and 15. No unit is stated
     * here, so callers decide how to read them.
     */
    val maxCancelCountRateUs by longRemoteConfig(MAX_CANCEL_COUNT_RATE_US, 3)
    val minDaysIntervalRateUs by longRemoteConfig(MIN_DAYS_INTERVAL_RATE_US, 15)
    /**
     * 1000 * 60 * 15 is Int arithmetic that gives 900000, well inside range. Read as milliseconds,
     * that is fifteen minutes.
     */
    val appBrowsingTimeRateUs by longRemoteConfig(APP_BROWSING_TIME_RATE_US, 1000 * 60 * 15)
    /**
     * A banner position number with a default of 2. Whether positions count from zero is up to the
     * caller.
     */
    val firebaseBannerPosition by longRemoteConfig(Firebase_BANNER_POSITION, 2)
    /**
     * Both properties are public. offerBanner hands out the raw text, and offerBannershow gives
     * its case-insensitive match against "yes", which is true under the "yes" default.
     */
    val offerBanner by stringRemoteConfig(OFFER_BANNER_SHOW, YES)
    val offerBannershow get() = YES.equals(offerBanner, ignoreCase = true)
    /**
     * Same split as offerBanner: raw text plus a Boolean getter. Here the word compared is "show",
     * which is also the default, so the timer is enabled unless the remote text differs.
     */
    val homeBannerTimeShow by stringRemoteConfig(HOME_BANNER_TIME_SHOW, SHOW)
    val homeBannerTimeEnable get() = SHOW.equals(homeBannerTimeShow, ignoreCase = true)
    val homeBannerTimerTime by longRemoteConfig(HOME_BANNER_TIMER_TIME, 5000)
    /**
     * 86400000 equals 24 * 60 * 60 * 1000, which is one day in milliseconds and matches the Ms
     * suffix in the name.
     */
    val splashAnimationTimeGapMs by longRemoteConfig(SPLASH_ANIMATION_TIME_GAP_MS, 86400000)

    val maTaxEnabled by booleanRemoteConfig(ENABLE_MA_TAX, false)

    /**
     * Backing text for enableBottombarSbm, declared above. The "no" default keeps that switch off
     * unless the remote text is yes.
     */
    private val sbmBottomBar by stringRemoteConfig(SBM_BOTTOM_BAR, NO)

    /**
     * The default turns the feature on and prefills every field except PAN. A remote value
     * replaces the whole JSON, so a field it omits takes whatever Gson leaves in that SbmConfig
     * field, not the value in this default string.
     */
    private val sbmConfigStr by stringRemoteConfig(SBM_CONFIG, "{\"isEnabled\":true,\"prefillName\":true,\"prefillEmail\":true,\"prefillDateOfBirth\":true,\"prefillPan\":false,\"prefillMobileNumber\":true}")
    fun getSbmConfig(): SbmConfig {
        return getObjectFromJson<SbmConfig>(sbmConfigStr)!!
    }

    /**
     * The tenure values arrive as quoted strings, "4" and "3". The field types of PlConfig govern
     * how Gson reads them.
     */
    private val plConfigStr by stringRemoteConfig(PL_CONFIG, "{\"loanRequestedTenurePrime\":\"4\",\"loanRequestedTenureSubPrime\":\"3\"}")
    fun getPlConfig(): PlConfig {
        return getObjectFromJson<PlConfig>(plConfigStr)!!
    }

    /**
     * Mixes yes/no text and URLs inside one JSON object. AppConfig receives those texts exactly as
     * parsed, and no yes/no comparison is applied to them here.
     */
    private val appConfigStr by stringRemoteConfig(APP_CONFIG, "{\"PLOfferClickOpenPopupByDefault\":\"yes\",\"sbmAccountHolderBannerImageUrl\":\"https://static.lendora.example/media/push/top_up_card_6.1.png\",\"enableDuetSolriDor\":\"no\",\"enableBannerSbmTopup\":\"yes\",\"enableHamburgerArticles\":\"no\",\"articlesModuleUrl\":\"https://staging-blog.lendora.example/app/demo-new-app-page/\",\"chrLandingPageVideoUrl\":\"https://static.lendora.example/media/website/chr_video_final.mp4\"}")
    fun getAppConfig(): AppConfig {
        return getObjectFromJson<AppConfig>(appConfigStr)!!
    }

    /**
     * The default groups products into four labelled sections, with many entries bounded by
     * minAppVersion and maxAppVersion, written sometimes as numbers and sometimes as quoted
     * strings. Keys with a leading underscore, such as _maxAppVersion or _imageUrl, fill a model
     * field only if a field is mapped to that exact name, because Gson skips unmatched keys. The
     * CREDIT IMPROVEMENT group has an empty productsList and carries its own version bounds.
     */
    private val dashboardHomeLayoutStr by stringRemoteConfig(
            DASHBOARD_HOME_LAYOUT,
            "{\"homeProductGroupList\":[{\"productGroupLabel\":\"CARDS & LOANS\",\"productsList\":[{\"product\":\"CC\",\"title\":\"Credit Cards\",\"minAppVersion\":0,\"maxAppVersion\":369,\"subtitle\":\"   Best Offers   \",\"subtitleConfig\":{\"subtitle\":\"   Best Offers   \",\"bgColor\":\"#19B24D\",\"bgCornerRadius\":10,\"textColor\":\"#ffffff\",\"textSize\":9}},{\"product\":\"CC\",\"title\":\"Credit Cards\",\"minAppVersion\":370,\"maxAppVersion\":1000,\"subtitle\":\"   Best Offers   \",\"subtitleConfig\":{\"subtitle\":\"   Best Offers   \",\"bgColor\":\"#19B24D\",\"bgCornerRadius\":10,\"textColor\":\"#ffffff\",\"textSize\":9},\"productVisibilityConfig\":{\"minScoreRequired\":700}},{\"product\":\"CC\",\"title\":\"Credit Cards\",\"minAppVersion\":\"0\",\"maxAppVersion\":\"1\",\"icon\":{\"resourceName\":\"ic_dash_home_cc_gift\",\"_imageUrl\":\"\"},\"subtitleConfig\":{\"subtitle\":\"ASSURED\\n₹500 CASHBACK\",\"bgColor\":\"#5739DF\",\"bgCornerRadius\":6,\"textColor\":\"#ffffff\",\"textSize\":8}},{\"product\":\"PL\",\"title\":\"Personal Loan\",\"minAppVersion\":\"130\",\"_maxAppVersion\":\"140\",\"subtitleConfig\":{\"subtitle\":\"UPTO 100%\\nCASHBACK*\",\"bgColor\":\"#5739DF\",\"bgCornerRadius\":6,\"textColor\":\"#ffffff\",\"textSize\":8}},{\"product\":\"ML\",\"title\":\"Micro Loans\\n(Under ₹50K)\",\"url\":\"https://personalloan.lendora.example/short-term-loans?utm_source=app_android\",\"subtitleConfig\":{\"subtitle\":\"Sponsored by\",\"bgColor\":\"#FFFFFF\",\"textColor\":\"#052F5F\",\"icon\":{\"_imageUrl\":\"https://lendora.example/PBHP/assets/images/partners/stash_fin.png\",\"resourceName\":\"ic_dash_stash_fin\"}}},{\"product\":\"BL\",\"title\":\"Business\\nLoan\",\"icon\":{\"resourceName\":\"ic_dash_home_bl\",\"imageUrl\":\"\"}},{\"product\":\"PLBT\",\"title\":\"Transfer\\nPersonal Loan\",\"url\":\"https://personalloan.lendora.example/personal-loan-balance-transfer?app=1\"},{\"product\":\"HL\",\"title\":\"New\\nHome Loan\",\"subtitle\":\"Starting @ 6.75%\",\"subtitleConfig\":{\"subtitle\":\"Starting @ 6.75%\",\"bgColor\":\"#19B24D\",\"bgCornerRadius\":10,\"textColor\":\"#ffffff\",\"textSize\":9}},{\"product\":\"HLBT\",\"title\":\"Transfer\\nHome Loan\",\"subtitle\":\"Starting @ 6.75%\",\"subtitleConfig\":{\"subtitle\":\"Starting @ 6.75%\",\"bgColor\":\"#19B24D\",\"bgCornerRadius\":10,\"textColor\":\"#ffffff\",\"textSize\":9}},{\"product\":\"LAP\",\"title\":\"Loan Against Property\"},{\"product\":\"GL\",\"title\":\"Gold Loan\",\"minAppVersion\":10000,\"url\":\"https://personalloan.lendora.example/gold-loan?pbMedium=organic&pbSource=homepage_icon\"},{\"product\":\"SBM\",\"title\":\"Secured\\nCredit Card\",\"subtitle\":\"Exclusive Offer\",\"minAppVersion\":285,\"maxAppVersion\":369},{\"product\":\"CREDIT_LINE\",\"title\":\"Pre-Approved Credit Line\",\"subProductType\":\"417\",\"_maxAppVersion\":10000,\"minAppVersion\":285,\"_minAppVersion\":10000,\"url\":\"https://staging-api-external.lendora.example/personal-loan/credit-line/417/\",\"subtitleConfig\":{\"subtitle\":\"Powered by\",\"bgColor\":\"#FFFFFF\",\"textColor\":\"#052F5F\",\"icon\":{\"_imageUrl\":\"https://lendora.example/PBHP/assets/images/partners/stash_fin.png\",\"resourceName\":\"ic_dash_idfc_logo\"}}},{\"product\":\"CREDIT_LINE\",\"title\":\"Credit Line\",\"subProductType\":\"434\",\"_maxAppVersion\":10000,\"minAppVersion\":285,\"url\":\"https://staging-api-external.lendora.example/personal-loan/credit-line/434/\",\"subtitleConfig\":{\"subtitle\":\"Sponsored by\",\"bgColor\":\"#FFFFFF\",\"textColor\":\"#052F5F\",\"icon\":{\"imageUrl\":\"https://i.ibb.co/s2HBxQ8/kudoslogo.png\",\"_resourceName\":\"ic_dash_idfc_logo\"}}}]},{\"productGroupLabel\":\"CREDIT IMPROVEMENT\",\"productGroupName\":\"BUREAU_CREDIT_ASSIST_AND_RECTIFICATION\",\"minAppVersion\":373,\"maxAppVersion\":1000,\"productsList\":[]},{\"productGroupLabel\":\"INSURANCE & OTHER PRODUCTS\",\"productsList\":[{\"product\":\"LI\",\"title\":\"Life\\nInsurance\",\"url\":\"https://termlife.coverly.example/?utm_source=Retainer_Lendora_HomePage&utm_medium=lendora&utm_campaign=app\",\"subtitle\":\"Covid-19 covered\",\"GaLabel\":\"liBottom\",\"subtitleConfig\":{\"subtitle\":\"Covid-19 covered\",\"bgColor\":\"#19B24D\",\"bgCornerRadius\":10}},{\"product\":\"HI\",\"title\":\"Health\\nInsurance\",\"url\":\"https://health.coverly.example/?utm_source=Lendora_Homepage&utm_medium=lendora&utm_campaign=app\",\"subtitle\":\"Covid-19 covered\",\"GaLabel\":\"hiBottom\",\"subtitleConfig\":{\"subtitle\":\"Covid-19 covered\",\"bgColor\":\"#19B24D\",\"bgCornerRadius\":10}},{\"product\":\"GRP\",\"title\":\"Guaranteed Return Plan\",\"url\":\"https://investmentplan.coverly.example/prequote-trad?utm_source=Lendora_Homepage\"},{\"product\":\"MF\",\"title\":\"Direct Mutual Funds\"},{\"product\":\"DOCPRIME\",\"title\":\"Docprime\\nHealth Locker\",\"url\":\"https://locker.docprime.com/healthLocker/login?utm_source=Lendora\",\"minAppVersion\":\"350\",\"_icon\":{\"_imageUrl\":\"https://i.ibb.co/sbPK8JC/Doc-Prime-2x.png\"},\"GaLabel\":\"docprimeIcon\"}]},{\"productGroupLabel\":\"INVESTMENTS OPTIONS\",\"productsList\":[{\"product\":\"SA\",\"title\":\"Savings Account\"},{\"product\":\"FD\",\"title\":\"Fixed Deposits\",\"url\":\"https://www.lendora.example/fixed-deposit?utm_source=app_android&source=lendora\"},{\"product\":\"DA\",\"title\":\"Free Demat\\nAccount\",\"url\":\"https://www.lendora.example/campaign/demat-account/?utm_source=app_android&source=lendora\"}]}]}"
    )
    /**
     * Unlike the other model getters, this one returns the nullable parse result without !!, so
     * callers handle null themselves. Malformed JSON still makes Gson throw.
     */
    fun getDashboardHomeLayout(): HomeProductsObj? {
        return getObjectFromJson<HomeProductsObj>(dashboardHomeLayoutStr)
    }

    /**
     * Banner entries spell their version key minAppversion, with a lower-case v. Gson matches
     * names exactly, so that key fills only a field serialized under that spelling.
     */
    private val dashboardHomeBannersOfferStr by stringRemoteConfig(
            DASHBOARD_HOME_BANNERS_OFFER,
            "{\"offerBannerList\":[{\"product\":\"WEB_REDIRECTION\",\"eventLabel\":\"eventOfferBannerMicroLoan\",\"title\":\"Refer & Win Gold up to ₹5000 !!!\",\"subtitle1\":\"Invite your friends to get their Free Credit Report NOW !\",\"subtitle2\":\"subtitle2\",\"minAppversion\":500,\"background\":{\"resourceName\":\"\",\"imageUrl\":\"https://i.picsum.photos/id/613/536/354.jpg?hmac=f8WsBPQbUfhqaTEyLASnu4NMkTbyljMVVgXlU9CNDyk\"},\"btnText\":\"Click Me\",\"btnTextColorName\":\"white\",\"btnColorName\":\"blue\",\"redirectionUrl\":\"https://google.com\",\"icon\":{\"resourceName\":\"\",\"imageUrl\":\"https://i.picsum.photos/id/419/536/354.jpg?hmac=Y6xemOYrr06vLtJ9r420XrZMuXG_nMj3nkwiKRgKiyU\"}},{\"product\":\"BUREAU\",\"minAppversion\":240,\"eventLabel\":\"eventOfferBannerCC\",\"title\":\"Credit Card Offer\",\"subtitle1\":\"Get a free credit card\",\"subtitle2\":\"Credit Cards\",\"btnTextColorName\":\"white\",\"backgroundUrl\":\"Credit Cards\",\"redirectionUrl\":\"Credit Cards\",\"icon\":{\"resourceName\":\"ic_dash_home_cc\",\"imageUrl\":\"\"}},{\"product\":\"WEB_REDIRECTION\",\"title\":\"Now Get Instant Gold Loan\",\"eventLabel\":\"Carousel_GL\",\"subtitle1\":\"• Lowest interest rate\",\"subtitle2\":\"• Highest per gram value\",\"redirectionUrl\":\"https://personalloan.lendora.example/gold-loan&pbMedium=organic&pbSource=homepage_icon\",\"btnText\":\"Apply Now\",\"btnTextColorName\":\"white\",\"minAppversion\":240,\"btnColorName\":\"orange_200\",\"icon\":{\"resourceName\":\"\",\"imageUrl\":\"https://i.ibb.co/VpdZwMH/Gold-bars-2x.png\"}}]}"
    )

    fun getDashboardHomeBannersOffer(): OfferBanners {
        return getObjectFromJson<OfferBanners>(dashboardHomeBannersOfferStr)!!
    }

    /**
     * Same entry layout as the offer banners, but parsed into HomeBannerOffers. The default's gold
     * entry adds hex colour fields such as titleColorHex, btnColorHex and btnTextColorHex.
     */
    private val dashboardHomeTopBannersStr by stringRemoteConfig(
            DASHBOARD_HOME_TOP_BANNERS,
            "{\"offerBannerList\":[{\"product\":\"WEB_REDIRECTION\",\"eventLabel\":\"eventOfferBannerMicroLoan\",\"title\":\"Refer & Win Gold up to ₹5000 !!!\",\"subtitle1\":\"Invite your friends to get their Free Credit Report NOW !\",\"subtitle2\":\"subtitle2\",\"minAppversion\":500,\"background\":{\"resourceName\":\"\",\"imageUrl\":\"https://i.picsum.photos/id/613/536/354.jpg?hmac=f8WsBPQbUfhqaTEyLASnu4NMkTbyljMVVgXlU9CNDyk\"},\"btnText\":\"Click Me\",\"btnTextColorName\":\"white\",\"btnColorName\":\"blue\",\"redirectionUrl\":\"https://google.com\",\"icon\":{\"resourceName\":\"\",\"imageUrl\":\"https://i.picsum.photos/id/419/536/354.jpg?hmac=Y6xemOYrr06vLtJ9r420XrZMuXG_nMj3nkwiKRgKiyU\"}},{\"product\":\"BUREAU\",\"minAppversion\":1000,\"eventLabel\":\"eventOfferBannerCC\",\"title\":\"Credit Card Offer\",\"subtitle1\":\"Get a free credit card\",\"subtitle2\":\"Credit Cards\",\"btnTextColorName\":\"white\",\"backgroundUrl\":\"Credit Cards\",\"redirectionUrl\":\"Credit Cards\",\"icon\":{\"resourceName\":\"ic_dash_home_cc\",\"imageUrl\":\"\"}},{\"product\":\"DG\",\"title\":\"Now Get Instant Gold Loan\",\"titleColorHex\":\"#000000\",\"subtitle1\":\"• Lowest interest rate\",\"subtitle1ColorHex\":\"#CC000000\",\"subtitle2\":\"• Highest per gram value\",\"subtitle2ColorHex\":\"#CC000000\",\"redirectionUrl\":\"https://personalloan.lendora.example/gold-loan&pbMedium=organic&pbSource=homepage_icon\",\"btnColorHex\":\"#1E1815\",\"btnText\":\"Apply Now\",\"btnTextColorHex\":\"#FFFFFF\",\"minAppversion\":240,\"icon\":{\"resourceName\":\"ic_banner_gold\",\"imageUrl\":\"\"},\"background\":{\"resourceName\":\"bg_banner_gold\",\"imageUrl\":\"\"}}]}"
    )

    fun getDashboardHomeTopBanners(): HomeBannerOffers {
        return getObjectFromJson<HomeBannerOffers>(dashboardHomeTopBannersStr)!!
    }

    /**
     * The default turns the terms notice off, with a timeDifference of 24, and lists no banners.
     */
    private val dashboardHomeBottomBannersStr by stringRemoteConfig(
            DASHBOARD_HOME_BOTTOM_BANNERS,
            "{\"bannerTitle\":\"\",\"bannerImageAspectRatio\":null,\"homePageTnC\":{\"showTnC\":false,\"timeDifference\":24},\"bannerList\":[]}"
    )
    fun getDashboardHomeBottomBanners(): HomeBottomBanners {
        return getObjectFromJson<HomeBottomBanners>(dashboardHomeBottomBannersStr)!!
    }

    private val hlConfigStr by stringRemoteConfig(HL_CONFIG, "{\"HLTitleMsg\":\"Get the best home loan offers starting @ 6.40%\"}")

    fun getHlConfig(): HLConfig {
        return getObjectFromJson<HLConfig>(hlConfigStr)!!
    }

    /**
     * From here through the bureau and campaign flags, the properties are plain Boolean or string
     * delegates with no conversion. Each one returns what its delegate yields for its key.
     */
    val showPlBanner by booleanRemoteConfig(SHOW_PL_BANNER, false)
    val plBannerImageUrl by stringRemoteConfig(PL_BANNER_IMAGE_URL, "")
    val showBannerOnEl by booleanRemoteConfig(SHOW_BANNER_ON_EL, false)
    val elBannerImageUrl by stringRemoteConfig(EL_BANNER_IMAGE_URL, "")
    /**
     * Backed by the DASHBOARD_BANNER_IMAGE_URL key.
     */
    val solriDorImageUrl by stringRemoteConfig(DASHBOARD_BANNER_IMAGE_URL, "")
    val showBureauLogin by booleanRemoteConfig(SHOW_BUREAU_LOGIN, true)
    val showBureauCampaignSkip by booleanRemoteConfig(BUREAU_CAMPAIGN_SKIP, true)
    val bureauDobCalender by booleanRemoteConfig(BUREAU_DOB_CALENDER, false)
    val pbCampaign by booleanRemoteConfig(PB_CAMPAIGN, false)
    val pbCcCampaign by booleanRemoteConfig(PB_CC_CAMPAIGN, false)
    val pbMfCampaign by booleanRemoteConfig(PB_MF_CAMPAIGN, false)
    val dashboardFormat by stringRemoteConfig(DASHBOARD_FORMAT_TAX, "")
    val referralBanner by booleanRemoteConfig(REFERRAL_BANNER, false)
    val apiLogging by booleanRemoteConfig(API_LOGGING, false)
    /**
     * The only delegate here that gets an inline key string instead of a named constant.
     */
    val hlHlbtMessage by stringRemoteConfig("hlHlbtMessage", "")

    val bureauWarEnable by booleanRemoteConfig(BUREAU_WAR_ENABLE, false)
    val showBureauBanner by booleanRemoteConfig(BUREAU_POPUP, false)
    val testingNumber by stringRemoteConfig(TESTING_NUMBER, "")

    val pagerFormat by stringRemoteConfig(HOME_PAGER_FORMAT_V4, "")

    val showScreenLock by booleanRemoteConfig(SHOW_SCREEN_LOCK, false)

    val showBureauConsent by booleanRemoteConfig(SHOW_BUREAU_CONSENT, false)

    val showBureauShortAuth by booleanRemoteConfig(SHOW_BUREAU_SHORT_AUTH, false)

    val skipGettingStarted by booleanRemoteConfig(SKIP_GETTING_STARTED, true)

    val getStartedSkipText by stringRemoteConfig(SKIP_TEXT_STARTED, "Skip")

    /**
     * Raw selector text, "none" by default.
     */
    val heroBanner by stringRemoteConfig(HERO_BANNER, "none")

    val showLapPq2PropType by booleanRemoteConfig(SHOW_LAP_PQ2_PROP_TYPE, false)

    val showLoginPhoneNoHint by booleanRemoteConfig(LOGIN_PHONE_NO_HINT, false)

    val insuranceOptions by stringRemoteConfig(INSURANCE_OPTIONS, "")

    val homeScreenBannerId by stringRemoteConfig(HOME_SCREEN_BANNER_ID, "")

    /**
     * Backing JSON for the four payment-mode functions below. They parse it as an object of
     * Boolean values keyed by cc, upi, banking and wallet.
     */
    private val paymentTypeStr by stringRemoteConfig(PAYMENT_TYPE, "")
    /**
     * Raw JSON that maps display labels to terms URLs. It is left unparsed here.
     */
    val consentUrls by stringRemoteConfig(CONSENT_URLS, "{\"Equifax\":\"https://www.lendora.example/frontview/terms_of_use_equifax.php/\",\"Cibil\":\"https://www.lendora.example/frontview/terms_of_use_cibil.php/\",\"Experian\":\"https://www.lendora.example/frontview/terms_of_use_experian.php/\",\"Highmark\":\"https://www.lendora.example/frontview/terms_of_use_highmark.php/\",\"Terms & Conditions\":\"https://myaccount.lendora.example/credit_report-terms-of-use/\",\"Lendora's Terms of Use\":\"https://www.lendora.example/terms-of-use/\",\"Privacy Policy\":\"https://www.lendora.example/privacy-policy/\",\"Credit Report Terms of Use\":\"https://creditreport.lendora.example/credit_report-terms-of-use\",\"Credit Score Terms of Use\":\"https://creditreport.lendora.example/credit_report-terms-of-use\"}")

    // A payment mode stays shown unless the payment_type config turns it off.
    fun getShowCCPayment(): Boolean {
        val paymentType = paymentTypeStr
        // Gson parses the text into HashMap<String, Boolean>. The safe call and elvis return true
        // when the parse gives null, the cc key is absent or its value is null. For example,
        // {"cc":false} hides cards, while {"upi":false} leaves cards shown. Text that is not a
        // JSON object of Booleans makes Gson throw.
        return getObjectFromJson<HashMap<String, Boolean>>(paymentType)?.get("cc") ?: true
    }

    fun getShowUpiPayment(): Boolean {
        val paymentType = paymentTypeStr
        // Same rule as getShowCCPayment, keyed on "upi".
        return getObjectFromJson<HashMap<String, Boolean>>(paymentType)?.get("upi") ?: true
    }

    fun getShowBankPayment(): Boolean {
        val paymentType = paymentTypeStr
        // The key here is "banking", not "bank". Only that exact spelling in the JSON hides bank
        // payment.
        return getObjectFromJson<HashMap<String, Boolean>>(paymentType)?.get("banking") ?: true
    }

    fun getShowWalletPayment(): Boolean {
        val paymentType = paymentTypeStr
        // Each of the four functions re-parses the whole JSON on every call, so checking all four
        // modes parses it four times.
        return getObjectFromJson<HashMap<String, Boolean>>(paymentType)?.get("wallet") ?: true
    }

    /**
     * Raw JSON whose default is a single state with index 0. It is not parsed here.
     */
    val ccPostQuoteFlowJson by stringRemoteConfig(CC_POST_QUOTE_FLOW_JSON, "{\"states\":[{\"index\":0,\"title\":\"\",\"initialState\":0}]}")

    /**
     * Text "4" by default. It is kept as a String, so any numeric use needs a conversion by the
     * caller.
     */
    val ccPostQuoteFlow: String by stringRemoteConfig(CC_POST_QUOTE_FLOW, "4")

    val showBureauEmailConsent by booleanRemoteConfig(IS_SHOW_BUREAU_EMAIL_CONSENT, false)

    /**
     * Shares its key with coronaLoansUri further down.
     */
    val covid19PlBlNotificationNoPartnerURL by stringRemoteConfig(CORONA_QUOTES_LOAN, "")

    /**
     * Large raw JSON describing navigation, action-grid and pager entries. It is exposed unparsed,
     * so its structure is enforced only by whatever reads it.
     */
    val mfMasterJson: String by stringRemoteConfig(MF_CONFIG, "{\"navigationBarData\":[{\"id\":\"1\",\"itemName\":\"Dashboard\",\"itemImage\":\"unselectedDashboard\",\"selectedImage\":\"dashboardIcon\"},{\"id\":\"2\",\"itemName\":\"Invest\",\"itemImage\":\"investIcon\",\"selectedImage\":\"selectedInvest\"},{\"id\":\"3\",\"itemName\":\"Portfolio\",\"itemImage\":\"portfolioIcon\",\"selectedImage\":\"selectedPortfolio\"},{\"id\":\"4\",\"itemName\":\"Deposit Plus\",\"itemImage\":\"depositplusIcon\",\"selectedImage\":\"selectedDeposit\"},{\"id\":\"5\",\"itemName\":\"Profile\",\"itemImage\":\"bottomTabProfileIcon\",\"selectedImage\":\"selectedProfile\"}],\"actionGridData\":[{\"id\":\"1\",\"itemName\":\"Equity Funds\",\"itemImage\":\"hybridIcon\"},{\"id\":\"2\",\"itemName\":\"Debt Funds\",\"itemImage\":\"debtIcon\"},{\"id\":\"3\",\"itemName\":\"Start a SIP\",\"itemImage\":\"sipIc\"},{\"id\":\"4\",\"itemName\":\"Large Cap\\n Funds\",\"itemImage\":\"topRatedIcon\"},{\"id\":\"6\",\"itemName\":\"Browse by\\n AMCs\",\"itemImage\":\"browseAmcIcon\"},{\"id\":\"7\",\"itemName\":\"ELSS Funds\",\"itemImage\":\"taxSaverIcon\"},{\"id\":\"8\",\"itemName\":\"Balanced\\n Funds\",\"itemImage\":\"balancedIcon\"},{\"id\":\"9\",\"itemName\":\"Liquid\\n Funds\",\"itemImage\":\"liquidIc\"},{\"id\":\"10\",\"itemName\":\"Mid Cap\\n Funds\",\"itemImage\":\"equityIcon\"},{\"id\":\"11\",\"itemName\":\"Small Cap\\n Funds\",\"itemImage\":\"smallCapIc\"},{\"id\":\"12\",\"itemName\":\"Deposit Plus\",\"itemImage\":\"dpIc\"}],\"offersPagerData\":[{\"id\":\"1\",\"itemName\":\"banner_life_cover\",\"pagerImage\":\"lifeCoverBanner\"},{\"id\":\"2\",\"itemName\":\"banner_health_insurance\",\"pagerImage\":\"healthInsuranceBanner\"},{\"id\":\"3\",\"itemName\":\"banner_american_express_membership\",\"pagerImage\":\"americanExpressBanner\"}],\"actionPagerData\":[{\"id\":\"1\",\"itemName\":\"banner_elss\",\"pagerImage\":\"elssBanner\",\"title\":\"ELSS Mutual Funds\",\"desc\":\"Save tax up to ₹ 45,000 and get investment proof instantly\",\"cta\":\"Explore Now\",\"icon\":\"icNoProcessELSS\",\"imageContainerColor\":\"rgb(248,235,212)\"},{\"id\":\"2\",\"itemName\":\"banner_dp\",\"pagerImage\":\"dpBanner\",\"title\":\"Deposit Plus\",\"desc\":\"Why keep idle money in your bank account when you can earn +4%\",\"cta\":\"Learn More\",\"icon\":\"icNoProcessDP\",\"imageContainerColor\":\"rgb(248,216,206)\"},{\"id\":\"3\",\"itemName\":\"banner_sip\",\"pagerImage\":\"sipBanner\",\"title\":\"Start a SIP with as low as ₹ 500\",\"desc\":\"Get higher returns by investing through SIP\",\"cta\":\"Invest Now\",\"icon\":\"icNoProcessSip\",\"imageContainerColor\":\"rgb(193,223,245)\"},{\"id\":\"4\",\"itemName\":\"banner_dg\",\"pagerImage\":\"dgBanner\",\"title\":\"Digital Gold\",\"desc\":\"Start Investing in 24K gold with as low Rs.100\",\"cta\":\"Explore Now\",\"icon\":\"icNoProcessDg\",\"imageContainerColor\":\"rgb(231,245,231)\",\"isHide\":\"true\"},{\"id\":\"4\",\"itemName\":\"banner_fd\",\"pagerImage\":\"fdBanner\",\"title\":\"Fixed Deposit\",\"desc\":\"Earn up to 9.11%* on your Fixed Deposit with Northwind Finance\",\"cta\":\"Explore Now\",\"icon\":\"icFdMiIdeas\",\"imageContainerColor\":\"rgb(231,245,231)\"}]}")


    fun getMfOfferQuestionAnswer(): String? {
        // Returns null when the text is "hide" in any case, or when TextUtils.isEmpty reports it
        // null or empty. Otherwise the raw text comes back unparsed. For example, "HIDE" gives
        // null, while the default list literal is returned as is.
        if (HIDE.equals(mfOfferQuestionAnswerStr, ignoreCase = true) || TextUtils.isEmpty(mfOfferQuestionAnswerStr)) return null
        return mfOfferQuestionAnswerStr
    }

    /**
     * The default is a script-style literal with unquoted keys and single-quoted values rather
     * than strict JSON. It is returned as text and never run through getObjectFromJson.
     */
    private val mfOfferQuestionAnswerStr by stringRemoteConfig(MF_QUESTION_ANSWER, "[{id:1,className:' align-self-stretch card monthlySIP',titleText:'Start a monthly SIP',infoText:'You will be investing a fixed amount every month',imgSrc:'/images/InvestmentSteps/monthlySIP.png'},{id:2,className:'align-self-stretch card one-time-investment',titleText:'Make a one-time investment',infoText:'There is a specific amount you want to invest just for now',imgSrc:'/images/InvestmentSteps/one-time-investment.png'}]")

    /**
     * The default consent text separates its clauses with "||". Nothing here splits it.
     */
    val bureauTnC by stringRemoteConfig(BUREAU_T_C, "I have read and agreed to the Lendora's Terms of Use and hereby appoint Lendora as my authorised representative to receive my credit information from Cibil/ Equifax/ Experian/ Highmark (bureau).|| I hereby unconditionally consent to and instruct bureau to provide my credit information to me and Lendora on a month to month basis. I understand that I shall have the option to opt out/unsubscribe from the service. By submitting this form, you hereby authorize Lendora to do all of the following in connection with providing you the Services: ||1.Retain a copy of your credit information, along with the other information you have given us access to under this Authorization, for use in accordance with Credit Score Terms of Use, Lendora's Terms of Use and Privacy Policy. ||2.Verify your identity and share with our Credit bureaus required personal identifiable information about you ||3.Request and receive your Credit report, and credit score from our Credit bureaus, including but not limited to a copy of your consumer credit report and score, at any time for so long as you have not opted out or unsubscribed from this service; ||4.Share your details with bank in order assist you to rectify and remove negative observations from your credit information report and increase your chances of loan approval in future; ||5.To provide you with customized recommendations and personalized offers of the products and services of Lendora and/or its business partners; ||6.To send you information / personalized offers via email, text, call or online display or other means of delivery in Lendora's reasonable sole discretion.")

    /**
     * The default contains a real line break from the \n escape.
     */
    val whatsappLoginText by stringRemoteConfig(WHATSAPP_LOGIN_TEXT, "Hi Lendora!\nHelp me log in to my account.")

    private const val CHR_LANDING_CTA_BUTTON_TEXT = "chr_landing_cta_button_text"
    val chrLandingCtaButtonText: String by stringRemoteConfig(CHR_LANDING_CTA_BUTTON_TEXT, "Continue")


    val showCheckResolutionButton: Boolean by booleanRemoteConfig(SHOW_CHECK_RESOLUTION_BUTTON, false)

    private const val IS_ENABLE_APP_ON_BOARDING = "isEnableAppOnBoarding"

    val enableAppOnBoardingJourney: Boolean get() = YES.equals(enableAppOnBoarding, ignoreCase = true)
    /**
     * Backing text for enableAppOnBoardingJourney, declared just above. The switch is off unless
     * the text is yes.
     */
    private val enableAppOnBoarding by stringRemoteConfig(IS_ENABLE_APP_ON_BOARDING, NO)

    /**
     * The default lists the same five features for the free and premium reports. All five are
     * enabled for premium, but only the first two for free.
     */
    private val creditReportDialogDataStr by stringRemoteConfig(CREDIT_REPORT_DIALOG_DATA, "{\"title\":\"Get More From Your Credit Report\",\"subtitle\":\"Download report in 8 Regional Languages\",\"freeReportInfo\":{\"title\":\"Credit Report\",\"features\":[{\"text\":\"Credit Score\",\"enabled\":true},{\"text\":\"Account Information\",\"enabled\":true},{\"text\":\"Score Factors Insights\",\"enabled\":false},{\"text\":\"Portfolio Mix Analysis\",\"enabled\":false},{\"text\":\"Curated Recommendation\",\"enabled\":false}]},\"premiumReportInfo\":{\"title\":\"Credit Report\",\"features\":[{\"text\":\"Credit Score\",\"enabled\":true},{\"text\":\"Account Information\",\"enabled\":true},{\"text\":\"Score Factors Insights\",\"enabled\":true},{\"text\":\"Portfolio Mix Analysis\",\"enabled\":true},{\"text\":\"Curated Recommendation\",\"enabled\":true}]}}")
    fun getCreditReportPopupModel(): PaymentDialogUiModel {
        return getObjectFromJson<PaymentDialogUiModel>(creditReportDialogDataStr)!!
    }

    /**
     * The default lists six sample image URLs, parsed into ListImages, the same model that
     * getBureauImageList returns.
     */
    private val evreRoReportSampleStr by stringRemoteConfig(CREDIT_HEALTH_REPORT_SAMPLE, "{\"images\":[{\"imageUrl\":\"https://static.lendora.example/media/samples/chr_sample_report_1.png\"},{\"imageUrl\":\"https://static.lendora.example/media/samples/chr_sample_report_2.png\"},{\"imageUrl\":\"https://static.lendora.example/media/samples/chr_sample_report_3.png\"},{\"imageUrl\":\"https://static.lendora.example/media/samples/chr_sample_report_4.png\"},{\"imageUrl\":\"https://static.lendora.example/media/samples/chr_sample_report_5.png\"},{\"imageUrl\":\"https://static.lendora.example/media/samples/chr_sample_report_6.png\"}]}")
    fun getEvreRoReportSampleImages(): ListImages {
        return getObjectFromJson<ListImages>(evreRoReportSampleStr)!!
    }

    /**
     * The default holds five testimonial entries with star ratings written as strings. They are
     * parsed into Testimonials on every call.
     */
    private val testimonialsEvreRoReportStr by stringRemoteConfig(TESTIMONIALS_CREDIT_HEALTH_REPORT, "{\"testimonials\":[{\"title\":\"Phenomenal Service!\",\"subTitle\":\"I checked my free credit score on Lendora.example. Also, I could find out my credit score trend. They also give a number of solutions to improve your credit score for future. Great initiative!\",\"name\":\"Meera\",\"date\":\"Jan 18, 2021\",\"star\":\"4\",\"gender\":\"female\"},{\"title\":\"Help from Credit Health Report!\",\"subTitle\":\"Your health report service helped me improve my credit score by 87 points in just 90 days, helping me save 20k on my Home Loan EMI. Thank you Lendora- Credit Health Report.\",\"name\":\"Rohan\",\"date\":\"Dec 11, 2020\",\"star\":\"4\",\"gender\":\"male\"},{\"title\":\"Good Help!\",\"subTitle\":\"Wasn’t aware about loans/credit scores but saw my friend face issues in medical emergency due to no Credit History. Fortunately Lendora’s Credit Health Report helped me become loan eligible\",\"name\":\"Kabir Sethi\",\"date\":\"Jan 25, 2021\",\"star\":\"4\",\"gender\":\"male\"},{\"title\":\"Excellent Information\",\"subTitle\":\"Thank you so much, apne bhot badhiya jankari di hai. Muje credit score ke baare mein itna sab pta nhi tha, thank you so much\",\"name\":\"Priya Nair\",\"date\":\"Dec 25, 2020\",\"star\":\"4\",\"gender\":\"female\"},{\"title\":\"Credit Score increased.\",\"subTitle\":\"Didn't realise my score had dropped considerably without known reasons, your guidance on fault correction has put things on right track.\",\"name\":\"Tara\",\"date\":\"Jan 01, 2021\",\"star\":\"4\",\"gender\":\"female\"}]}")
    fun getTestimonialsEvreRoReport(): Testimonials {
        return getObjectFromJson<Testimonials>(testimonialsEvreRoReportStr)!!
    }

    val showTermPopup by booleanRemoteConfig(SHOW_TERM_POPUP, true)

    /**
     * Raw JSON of mixed Boolean, number and string flags. It is exposed unparsed, so keys such as
     * _sbmLeadOffersText reach readers untouched.
     */
    val reactDynamicFlags by stringRemoteConfig(REACT_DYNAMIC_FLAGS, "{\"showTechIssueMfPopup\":false,\"useWebKycJourneySbm\":false,\"enableCCIplFilters\":true,\"hlTitleMsg\":\"Get the best home loan offers starting @ 7.30%\",\"hlbtTitleMsg\":\"Get the best HL BT offers starting @ 7.30%\",\"sbmInterestRate\":\"6%\",\"skipSbmLandingPage\":true,\"isTwoYearFDEnabled\":false,\"isFaceMatchEnabled\":true,\"isOffersEnabled\":true,\"showCloseFdText\":true,\"isFdPlanPageOffersEnabled\":false,\"enablePlNewJourney\":true,\"enableBlNewJourney\":true,\"enableLapNewJourney\":true,\"enableSbmClickToCall\":false,\"clickToCallEnableCount\":2,\"_sbmLeadOffersText\":\"Upto 20% off on Dunzo, MakeMyTrip and FristCry.\",\"showLinkPanAdharNotification\":true,\"defaultSelectedAlertsPlan\":true,\"showCreditAlertsOnMyAccount\":false,\"enableSbmChat\":true,\"isAxiosWrapperEnabled\":true,\"isNewRectificationEnable\":false}")


    /**
     * The default lists four session features, all enabled.
     */
    private val creditExpertSessionDataStr by stringRemoteConfig(CREDIT_REPORT_EXPERT_SESSION_DIALOG_DATA, "{\"title\":\"Credit Expert Session\",\"subTitle\":\"Service Call with our Credit Expert covers\",\"features\":[{\"text\":\"How credit score impacts you\",\"enabled\":true},{\"text\":\"Actionable insights to maintain a healthy score\",\"enabled\":true},{\"text\":\"Assistance in applying for loans\",\"enabled\":true},{\"text\":\"Step-by-Step guidance in error correction\",\"enabled\":true}]}")
    fun getReportExpertSessionUiModel(): ReportExpertSessionUiModel {
        return getObjectFromJson<ReportExpertSessionUiModel>(creditExpertSessionDataStr)!!
    }


    /**
     * The default "{}" parses to a LottieSplash with unset fields rather than null, so the !! in
     * getLottieSplash holds when the default is in use.
     */
    private val lottieSplashStr by stringRemoteConfig(LOTTIE_SPLASH, "{}")
    fun getLottieSplash(): LottieSplash {
        return getObjectFromJson<LottieSplash>(lottieSplashStr)!!
    }

    /**
     * The default sets all six trigger flags to false.
     */
    private val ratingWidgetConfigurationString by stringRemoteConfig(RATING_WIDGET_CONFIG, "{\"showOnFirstTimeReportFetch\":false,\"cibilMoreThat750Download\":false,\"allScoresMoreThan750\":false,\"allScoreMoreThan700Download\":false,\"successfulTransaction\":false,\"sbmApplied\":false}")
    fun getRatingWidgetConfiguration(): RatingWidgetConfiguration {
        return getObjectFromJson<RatingWidgetConfiguration>(ratingWidgetConfigurationString)!!
    }

    /**
     * A show/hide switch whose backing text, just below, defaults to "show", so it is on unless
     * the remote text differs.
     */
    val enablePreOffer: Boolean get() = SHOW.equals(enablePreOfferStr, true)

    private val enablePreOfferStr: String by stringRemoteConfig(ENABLE_PRE_OFFER, SHOW)

    val sbmConfiguration: String by stringRemoteConfig(SBM_CONFIGURATION, "{}")

    /**
     * 240 by default. No unit is stated here, unlike the Ms-named key behind visitIdRefreshTime.
     */
    val browsingTimeForRatingWidget by longRemoteConfig(BROWSING_TIME_FOR_RATING_WIDGET, 240)

    /**
     * 30 * 60 * 1000 = 1800000, which is thirty minutes when read as milliseconds, as the key
     * visitIdRefreshTimeMs names.
     */
    val visitIdRefreshTime by longRemoteConfig(VISIT_ID_REFRESH_TIME, 30 * 60 * 1000)

    fun getBureauImageList(): ListImages {
        // Parses bureauImages, the public string declared further down, so callers can take either
        // the raw JSON or this ListImages form. Its default names four bureaus, and only the first
        // entry carries a resourceName key.
        return getObjectFromJson<ListImages>(bureauImages)!!
    }

    /**
     * Raw JSON language list. In the default only the English entry has selected set to true, and
     * the other entries carry an englishValue label.
     */
    val bureauLanguages by stringRemoteConfig(BUREAU_LANGUAGES, "{\"languages\":[{\"value\":\"English\",\"englishValue\":\"\",\"locale\":\"en\",\"selected\":true},{\"value\":\"हिंदी\",\"englishValue\":\"Hindi\",\"locale\":\"hi\",\"selected\":false},{\"value\":\"मराठी\",\"englishValue\":\"Marathi\",\"locale\":\"mr\",\"selected\":false},{\"value\":\"ಕನ್ನಡ\",\"englishValue\":\"Kannada\",\"locale\":\"kn\",\"selected\":false},{\"value\":\"తెలుగు\",\"englishValue\":\"Telugu\",\"locale\":\"te\",\"selected\":false},{\"value\":\"தமிழ்\",\"englishValue\":\"Tamil\",\"locale\":\"ta\",\"selected\":false},{\"value\":\"বাংলা\",\"englishValue\":\"Bengali\",\"locale\":\"bn\",\"selected\":false}]}")

    val coronaCardsUri by stringRemoteConfig(CORONA_QUOTES_CARDS, "")
    /**
     * Reads CORONA_QUOTES_LOAN, the same key as covid19PlBlNotificationNoPartnerURL.
     */
    val coronaLoansUri by stringRemoteConfig(CORONA_QUOTES_LOAN, "")

    val bureauImages: String by stringRemoteConfig(BUREAU_IMAGES, "{\"images\":[{\"name\":\"CIBIL\",\"imageUrl\":\"https://creditreport.lendora.example/images/cibil-logo.png\",\"resourceName\":\"\"},{\"name\":\"EXPERIAN\",\"imageUrl\":\"https://creditreport.lendora.example/images/experian-logo.png\"},{\"name\":\"EQUIFAX\",\"imageUrl\":\"https://www.lendora.example/components/images/equifax-logo-2x.png\"},{\"name\":\"HIGHMARK\",\"imageUrl\":\"https://creditreport.lendora.example/images/highmark-logo.jpg\"}]}")

    val creditPlusLetterAuthority by stringRemoteConfig(CREDIT_PLUS_LETTER_AUTHORITY, "I do hereby appoint Lendora Advisory Ltd having its registered office at Plot No. 1, Sector-1, Sample City-000000, Sample State as a facilitator for liaising with creditors, banks and other financial institutions and Credit information Companies (CICs) for aiding in resolving my outstanding dues from my negative account.\\n\\n\\n\n" +
            " In this regard I authorize Lendora Advisory Ltd to perform the following :\\n\\n\n" +
            " \\t\\u2022 To share and receive my credit report and credit score from CICs in relation to clearing of my outstanding dues from my negative account.\\n\\n\n" +
            " \\t\\u2022 To liaise with banks, creditors and other financial institutions for resolving/clearing my outstanding dues from my negative account.\\n\\n\n" +
            " \\t\\u2022 To receive any document, letters and other document from respective banks, creditors and financial institutions on my behalf and share the same with me\\n\\n\n" +
            " \\t\\u2022 To share a copy of this Letter of Authority to my creditors, banks and other financial institutions as and when required.\\n\\n\\n\n" +
            "Signed and consented by me online"
    )

    fun getLoginTypeConfig(): LoginTypeConfig {
        // Parses loginTypeConfigStr, declared just below. The line breaks in that default are JSON
        // whitespace and do not affect parsing.
        return getObjectFromJson<LoginTypeConfig>(loginTypeConfigStr)!!
    }

    /**
     * The default sets isShowFB, isShowGoogle and isShowWA to false and carries a fbAppId string.
     */
    private val loginTypeConfigStr by stringRemoteConfig(
            LOGIN_TYPES_CONFIG, "{\n" +
            "   \"isShowFB\":false,\n" +
            "   \"isShowGoogle\":false,\n" +
            "   \"isShowWA\":false,\n" +
            "   \"fbAppId\":\"YOUR_FACEBOOK_APP_ID\"\n" +
            "}"
    )

    /**
     * Raw JSON with whatsapp, phone and email blocks, each holding title, value, description and
     * link. It is not parsed here.
     */
    val contactUsInfo: String by stringRemoteConfig(
            CONTACT_US_INFO, "{\"whatsapp\":{\"title\":\"WhatsApp\",\"value\":\"800 555 0100\",\"description\":\"You can even reach out to us via WhatsApp. Our service expert team will help you with your queries\",\"link\":\"whatsapp://send?phone=+918005550100&text=''\"},\"phone\":{\"title\":\"Toll Free\",\"value\":\"1800 555 0101\",\"description\":\"Our customer service experts are here for you. Lines are open Mon-Sat from 9:30 am – 6:30 pm\",\"link\":\"tel:1800 555 0102\"},\"email\":{\"title\":\"Email\",\"value\":\"care@lendora.example\",\"description\":\"For queries related to loans, credit cards or in case of any general enquiries\",\"link\":\"care@lendora.example\"}}"
    )

    val enableNewSupportJourney: Boolean get() = YES.equals(enableNewSupportJourneyStr, ignoreCase = true)
    /**
     * Backing text for enableNewSupportJourney. With the "no" default, the journey stays off.
     */
    private val enableNewSupportJourneyStr by stringRemoteConfig(ENABLE_NEW_SUPPORT_JOURNEY, NO)

    val enableInvestmentHamburger: Boolean get() = YES.equals(investmentHamburger, true)
    private val investmentHamburger by stringRemoteConfig(ENABLE_INVESTMENT_HAMBURGER, NO)

    /**
     * Backing text for isSkipShortAuthApply near the top of the object.
     */
    private val skipShortAuthApply by stringRemoteConfig(IS_SKIP_SHORT_AUTH_APPLY, NO)

    /**
     * Parsed on every read of the property, not once. The !! throws if the text parses to null.
     */
    val notificationPermissionConfig: PermissionDialogConfig get() = getObjectFromJson<PermissionDialogConfig>(notificationPermissionObj)!!
    private val notificationPermissionObj by stringRemoteConfig(NOTIFICATION_PERMISSION_CONFIG, "{\"titleText\":\"Missing Important Updates?\",\"descText\":\"Get instantly notified for latest updates in your Credit Score & Report\",\"allowBtnText\":\"Yes, keep me Notified\",\"denyBtnText\":\"No, Thanks\"}")

    /**
     * An ordered list of banner identifiers, three in the default. Each read re-parses it, so a
     * caller that reads it repeatedly pays for a parse each time.
     */
    val bannersSequence: ArrayList<String> get() = getObjectFromJson<ArrayList<String>>(bannersSequenceStr)!!
    private val bannersSequenceStr by stringRemoteConfig(BANNERS_SEQUENCE, "[\"BUREAU_BANNER\",\"PCO_BANNER\",\"FIREBASE_BANNER\"]")

    private val redirectionIdsToBypassStr by stringRemoteConfig(REDIRECTION_IDS_TO_BYPASS_BUREAU_ONBOARDING, "[]")
    /**
     * The default "[]" parses to an empty list, which yields no bypass ids until the remote value
     * lists some.
     */
    val redirectionIdsToBypass: ArrayList<String> get() = getObjectFromJson<ArrayList<String>>(redirectionIdsToBypassStr)!!

    val enableNewRewardsLink get() = YES.equals(enableNewRewardsLinkStr, true)
    private val enableNewRewardsLinkStr by stringRemoteConfig(IS_NEW_REWARDS_LINK, NO)

    /**
     * Backing text for getBdConfig, which is declared far above. That function swaps an empty
     * value for "{}" before parsing.
     */
    private val bdConfigStr by stringRemoteConfig(BACK_DOOR, "")

    /**
     * Falls back to an empty HashMap when the parse gives null, so callers get a map rather than
     * null. With the default value, looking up "pl" gives "2001". Gson still throws on malformed
     * JSON.
     */
    val productRedirectionMap: Map<String, String> get() =
        getObjectFromJson<HashMap<String, String>>(productRedirectionMapStr) ?: HashMap()
    /**
     * The default maps lower-case product names to numeric strings. Lookups are case-sensitive, so
     * "PL" finds nothing.
     */
    private val productRedirectionMapStr by stringRemoteConfig(AF_PRODUCT_REDIRECTION_MAP, "{\"bureau\":\"5001\",\"pl\":\"2001\",\"bl\":\"6001\",\"hl\":\"8000\",\"hlbt\":\"8007\",\"lap\":\"8101\",\"myaccount\":\"1101\",\"stepup\":\"1201\",\"federal\":\"13000\"}")

    /** Parses a remote-config JSON value into T; an empty value gives null. */
    private inline fun <reified T> getObjectFromJson(json: String?): T? =
        Gson().fromJson<T>(json, object : TypeToken<T>() {}.type)
}
