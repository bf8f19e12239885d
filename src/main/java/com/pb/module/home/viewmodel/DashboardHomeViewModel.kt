/*
 * Builds the home dashboard's screen state as LiveData: bottom banners, product groups and the top
 * pager banners, all read from remote config and kept only when the version code 502 falls inside
 * each item's version range. onStateChanged publishes the trimmed layouts, then attaches
 * eligibility and bureau LiveData as sources of homeProductsLiveData and pagerBannersLiveData, and
 * seeds the saved banner sequence. updateBannerList rebuilds the pager list in the order of the
 * sequence saved in AppPrefs. It reads creditProfileResponse, crossellResponse and
 * sbmTopUpEligible, and sends one banner-view event once offers have loaded. updateBannersSequence
 * inserts a step-up entry into that sequence and rebuilds on change. handleCrossellModel stores
 * the offers, updates pagerPosition, fires one-time events and rebuilds.
 */
package com.pb.module.home.viewmodel

import app.analytics.AnalyticsEventFactory
import android.app.Application
import android.provider.Settings
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import ui.helpers2.UtmTracker
import app.bureau.BureauDataManager
import app.bureau.BureauOffers
import bureau2.ResultObserver
import com.google.gson.JsonObject
import com.pb.core.analytics.constant.Product
import com.pb.core.analytics.manager.AnalyticsManager
import com.pb.core.models.AppJourneys
import com.pb.core.mvvm.viewModels.BaseVM
import com.pb.core.pukar.repository.PuckarRepository
import com.pb.core.utils.Logger
import com.pb.core.utils.capitalizeWords
import com.pb.module.obvidex.network.ObviDexRepository
import com.pb.module.common.view.model.Image
import com.pb.module.creditLine.models.StepUpPositionResponse
import com.pb.module.home.view.model.DashboardOfferApplyResponse
import com.pb.module.home.view.model.HomeBottomBanners
import com.pb.module.home.view.model.HomePagerBannerItem
import com.pb.module.home.view.model.HomeProductsObj
import com.pb.module.home.view.model.UtmData
import com.pb.module.myaccount.network.MyAccountRepository
import com.pb.util.prefs.AppPrefs
import com.pb.util.remoteConfig.AppRemoteConfig
import com.melveTix.managers.vms.VisitAllocator
import com.melveTix.modules.bureau.utils.ProductsEligibilityChecker
import com.calralia.paisabazar.calvafen.model.v1.CreditProfileResponse
import com.calralia.paisabazar.myaccount.model.offers.CrossellModel
import app.dashboard.observers.ChrToggleObserver
import app.dashboard.observers.ProductAlertSessionObserver
import app.dashboard.observers.CreditImprovementObserver
import app.dashboard.observers.HomeAndReportObserver
import app.dashboard.observers.MfToggleObserver
import app.dashboard.observers.MultiTaskObserver
import app.dashboard.observers.MultiTypeObserver
import app.dashboard.observers.RentaRiaToggleObserver
import util.DateUtils
import kotlinx.coroutines.launch
import app.observers.LiveDataObserver
import app.observers.ResultObserver2
import app.observers.UiObserver
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import utils.StringUtils
import app.analytics.AnalyticsParams
import app.session.prefs.UserPrefs
import java.util.Calendar
import java.util.UUID
import java.util.ArrayList

/**
 * Holds mutable state that the companion helper and the observers built with this instance read
 * and write, so the fields below are its shared state.
 */
class DashboardHomeViewModel(
    application: Application,
    private val myAccountRepository: MyAccountRepository,
    val puckarRepository: PuckarRepository
) : BaseVM(application), KoinComponent {

    val homeBottomBanners = MutableLiveData<HomeBottomBanners>()
    /**
     * Its value is the trimmed layout from onStateChanged, and the product toggle observers are
     * attached to it as sources.
     */
    val homeProductsLiveData = MediatorLiveData<HomeProductsObj>()
    /**
     * Assigned only in updateBannerList, and only when the new list differs from the current one.
     */
    val pagerBannersLiveData = MediatorLiveData<ArrayList<HomePagerBannerItem>>()
    /**
     * Starts at 0. handleCrossellModel replaces it with the total count of pre-approved, curated
     * and insurance offers.
     */
    val pagerPosition = MutableLiveData<Int>(0)
    var loadingState = MutableLiveData<Boolean>()
    val offerApplyResult = MutableLiveData<DashboardOfferApplyResponse>()
    /**
     * Read by updateBannerList to choose the bureau banner. While it is null, the BUREAU_BANNER
     * slot shows the type 2 "No Bureau" banner.
     */
    var creditProfileResponse: CreditProfileResponse? = null
    /**
     * Set by handleCrossellModel. Its pre-approved CC and PL offers become the type 12 and type 11
     * banners in the PCO_BANNER slot.
     */
    var crossellResponse: BureauOffers? = null
    private val eligibilityChecker: ProductsEligibilityChecker by inject()
    /**
     * Set true by handleCrossellModel before it rebuilds the banners. Banner analytics wait for
     * it.
     */
    var offersLoaded: Boolean=false
    /**
     * Keeps the banner view event to at most one send for the life of this view model.
     */
    private var analyticsSent: Boolean=false
    /**
     * Defaults to the current year. updateBannerList overwrites it with the score's lastUpdated,
     * and handleCrossellModel parses it with the pattern dd-MM-yyyy.
     */
    var reportYear: String = Calendar.getInstance().get(Calendar.YEAR).toString()
    /**
     * Defaults to false, so the SBM_TOP_UP_BANNER slot yields nothing until something sets it
     * true.
     */
    var sbmTopUpEligible: Boolean=false

    /**
     * Does nothing without internet, and userNamePresent is not read. Each call with internet
     * republishes the layouts and adds the sources again.
     */
    override fun onStateChanged(hasInternet: Boolean, userNamePresent: Boolean) {
        if (hasInternet) {

            // 502 is the app version code that the min/max version filters compare against
            val homeBottomBannersData = AppRemoteConfig.getDashboardHomeBottomBanners()
            // A max of null or 0 or below means no upper bound. For example, min 400 with max 0 is
            // kept, min 600 is dropped, and min 400 with max 501 is dropped.
            val filteredList = homeBottomBannersData.bannerList.filter { data ->
                val eligible =
                    (502 >= data.minAppversion && (data.maxAppversion == null || data.maxAppversion!! <= 0 || 502 <= data.maxAppversion!!))
                val areaspectRatio = homeBottomBannersData.bannerImageAspectRatio
                if (areaspectRatio != null) {
                    // The config-wide aspect ratio is copied onto every banner the filter visits,
                    // including the ones it drops.
                    data.backgroundAspectRatio = areaspectRatio
                }
                eligible
            }
            // The trimmed list is written back into the config object before it is published, so
            // observers never see out-of-range banners.
            homeBottomBannersData.bannerList = filteredList
            homeBottomBanners.value = homeBottomBannersData

            // The !! throws a NullPointerException if remote config returns no home layout.
            val homeLayout = AppRemoteConfig.getDashboardHomeLayout()!!

            // Only groups inside the version range get their products trimmed below. homeLayout
            // itself keeps its full group list.
            val homeProductGroupList = homeLayout.homeProductGroupList.filter { data ->
                502 >= data.minAppVersion && (data.maxAppVersion == null || data.maxAppVersion!! <= 0 || 502 <= data.maxAppVersion!!)
            }
            homeProductGroupList.forEach { data ->
                val filteredProducts = data.productsList.filter { products ->
                    val eligible =
                        502 >= products.minAppVersion && (products.maxAppVersion == null || products.maxAppVersion!! <= 0 || 502 <= products.maxAppVersion!!)
                    // These product types start hidden. Except CREDIT_LINE_V2, each gets an
                    // eligibility source in the loop below that can change its visibility.
                    val show: Boolean = when (products.product) {
                        "CREDIT_ALERT", "MF", "CHR", "SBM", "IDFC_WOW", "CREDIT_LINE_V2", "CREDIT_LINE" -> false
                        else -> true
                    }
                    // show is assigned to every product the filter checks, including those it then
                    // drops.
                    products.show = show
                    eligible
                }

                data.productsList = filteredProducts
            }

            // The layout is published before any source is attached, so the first value observers
            // get is the trimmed layout.
            homeProductsLiveData.value = homeLayout

            // eligibility sources that update the product cards
            val eligibilityChecker:ProductsEligibilityChecker by inject()
            homeProductsLiveData.addSource(
                eligibilityChecker.activeCreditLine,
                LiveDataObserver(this, 2)
            )

            // Walks the full group list of homeLayout, including groups outside the version range.
            for (data in homeLayout.homeProductGroupList) {
                // This group gets one credit-profile observer for the whole group, and its
                // products are not scanned for per-product sources.
                if (data.productGroupName == "BUREAU_CREDIT_ASSIST_AND_RECTIFICATION") {
                    homeProductsLiveData.addSource(
                        BureauDataManager.creditProfile,
                        CreditImprovementObserver(data, this, 0)
                    )

                    continue
                }
                for (products in data.productsList) {
                    when (products.product) {
                        "CHR" -> {
                            val eligibilityChecker: ProductsEligibilityChecker by inject()
                            homeProductsLiveData.addSource(
                                eligibilityChecker.bureauEligible,
                                ChrToggleObserver(products, this)
                            )
                            continue
                        }

                        "SBM" -> {
                            val eligibilityChecker: ProductsEligibilityChecker by inject()
                            homeProductsLiveData.addSource(
                                eligibilityChecker.sbmRegistered,
                                HomeAndReportObserver(products, this, 0)
                            )
                            continue
                        }

                        "IDFC_WOW" -> {
                            val eligibilityChecker: ProductsEligibilityChecker by inject()
                            homeProductsLiveData.addSource(
                                eligibilityChecker.creditLineEligible,
                                MultiTypeObserver(products, this, 0)
                            )
                            continue
                        }

                        "CREDIT_LINE" ->{
                            // A missing subProductType becomes key 0. toInt throws
                            // NumberFormatException for a non-numeric value; for example, "3"
                            // gives key 3.
                            val subProductType= products.subProductType?:"0"
                            val eligibilityChecker: ProductsEligibilityChecker by inject()
                            homeProductsLiveData.addSource(
                                eligibilityChecker.eligibilityByProduct.getOrPut(subProductType.toInt()) { MediatorLiveData() },
                            RentaRiaToggleObserver(products, this, subProductType.toInt())
                            )
                        }

                        "MF" -> {
                            val eligibilityChecker: ProductsEligibilityChecker by inject()
                            homeProductsLiveData.addSource(
                                eligibilityChecker.mfEligible,
                                MfToggleObserver(products, this, 0)
                            )
                            continue
                        }

                        "CREDIT_ALERT" -> {
                            val eligibilityChecker: ProductsEligibilityChecker by inject()
                            val finalProductList=products
                            homeProductsLiveData.addSource(
                                eligibilityChecker.bureauCheck,
                                ProductAlertSessionObserver(finalProductList, this, 0)
                            )
                            continue
                        }
                    }
                }
            }

            //slider banners
            if (AppPrefs.getTopBannersSequence().isNullOrEmpty()) {
                // The sequence is seeded from remote config only when nothing is saved yet, so a
                // saved sequence that includes a step-up entry is kept. The copy keeps later edits
                // off the remote list, and the !! throws if remote config has no sequence.
                val topBannersSequenceValue =
                    ArrayList(AppRemoteConfig.bannersSequence!!)
                AppPrefs.setTopBannersSequence(topBannersSequenceValue)
            }

            // Credit profile changes reach the pager banners through this observer.
            pagerBannersLiveData.addSource(
                BureauDataManager.creditProfile,
                ResultObserver2(this, 1)
            )

            // The check is true when the remote sequence is null or contains the entry. The source
            // is skipped only when a sequence exists without SBM_TOP_UP_BANNER.
            if (AppRemoteConfig.bannersSequence?.contains("SBM_TOP_UP_BANNER") != false) {
                pagerBannersLiveData.addSource(
                    this.eligibilityChecker.sbmCardDue,
                    UiObserver(this, 2)
                )
            }

            pagerBannersLiveData.addSource(MyAccountRepository.getStepUpBannerPosition(), ResultObserver(this, 1))

            // observeForever attaches this shared observer without a lifecycle owner.
            BureauDataManager.creditProfile.observeForever(
                MultiTaskObserver.CREDIT_PROFILE
            )

        }
    }

    /**
     * Assembles a consent JSON body: a fixed contract id and the saved home terms version, user
     * value "Y", the bureau customer id, the visit id for the HOME journey and the device
     * ANDROID_ID.
     */
    fun buildContractPayload(dpid: String?): JsonObject {
        val androidId = Settings.Secure.getString(app.contentResolver, Settings.Secure.ANDROID_ID)
        return JsonObject().apply {
            addProperty("contractId", "3166bd36-4f62-4f5f-8ad4-37b6b228af42")
            addProperty("contractVersionId", AppPrefs.contractVersionIdHomeTnC)
            addProperty("format", "TEXT")
            addProperty("productId", "1")
            addProperty("languageCode", "en")
            addProperty("userValue", "Y")
            addProperty("customerId", UserPrefs.bureauCustomerId)
            addProperty("visitId", VisitAllocator.findVisitId(AppJourneys.HOME.journey))
            addProperty("jalsaniaCookieId", androidId)
            // The device ANDROID_ID is sent both as jalsaniaCookieId and as userAgent.
            addProperty("userAgent", androidId)

            // Parsing and reformatting the constant gives its canonical lowercase form, so pageUrl
            // matches contractId. A malformed constant would throw IllegalArgumentException.
            val pageUrl = UUID.fromString("3166bd36-4f62-4f5f-8ad4-37b6b228af42").toString()
            addProperty("pageUrl", pageUrl)

            // dpid is nullable, and a null dpid is treated as empty. For
            // example, dpid null and id "cd" give "cd".
            addProperty("cookieId", (dpid ?: "") + androidId)
        }
    }

    /**
     * Removes and returns the last item with the given product, or null when none matches. For
     * example, [SBM, X, SBM] loses index 2, and the earlier SBM stays in the list.
     */
    fun removeBannerByProduct(list: MutableList<HomePagerBannerItem>, product: String): HomePagerBannerItem? {
        val index = list.indexOfLast { it.product == product }
        return if (index != -1) {
            list.removeAt(index)
        } else null
    }

    /**
     * Routes a buttonClick event under the MY_ACCOUNT product with fixed category and screen
     * names. A null action is stored as null.
     */
    fun trackButtonClick(action: String?, label: String){
        AnalyticsManager.routeEvent(AnalyticsEventFactory.create(
            Product.MY_ACCOUNT.product,
            "buttonClick",
            hashMapOf<String, Any?>().apply {
                put("category", "homepageBureauPuckar")
                put("action", action)
                put("label", label)
                put("screenName", "homePage")
                put("previousScreen", AnalyticsParams.ownerId)
            }
        ), app)
    }

    //region builds the top pager banners in the saved sequence order
    fun updateBannerList() {
        // A fresh list is built on every call, which is why the comparison near the end can skip
        // redundant updates.
        val pagerBannerList = arrayListOf<HomePagerBannerItem>()
        val offerBanners = arrayListOf<HomePagerBannerItem>()
        // When the remote flag is off or crossellResponse is null, offerBanners stays empty and
        // PCO_BANNER adds nothing.
        if(AppRemoteConfig.offerBannershow) {
            crossellResponse?.preApprovedOffers?.forEach {
                // CC maps to type 12 and PL to type 11; other short codes add no banner. The
                // analytics loop below keys on these two types.
                when (StringUtils.toShortCode(it.productType)) {
                    "CC" -> {
                        offerBanners.add(
                            HomePagerBannerItem(
                                bannerType = 12,
                                product = it.offer.productName ?: "",
                                title = it.offer.bannerTitle ?: "",
                                subtitle1 = it.offer.statement?.description
                                    ?: it.offer.statement.let { statement -> if (statement != null) statement.statementText else "" },
                                icon = Image("", it.offer.imageUrl?.renderImage, ""),
                                offerId = it.offer.offerId ?: "",
                                offerPriority = it.offer.offerPriority?.toInt() ?: 0,
                                action = it.offer.action,
                                subProductModel = it.offer
                            )
                        )
                    }

                    "PL" -> {
                        offerBanners.add(
                            HomePagerBannerItem(
                                bannerType = 11,
                                product = it.offer.productName ?: "",
                                title = it.offer.bannerTitle ?: "",
                                subtitle1 = it.offer.statement?.statementText ?: "",
                                icon = Image("", it.offer.imageUrl?.renderImage, ""),
                                offerId = it.offer.offerId ?: "",
                                offerPriority = it.offer.offerPriority?.toInt() ?: 0,
                                action = it.offer.action,
                                subProductModel = it.offer
                            )
                        )
                    }
                }
            }
        }
        val dashboardHomeTopBanners =  AppRemoteConfig.getDashboardHomeTopBanners()
        // This is the same version rule, except that maxAppversion here is not nullable.
        val dashboardHomeTopBannersList = dashboardHomeTopBanners.offerBannerList.filter { data ->
            (502 >= data.minAppversion && (data.maxAppversion <= 0 || 502 <= data.maxAppversion))
        }.toMutableList()
        // SBM and DUET banners are pulled out of the remote list first, so FIREBASE_BANNER does
        // not show them again outside their own slots.
        var sbmOfferBanner = removeBannerByProduct(dashboardHomeTopBannersList, "SBM")
        var duetOfferBanner = removeBannerByProduct(dashboardHomeTopBannersList, "DUET")

        // Apply the sequence logic from AppPrefs if it exists
        AppPrefs.getTopBannersSequence()?.let { sequence ->
            sequence.forEach { value ->
                when (value) {
                    "SBM_BANNER" -> {
                        if (sbmOfferBanner != null) {
                            pagerBannerList.add(sbmOfferBanner)
                        }
                    }
                    "DUET_BANNER" -> {
                        if (duetOfferBanner != null) {
                            pagerBannerList.add(duetOfferBanner)
                        }
                    }
                    "FIREBASE_BANNER" -> pagerBannerList.addAll(dashboardHomeTopBannersList)
                    "BUREAU_BANNER" -> {
                        // With no bureau list the banner is type 2. REPORT_RECEIVED gives type 1,
                        // NO_HIT gives type 3, and any other status falls back to type 2.
                        val bureauBanner = if (creditProfileResponse?.getBureauList().isNullOrEmpty()) {
                            HomePagerBannerItem(
                                bannerType = 2,
                                product = "BUREAU",
                                title = "No Bureau"
                            )
                        } else {
                            val score = creditProfileResponse?.latestUpdatedBureau?.response?.creditReportInformation?.score?.current?.score?.toInt()
                            val bureauType = creditProfileResponse?.latestUpdatedBureau?.calvaFenType

                            if ((creditProfileResponse?.latestUpdatedBureau?.status ?: "") == "REPORT_RECEIVED"
                            ) {
                                // The bureau image is the first config image whose name equals the
                                // bureau's calvaFenType, or null if none matches.
                                val bureauImage = AppRemoteConfig.getBureauImageList()
                                    .images.find { it.name != null && it.name == bureauType }

                                // The same creditAdvisor eligible flag is what the analytics loop
                                // below reports as lowScoreUser.
                                val (bannerTitle, cta) = if (creditProfileResponse?.latestUpdatedBureau?.creditAdvisor?.eligible == true) {
                                    "Low score means higher rejections on loans & cards" to "Know More"
                                } else {
                                    "You are eligible for exclusive cards, loans & insurance offers" to "View Offers"
                                }

                                creditProfileResponse?.latestUpdatedBureau?.response?.creditReportInformation?.score?.current?.let {
                                    // The !! throws if the current score has no lastUpdated. The
                                    // stored value is later formatted by handleCrossellModel.
                                    reportYear = it.lastUpdated!!
                                }

                                HomePagerBannerItem(
                                    bannerType = 1,
                                    product = "BUREAU",
                                    title = bannerTitle,
                                    btnText = cta,
                                    icon = bureauImage,
                                    bureauDetail = creditProfileResponse?.latestUpdatedBureau
                                )
                            } else if((creditProfileResponse?.latestUpdatedBureau?.status ?: "") == "NO_HIT") {
                                HomePagerBannerItem(
                                    bannerType = 3,
                                    product = "BUREAU",
                                    title = "No Hit Bureau"
                                )
                            }else{
                                HomePagerBannerItem(
                                    bannerType = 2,
                                    product = "BUREAU",
                                    title = "No Bureau"
                                )
                            }
                        }
                        pagerBannerList.add(bureauBanner)
                    }
                    "PCO_BANNER" -> pagerBannerList.addAll(offerBanners)
                    "SBM_TOP_UP_BANNER" -> {
                        // Type 8 top-up banner with a fixed UTM source and campaign, added only
                        // while sbmTopUpEligible is true.
                        if(sbmTopUpEligible){
                            val sdkBannerImage = Image(null, AppRemoteConfig.getAppConfig().sbmAccountHolderBannerImageUrl, null)
                            val trackerData = UtmData(utmSource = "app_android", utmCampaign = "appHomeBannerTopSbmTopup")
                            val bannerItem = HomePagerBannerItem(
                                bannerType = 8,
                                product = "SBM",
                                eventLabel = "sbmHomeSolriDorTopup",
                                background = sdkBannerImage,
                                utm = trackerData
                            )
                            pagerBannerList.add(bannerItem)
                        }
                    }
                }
            }
        }
        // ArrayList equality compares elements in order, so an identical rebuild does not emit
        // again.
        if(pagerBannersLiveData.value != pagerBannerList) pagerBannersLiveData.value = pagerBannerList
        // Fires once, and only after offers have loaded and at least one banner exists.
        if(offersLoaded && !analyticsSent && pagerBannerList.isNotEmpty()) {
            val bannerEventsMap = hashMapOf(
                "screenName" to "homePage",
                "previousScreen" to AnalyticsParams.ownerId,
                "category" to "userType",
                "action" to "viewed",
                "label" to if (AppPrefs.bureauDataAvailable) "isBureauUser" else "noBureau",
            )
            var bannerEventStr:String=""
            var noOfOffers=0
            // Each banner is handled inside its own try. A type 1 banner whose creditAdvisor
            // eligible is null throws at the !!; the error is logged, that banner adds nothing,
            // and the loop goes on.
            pagerBannerList.forEach { bannerType->
                try {
                    // The user type is prepended to bannerEventStr for a type 1 banner, so labels
                    // gathered before the bureau banner are kept. For example, banners [label
                    // "x", bureau low score, PL titled "A"] give "/x", then "lowScoreUser/x", then
                    // "lowScoreUser/x/plA".
                    if (bannerType.bannerType == 1 || bannerType.bannerType == 11 || bannerType.bannerType == 12) {
                        if(bannerType.bannerType == 1){
                            val isLowScoreUser=bannerType.bureauDetail?.creditAdvisor?.eligible
                            if (isLowScoreUser!!)
                                bannerEventStr="lowScoreUser"+bannerEventStr
                            else
                                bannerEventStr="normalScoreUser"+bannerEventStr
                        }

                        if (bannerType.bannerType == 11 || bannerType.bannerType==12) {
                            if (bannerType.bannerType == 11) {
                                bannerEventStr = bannerEventStr + "/pl" + bannerType.title
                            }
                            if (bannerType.bannerType == 12) {
                                bannerEventStr = bannerEventStr + "/cc" + bannerType.title
                            }
                            // Counts PL and CC banners; for example, two PL and one CC give
                            // hasOfferPco "yes/3".
                            noOfOffers += 1
                        }
                    }else{
                        // Other banner types add "/label" only when eventLabel is non-empty. For
                        // example, the top-up banner adds "/sbmHomeSolriDorTopup".
                        bannerType.eventLabel?.let{
                            if(it.isNotEmpty()){
                                bannerEventStr=bannerEventStr+"/"+bannerType.eventLabel
                            }
                        }
                    }
                }catch (e:Exception){
                    Logger.logTreeBroadcaster.error(e,"banner event type inner")
                }
            }

            bannerEventsMap.put("hasBanner",bannerEventStr)
            bannerEventsMap.put("hasOfferPco",if(noOfOffers>0) "yes/${noOfOffers}" else "no")
            AnalyticsManager.routeEvent(AnalyticsEventFactory.create(
                Product.MY_ACCOUNT.product,
                "virtualScreenView",
                bannerEventsMap
            ), app)
            // Marked after routing, so later rebuilds send nothing.
            analyticsSent = true
        }
    }
    //endregion

    //region inserts the step-up banner into the saved banner sequence
    fun updateBannersSequence(it: StepUpPositionResponse) {
        Logger.logTreeBroadcaster.info("Pco MSP offers response:$it")
        // Starts from a fresh copy of the remote sequence rather than the saved one, so repeated
        // calls do not stack step-up entries. The !! throws if remote config has no sequence.
        val topBannersSequenceValue = ArrayList(AppRemoteConfig.bannersSequence!!)
        // When appStepUpStatus is false, the plain remote sequence is compared with the saved one
        // and replaces it if they differ.
        if (it.appStepUpStatus) {
            var isBureau = false
            var isPhysicalApp = false
            // Stays SBM_BANNER when the positions contain neither STEPUP nor DUET.
            var stepupIndex = "SBM_BANNER"
            // walked from the end, so the earliest STEPUP/DUET entry decides the banner
            for (position in it.stepUpPosition.reversed()) {
                // For example, ["DUET","BUREAU","STEPUP"] reversed sets SBM, then isBureau, then
                // DUET, giving DUET_BANNER with isBureau true.
                when (position) {
                    "BUREAU" -> isBureau = true
                    "PA" -> isPhysicalApp = true
                    "STEPUP" -> stepupIndex = "SBM_BANNER"
                    "DUET" -> stepupIndex = "DUET_BANNER"
                }
            }

            // For example, [FIREBASE_BANNER, BUREAU_BANNER, PCO_BANNER] with both flags gets the
            // entry at index 1: [FIREBASE_BANNER, SBM_BANNER, BUREAU_BANNER, PCO_BANNER].
            if (isBureau && isPhysicalApp) {
                // If both Bureau and PA are present, place the step-up banner just before "BUREAU_BANNER"
                val bureauIndex = topBannersSequenceValue.indexOf("BUREAU_BANNER")
                // indexOf returns -1 when "BUREAU_BANNER" is absent; the step-up banner then goes
                // to the front.
                topBannersSequenceValue.add(bureauIndex.coerceAtLeast(0), stepupIndex)
            } else if (isPhysicalApp) {
                // If only PA is present, place the step-up banner just before "PCO_BANNER"
                val pcoIndex = topBannersSequenceValue.indexOf("PCO_BANNER")
                topBannersSequenceValue.add(pcoIndex.coerceAtLeast(0), stepupIndex)
            } else{
                // Otherwise place the step-up banner just after "PCO_BANNER"
                val pcoIndex = topBannersSequenceValue.indexOf("PCO_BANNER")
                // An absent PCO_BANNER gives -1 + 1 = 0, so the entry goes to the front. With [A,
                // PCO_BANNER] it goes to index 2, at the end.
                topBannersSequenceValue.add(pcoIndex + 1, stepupIndex)
            }
        }

        // List equality is element-wise, so the sequence is saved and the banners rebuilt only on
        // a real change.
        if (AppPrefs.getTopBannersSequence() != topBannersSequenceValue){
            AppPrefs.setTopBannersSequence(topBannersSequenceValue)
            updateBannerList()
        }
    }
    //endregion

    //region observer
    companion object {
        /**
         * Takes the view model explicitly. A null offer model is ignored entirely: offersLoaded
         * stays unchanged and nothing is rebuilt.
         */
        @JvmStatic
        fun handleCrossellModel(
            dependency1: DashboardHomeViewModel,
            offerResponseData: CrossellModel?
        ) {
            offerResponseData?.let {
                val response=app.bureau.BureauOffers.from(offerResponseData)
                dependency1.crossellResponse=response

                // For example, 2 pre-approved, 1 curated and 0 insurance offers give 3, which
                // becomes pagerPosition.
                val freshIndex = response.preApprovedOffers.size + response.curatedOffers.size + response.insuranceOffers.size
                val currentIndex = dependency1.pagerPosition.value

                // Assigned only on change, so observers of pagerPosition do not get a repeat of
                // the same value.
                if (currentIndex == null || currentIndex != freshIndex) {
                    dependency1.pagerPosition.value = freshIndex
                }
                // Set before the updateBannerList call at the end, so that rebuild can send the
                // banner analytics.
                dependency1.offersLoaded = true
                // one-time comm box event: report download when there are no offers, otherwise login score offer
                if (AppPrefs.fireNotiBureauWelcome){
                    dependency1.viewModelScope.launch {
                        if (freshIndex <= 0) {
                            // "No offers" here means all three offer lists are empty. The '' in
                            // the output pattern gives a literal apostrophe before the two-digit
                            // year.
                            ObviDexRepository.sendObvidexEventCapture(
                                "CREDIT_REPORT_DOWNLOAD",
                                hashMapOf(
                                    "productId" to 19,
                                    "monthYear" to DateUtils.formatDate(
                                        dependency1.reportYear,
                                        "dd-MM-yyyy",
                                        "MMM ''yy"
                                    ),
                                    "name" to UserPrefs.userName?.capitalizeWords(),
                                    "metaData" to hashMapOf(
                                        Pair("label", "CREDIT_REPORT_DOWNLOAD")
                                    )
                                )
                            )
                        } else {
                            ObviDexRepository.sendObvidexEventCapture(
                                "LOGIN_SCORE_OFFER",
                                hashMapOf(
                                    "productId" to 19,
                                    "offerAmount" to "XXXX",
                                    "metaData" to hashMapOf(
                                        Pair("label", "LOGIN_SCORE_OFFER")
                                    )
                                )
                            )
                            // Recorded only on the offers branch; the download branch leaves this
                            // value unchanged.
                            AppPrefs.notifBureauWelcomeTriggered = "LOGIN_SCORE_OFFER"
                        }
                    }
                    // Cleared right away on the calling thread, before the launched coroutine
                    // runs, so the event is launched at most once each time the flag is set.
                    AppPrefs.fireNotiBureauWelcome = false
                }

                if(UtmTracker.isTracking && AppPrefs.bureauReportType == "REPORT_RECEIVED"){
                    // Existing user with a received report and no pre-approved offers -> ONBOARDING_EXISTING_USER_NO_PRE_APPROVED onboardingExistingUserNoPreApproved1
                    val preApprovedOffers = dependency1.crossellResponse?.preApprovedOffers
                    // Unlike the earlier count, this checks pre-approved offers alone, so curated
                    // or insurance offers still take the no-pre-approved branch.
                    if(preApprovedOffers.isNullOrEmpty()){
                        dependency1.viewModelScope.launch {
                            ObviDexRepository.sendPCXEventCapture(
                                "ONBOARDING_EXISTING_USER_NO_PRE_APPROVED",
                                "onboardingExistingUserNoPreApproved1"
                            )
                        }
                    }else{
                        // Existing user with a received report and pre-approved offers -> ONBOARDING_EXISTING_USER_PRE_APPROVED onboardingExistingUserPreApproved1
                        dependency1.viewModelScope.launch {
                            ObviDexRepository.sendPCXEventCapture(
                                "ONBOARDING_EXISTING_USER_PRE_APPROVED",
                                "onboardingExistingUserPreApproved1"
                            )
                        }
                    }
                }
                // The rebuild comes last, so it sees the new crossellResponse and offersLoaded.
                dependency1.updateBannerList()
            }
        }
    }
    //endregion

}
