/*
 * Turns a tap on a bureau offer into a chain of in-app actions. A click waits for one
 * credit-profile emission, keeps only the offer's carousel actions that are marked for the app,
 * and hands them to handleActionQueue. That method takes actions off the front of the queue one at
 * a time and routes each to navigation, a bottom sheet, or the fetch-quote or apply-quote call.
 * Both network calls first collect a visit id from VisitAllocator on the IO dispatcher and then
 * call the repository in the activity's lifecycle scope, with loadingState set true before the
 * call and false again later. creditProfile, utmInfo and parentModule are shared by all of these
 * paths, and creditProfile must be assigned by handleOfferClick before any method reads it.
 */
package com.melveTix.modules.bureau

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import com.pb.core.analytics.constant.Product
import com.pb.core.analytics.manager.AnalyticsManager
import com.pb.core.base.fragments.instanceBuilder.FragmentMode
import com.pb.core.network.ApiResult
import com.pb.core.utils.findAppCompatActivity
import com.pb.module.bureau.repository.BureauRepository
import com.pb.util.NavigationUtils
import com.pb.util.prefs.AppPrefs
import com.melveTix.managers.vms.VisitAllocator
import com.melveTix.modules.bureau.models.request.FetchQuoteRequest
import com.melveTix.reactNative.PbReactNativeEntryActivity
import com.calralia.paisabazar.calvafen.downloadReport.activity.EvreRoLandingActivity
import com.calralia.paisabazar.calvafen.model.v1.CreditProfileResponse
import com.calralia.paisabazar.calvafen.model.v1.UtmInfo
import com.calralia.paisabazar.calvafen.offer.fragment.OfferBottomSheetFragment
import com.calralia.paisabazar.calvafen.offer.fragment.PLOfferBottomSheetFragment
import com.calralia.paisabazar.myaccount.model.offers.ActionItemModel
import com.calralia.paisabazar.myaccount.model.offers.QuoteDetailModel
import com.calralia.paisabazar.myaccount.model.offers.SubProductModel
import com.calralia.paisabazar.myaccount.model.offers.quotes.Customer
import com.calralia.paisabazar.myaccount.model.offers.quotes.PayloadData
import com.calralia.paisabazar.myaccount.model.offers.quotes.QuoteApplyRequestModel
import com.calralia.paisabazar.personalloan.ui.Activity.PersonalLoanQuote
import app.credit.offers.BureauThankYouFragment
import app.credit.offers.ErrorPopUpFragment
import app.session.prefs.UserPrefs
import app.analytics.AnalyticsParams
import app.analytics.AnalyticsEventFactory
import analytics2.BureauAnalytics.BureauTracker as EventTracker
import app.bureau.BureauDataManager
import app.livedata.observeOnce
import com.melveTix.reactNative.OfferSelectionListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Handles clicks on bureau offers.
 *
 * Handles:
 * - Running the action queue of an offer
 * - Quote fetching, applying, and redirecting
 * - Navigation to the product journeys
 */
class OffersClickManager(
    val context: Context,
    val productType: String,
    val moduleName: String
) {

    // --- Supporting fields ---
    lateinit var creditProfile: CreditProfileResponse
    /**
     * Built with default values and never changed by this class. Every quote request and
     * navigation bundle below reads its fields, so they carry whatever values this object holds
     * when the click is handled.
     */
    val utmInfo: UtmInfo = UtmInfo()
    /**
     * Starts false and is set to true before each network call. It is updated with postValue
     * rather than setValue because some updates run inside collect on the IO dispatcher.
     */
    val loadingState = MutableLiveData<Boolean>(false)
    /**
     * Holds the popUp flag of the most recent click.
     */
    var redirectOnResponse = false
    var selectedOffer: SubProductModel? = null
    /**
     * Maps the caller's module name to the parent product sent with each visit-id request. Two
     * module names share "CF", and any unlisted name falls back to "HOME". For example,
     * "offersModuleCreditFactors" gives "CF".
     */
    var parentModule: String = when (moduleName) {
        "offersModuleCreditreport" -> "BUREAU"
        "offersModuleMyAccount" -> "MA"
        "offersModuleHome" -> "HOME"
        "offersModuleOffersPage" -> "OFFERS"
        "offersModuleOffersProductWise" -> "CF"
        "offersModuleCreditFactors" -> "CF"
        else -> "HOME"
    }

    /**
     * Entry point for a tap on an offer. Nothing happens until a credit profile is available.
     */
    fun handleOfferClick(offer: SubProductModel, popUp: Boolean, index: Int) {
        this.redirectOnResponse = popUp

        // If the context does not resolve to an AppCompatActivity, the click is dropped without
        // any feedback.
        val activity = context.findAppCompatActivity() ?: return

        activity.lifecycleScope.launch(Dispatchers.Main) {
            // observeOnce reacts to a single emission. Assigning creditProfile here is what makes
            // the later reads of the lateinit field valid; calling the other methods before this
            // callback runs fails at the first read.
            BureauDataManager.creditProfile.observeOnce(activity) { response ->
                creditProfile = response
                // A new deque is built for each click, so queues from earlier clicks are never
                // shared.
                val actionQueue = filterAppActions(ArrayDeque(), offer.action.carouselAction)
                handleActionQueue(activity, offer, actionQueue)
            }
        }

    }

    /** Adds the actions that are supported on the app to the queue. */
    fun filterAppActions(
        actionQueue: ArrayDeque<ActionItemModel>,
        actionList: List<ActionItemModel>
    ): ArrayDeque<ActionItemModel> {
        // Keeps the original order. An action is kept only when supportedSites is non-empty and
        // contains "APP"; a null or empty list drops it. For example, actions [A: WEB], [B: APP,
        // WEB], [C: null] leave a queue of just [B].
        for (action in actionList) {
            if (!action.supportedSites.isNullOrEmpty() && action.supportedSites?.contains("APP") == true) {
                // Appends to the deque passed in, so any entries already there stay ahead of the
                // new ones.
                actionQueue.addLast(action)
            }
        }
        // Returns the same deque instance it was given, not a copy.
        return actionQueue
    }

    // -------------------------------------------------------------------------
    // Apply quotes API
    fun callApplyQuotesApi(
        activity: AppCompatActivity,
        offer: SubProductModel,
        isRedirectToResponseUrl: Boolean
    ) {
        // Defensive guard
        if (creditProfile.getBureauList().size == 0) return

        // Only the first bureau entry is used. The size guard above ensures index 0 exists, but
        // creditProfile must already be set or the guard itself throws.
        val bucCustomerProfile = creditProfile.customerProfile
        val scoreV1 = creditProfile.getBureauList()[0].response

        // Falls back to an empty string when any link in the score chain is null.
        val score = scoreV1?.creditReportInformation?.score?.current?.score ?: ""

        // Fills one request object from three sources: the cached customer profile, the offer, and
        // utmInfo.
        val quoteApplyRequest = QuoteApplyRequestModel().apply {
            visitorId = AppPrefs.instance.visitorIdBureau
            dob = bucCustomerProfile?.dob
            employmentTypeId = bucCustomerProfile?.employmentTypeId
            monthlyIncome = bucCustomerProfile?.monthlyIncome
            customerId = bucCustomerProfile?.customerId
            cityId = bucCustomerProfile?.cityId
            pincode = bucCustomerProfile?.pincode
            this.score = score
            utmSource = utmInfo.utmSource
            utmMedium = utmInfo.utmMedium
            // utmTerm comes from the offer's segment here. The fetch-quote request uses
            // utmInfo.utmTerm instead.
            utmTerm = offer.segment
            setUtmCampaign(utmInfo.utmCampaign)
            utmContent = utmInfo.utmContent
            // When fullName is null or blank, the name is joined from its parts, and missing parts
            // become empty strings. For example, firstName "A" with a null lastName gives "A ".
            fullName = if (bucCustomerProfile?.fullName.isNullOrBlank()) {
                (bucCustomerProfile?.firstName ?: "") + " " + (bucCustomerProfile?.lastName ?: "")
            } else {
                bucCustomerProfile?.fullName
            }
            // Only employmentTypeId "1" sends the employer fields. Any other value, including
            // null, sends annualTurnover instead.
            if ("1" == bucCustomerProfile?.employmentTypeId) {
                employerId = bucCustomerProfile?.employerId
                employer = bucCustomerProfile?.employer
            } else {
                annualTurnover = bucCustomerProfile?.annualTurnover
            }
            // The mobile number and the PAN are each written to two fields. panCard falls back to
            // an empty string, while panId may stay null.
            mobile = bucCustomerProfile?.mobileNumber
            mobileNumber = bucCustomerProfile?.mobileNumber
            panId = bucCustomerProfile?.panCard
            panCard = bucCustomerProfile?.panCard ?: ""

            // Pre-approved offers send the offer id, fixed device, partner and host values, and
            // bureau details. All other offers send the partner product id and the ids taken from
            // the offer's quote.
            if (offer.isPreApprovedOffer) {
                offerId = offer.offerId
                deviceType = "app_android"
                firstName = bucCustomerProfile?.firstName
                lastName = bucCustomerProfile?.lastName
                bureauName = offer.applyDetail?.bureauName ?: ""
                bureauScore = score
                partnerId = "PAISABAZAR_PCO"
                hostId = "1"
                segmentName = offer.segment
                existingCreditCardBankIdList = offer.applyDetail?.existingCreditCardBankIdList
                email = bucCustomerProfile?.emailId
            } else {
                partnerId = offer.partnerProductId
                employmentSubTypeId = bucCustomerProfile?.employmentSubTypeId ?: ""
                emailId = bucCustomerProfile?.emailId ?: ""
                // Only the first quote in the list is read. If the list is null or empty, the
                // lead, apply and quote ids stay unset.
                offer.quoteDetails?.quoteList?.let { quoteList ->
                    val quoteDetails = quoteList.firstOrNull()
                    if (quoteDetails != null) {
                        // Once a quote exists, quoteDetails.leadId must be non-null, because !!
                        // throws otherwise.
                        leadId = offer.quoteDetails?.leadId!!
                        applyProductId = quoteDetails.partnerProductId
                        applyId = quoteDetails.partnerId
                        offer.quoteDetails?.quoteId?.let {
                            quoteId = it
                        }
                    }
                }
            }

            // For FREED_CARE this block runs after the branch above, so it replaces any bureauName
            // set there with offer.bureauName.
            if (
                "FREED_CARE" == offer.subProductType
            ) {
                userId = AppPrefs.instance.bureauCustomerProfile?.userId
                bureauName = offer.bureauName
                partnerProductId = offer.partnerProductId
            }
        }

        // Defined here but run only after a visit id arrives, because the request needs visitId
        // first. It launches on the activity's lifecycle scope, so it is cancelled if the activity
        // is destroyed.
        val quoteApplyApiCallfn: () -> Unit = {
            activity.lifecycleScope.launch {
                when (val result = BureauRepository.instance.applyOfferBSP(quoteApplyRequest)) {
                    is ApiResult.Success -> {
                        val response = result.data.response
                        if (response != null) {
                            // Opens the response URL only when the caller asked for a redirect and
                            // the URL is not blank. Analytics labels are productOfferId followed
                            // by "Success" or "Fail".
                            if (isRedirectToResponseUrl && !response.redirectUrl.isNullOrBlank()) {
                                NavigationUtils.instance.openUrl(activity, response.redirectUrl)
                            }
                            EventTracker.trackEvent(
                                context,
                                category = "Pco_Quoteapply",
                                action = "clicked",
                                label = offer.productOfferId + "Success",
                                eventName = "buttonClick"
                            )
                            // Runs only when the success response has a body. The fetch-quote path
                            // runs it on every success.
                            trackPreApprovedOffer(activity, offer)
                        }
                        // In the non-redirect case the spinner was already cleared when the visit
                        // id arrived, so only the redirect case clears it here.
                        if (isRedirectToResponseUrl) {
                            loadingState.postValue(false)
                        }
                    }

                    is ApiResult.Error -> {
                        if (isRedirectToResponseUrl) {
                            loadingState.postValue(false)
                        }
                        EventTracker.trackEvent(
                            context,
                            category = "Pco_Quoteapply",
                            action = "clicked",
                            label = offer.productOfferId + "Fail",
                            eventName = "buttonClick"
                        )
                    }
                    is ApiResult.Loading -> {}
                }
            }
        }

        // Set before the visit-id request, so the spinner covers that wait as well.
        loadingState.postValue(true)

        // The visit id is requested for offerId, or for segment when offerId is null. Each value
        // the flow emits sets visitId and sends one apply request.
        activity.lifecycleScope.launch(Dispatchers.IO) {
            VisitAllocator.generateVisitIdAsync(
                product = offer.offerId ?: offer.segment,
                utm = utmInfo,
                parentProduct = parentModule
            ).collect { visitId ->
                quoteApplyRequest.visitId = visitId
                // Without a redirect the spinner stops as soon as the visit id is known, before
                // the API replies. This lets a caller that opens its own link, as
                // APPLY_AND_REDIRECT does, go ahead without waiting.
                if (!isRedirectToResponseUrl) {
                    loadingState.postValue(false)
                }
                quoteApplyApiCallfn()
            }
        }
    }
    // -------------------------------------------------------------------------
    // Fetch quotes API
    fun callFetchQuotesApi(
        activity: AppCompatActivity,
        offer: SubProductModel,
        actionQueue: ArrayDeque<ActionItemModel>,
        additionalParams: HashMap<String, String>? = null
    ) {
        // The visitor id and user id come from app preferences, not from creditProfile.
        val fetchQuoteRequest = FetchQuoteRequest().apply {
            visitorId = AppPrefs.instance.visitorIdBureau
            userId = AppPrefs.instance.bureauCustomerProfile?.userId
        }
        val payloadData = PayloadData()

        // Builds the payload according to the sub-product type. Types that are not listed send an
        // empty PayloadData.
        when (offer.subProductType) {
            "PL" -> {
                // Bank id and loan amount are set only when the caller supplies them. The customer
                // block is added only when a cached profile exists; missing ids become empty
                // strings, and missing income or turnover get fixed fallback values.
                additionalParams?.get("salariedBankId")?.let {
                    payloadData.salaryAccountBankId = it
                }
                additionalParams?.get("loanAmount")?.let {
                    payloadData.requestedLoanAmount = it
                }
                AppPrefs.instance.bureauCustomerProfile?.let { bcp ->
                    (bcp.customerId ?: "").let { customerId ->
                        (bcp.customerProfileId ?: "").let { customerProfileId ->
                            val monthlyIncome = additionalParams?.get("monthlyIncome") ?: "52123"
                            val annualTurnover = additionalParams?.get("annualTurnover") ?: "625476"
                            fetchQuoteRequest.customer = Customer(customerId, customerProfileId, monthlyIncome, annualTurnover)
                        }
                    }
                }
            }
            "PLBL" -> {
                // PLBL also sends cityId. It is null when the key is absent, and when present it
                // must be a numeric string, because toInt throws on anything else.
                fetchQuoteRequest.cityId = additionalParams?.get("cityId")?.toInt()
                additionalParams?.get("salariedBankId")?.let {
                    payloadData.salaryAccountBankId = it
                }
                additionalParams?.get("loanAmount")?.let {
                    payloadData.requestedLoanAmount = it
                }
                AppPrefs.instance.bureauCustomerProfile?.let { bcp ->
                    (bcp.customerId ?: "").let { customerId ->
                        (bcp.customerProfileId ?: "").let { customerProfileId ->
                            val monthlyIncome = additionalParams?.get("monthlyIncome") ?: "52123"
                            val annualTurnover = additionalParams?.get("annualTurnover") ?: "625476"
                            fetchQuoteRequest.customer = Customer(customerId, customerProfileId, monthlyIncome, annualTurnover)
                        }
                    }
                }
            }

            "HLBT" -> payloadData.previousLoanInterestRate = "9"

            "PLPQ" ->
                offer.quoteDetails?.quoteList?.let {
                    // PLPQ reads index 0 directly, so a non-null quote list must be non-empty. A
                    // null element is skipped and the payload stays empty.
                    val quoteDetails = it[0]
                    if (quoteDetails != null) {
                        payloadData.requestedLoanAmount = quoteDetails.maxOfferAmt
                        payloadData.salaryAccountBankId = "999"
                        payloadData.monthlyPayingEMI = "0"
                    }
                }

            "PLBT",
            "BLBT" -> {
                // PLBT and BLBT always send the same fixed amount, bank id and EMI values.
                payloadData.requestedLoanAmount = "900000"
                payloadData.salaryAccountBankId = "3"
                payloadData.monthlyPayingEMI = "30000"
            }
        }

        val payload = HashMap<String, PayloadData>().apply {
            // The payload is normally keyed by the offer's sub-product type. For PLBL in the two
            // business-loan segments it is keyed by the productType given to the constructor
            // instead.
            if (offer.subProductType == "PLBL" && (
                        offer.segment == "BUREAU_PL_BUSINESS_LOAN_SUBPRIME" || offer.segment == "BUREAU_PL_BUSINESS_LOAN_PRIME"
                    )) {
                put(productType, payloadData)
            } else {
                put(offer.subProductType, payloadData)
            }
        }
        fetchQuoteRequest.payload = payload
        fetchQuoteRequest.offerId = offer.offerId
        fetchQuoteRequest.productOfferId = offer.productOfferId
        // One entry per bureau in the profile, in list order, so creditProfile must be set before
        // this call.
        val calvaFenTypes = ArrayList<String>()
        for (bureauDetail in creditProfile.getBureauList()) {
            calvaFenTypes.add(bureauDetail.calvaFenType)
        }
        fetchQuoteRequest.calvaFenTypes = calvaFenTypes
        fetchQuoteRequest.utmSource = utmInfo.utmSource
        fetchQuoteRequest.utmMedium = utmInfo.utmMedium
        fetchQuoteRequest.utmCampaign = utmInfo.utmCampaign
        fetchQuoteRequest.utmTerm = utmInfo.utmTerm
        fetchQuoteRequest.utmContent = utmInfo.utmContent

        // Run only once the visit id is known, the same pattern as the apply call.
        val fetchQuotesFn: () -> Unit = {
            activity.lifecycleScope.launch {
                when (val result = BureauRepository.instance.fetchQuotes(fetchQuoteRequest)) {
                    is ApiResult.Success -> {
                        val response = result.data.response
                        // Tracked on every success, even when no quotes come back.
                        trackPreApprovedOffer(activity, offer)
                        if (!response.isNullOrEmpty()) {
                            // Only the first entry of the response map is used. When there are
                            // several, which one that is depends on the map's iteration order.
                            val quoteDetailModel = response[response.keys.iterator().next()]
                            if (quoteDetailModel != null) {
                                // For the two PLBL business-loan segments, a web link is built
                                // from referenceNo and opened. Nothing happens when referenceNo is
                                // null.
                                if (offer.subProductType == "PLBL" &&
                                    (offer.segment == "BUREAU_PL_BUSINESS_LOAN_SUBPRIME" || offer.segment == "BUREAU_PL_BUSINESS_LOAN_PRIME")
                                ) {
                                    quoteDetailModel.referenceNo?.let {
                                        val deeplink =
                                            "https://loans.example/business-loan?APPReferenceToken=$it&utm_source=bureau_crosssell_app_android"
                                        NavigationUtils.instance.openUrl(activity, deeplink)
                                    }
                                } else {
                                    // A redirect URL ends the flow. Without one, the rest of the
                                    // queue continues with this quote attached, so a later PL
                                    // navigation can pass along the loan list, slider and lead id.
                                    val redirectUrl = quoteDetailModel.redirectUrl
                                    if (redirectUrl != null) {
                                        NavigationUtils.instance.openUrl(activity, redirectUrl)
                                    } else {
                                        handleActionQueue(
                                            activity = activity,
                                            offerDetails = offer,
                                            queue = actionQueue,
                                            quoteDetailModel = quoteDetailModel
                                        )
                                    }
                                }
                            }
                        } else {
                            // No quotes available
                            val bottomSheet = ErrorPopUpFragment()
                            // A null or empty response shows the error popup as a bottom sheet.
                            // commitAllowingStateLoss lets the add go through even after the
                            // activity has saved its state.
                            bottomSheet.arguments = Bundle().apply {
                                putSerializable("FRAGMENT_MODE", FragmentMode.BOTTOM_SHEET)
                                putBoolean("WRAP_DIALOG_WIDTH", false)
                            }
                            activity.supportFragmentManager.beginTransaction()
                                .add(bottomSheet, ErrorPopUpFragment::class.java.simpleName)
                                .commitAllowingStateLoss()
                        }
                        // Cleared after any success, whether or not quotes were found.
                        loadingState.postValue(false)
                    }

                    is ApiResult.Error -> {
                        // On failure only the spinner is cleared; no message is shown and the
                        // queue stops here.
                        loadingState.postValue(false)
                    }
                    is ApiResult.Loading -> {}
                }
            }
        }

        // Unlike the apply path, the spinner stays on until the fetch call returns.
        loadingState.postValue(true)

        // Each emitted visit id sets visitId and sends one fetch request.
        activity.lifecycleScope.launch(Dispatchers.IO) {
            VisitAllocator.generateVisitIdAsync(
                product = offer.offerId ?: offer.segment,
                utm = utmInfo,
                parentProduct = parentModule
            ).collect { visitId ->
                fetchQuoteRequest.visitId = visitId
                fetchQuotesFn()
            }
        }

    }

    // -------------------------------------------------------------------------
    // Helpers

    fun handleActionQueue(
        activity: AppCompatActivity,
        offerDetails: SubProductModel,
        queue: ArrayDeque<ActionItemModel>,
        quoteDetailModel: QuoteDetailModel? = null,
        extraParams: HashMap<String, String>? = null
    ) {
        // Offers whose productType is "SC" go straight to navigation, whatever the queue holds,
        // and the queue is not touched.
        if (offerDetails.productType == "SC") {
            navigateToOffer(
                activity,
                offerDetails.productType!!.uppercase(),
                offerDetails,
                null
            )
            return
        }

        // Matching is case-insensitive here, because subProductType is uppercased. These four
        // types navigate directly without taking anything from the queue.
        when (offerDetails.subProductType.uppercase()) {

            "SC",
            "CREDITADVISOR",
            "EVRERO",
            "STEPUPAPPLICATION" -> {
                navigateToOffer(
                    activity,
                    offerDetails.subProductType.uppercase(),
                    offerDetails,
                    null
                )
            }

            else -> {
                // Takes one action from the front. An empty queue ends the flow with nothing done,
                // and an unlisted action type is dropped the same way.
                val action: ActionItemModel? = if (queue.isNotEmpty()) queue.removeFirst() else null

                if (action != null) {
                    when (action.type) {

                        "APP_JOURNEY" -> {
                            // The link is read from the action now at the head of the queue, which
                            // stays queued. When there is no such link, navigation falls back to
                            // the native journey with any quote detail.
                            val url = queue.firstOrNull()?.payload?.link
                            if (url != null) NavigationUtils.instance.openUrl(activity, url) else navigateToOffer(
                                activity, offerDetails.subProductType, offerDetails, quoteDetailModel
                            )
                        }
                        "APPLY_AND_REDIRECT" -> {
                            // With no link, the apply response does the redirect. With a link, the
                            // apply request is sent without a redirect and the link opens at once,
                            // without waiting for the response.
                            when (action.payload?.link.isNullOrEmpty()) {
                                true -> callApplyQuotesApi(activity, offerDetails, isRedirectToResponseUrl = true)
                                false -> {
                                    callApplyQuotesApi(activity, offerDetails, isRedirectToResponseUrl = false)
                                    // Reached only when the link is non-empty, so the !! cannot
                                    // fail here.
                                    NavigationUtils.instance.openUrl(activity, action.payload?.link!!)
                                }
                            }

                        }

                        "REDIRECT" -> {
                            // If any APP_JOURNEY action is still queued, the native journey wins
                            // and the queue is cleared, so no further action runs. Otherwise the
                            // action's own link opens, if it has one.
                            if (queue.any { it.type == "APP_JOURNEY" }) {
                                navigateToOffer(activity, offerDetails.subProductType, offerDetails, quoteDetailModel)
                                queue.clear()
                            } else {
                                val link = action.payload?.link
                                if (link != null) {
                                    NavigationUtils.instance.openUrl(activity, link)
                                }
                            }
                        }

                        "THANKYOU_POPUP",
                        "CPP_POPUP" -> {
                            // Both popup types show the same thank-you sheet. The queue is not
                            // advanced after it.
                            val bottomSheet = BureauThankYouFragment()
                            bottomSheet.arguments = Bundle().apply {
                                putSerializable("FRAGMENT_MODE", FragmentMode.BOTTOM_SHEET)
                                putBoolean("WRAP_DIALOG_WIDTH", false)
                            }
                            activity.supportFragmentManager.beginTransaction()
                                .add(bottomSheet, BureauThankYouFragment::class.java.simpleName)
                                .commitAllowingStateLoss()
                        }

                        "GET_QUOTES",
                        "GET_QUOTES_AND_REDIRECT" -> {
                            // All three quote actions make the same call. The rest of the queue is
                            // passed along so a successful fetch without a redirect can resume it.
                            callFetchQuotesApi(activity, offerDetails, queue, extraParams)
                        }

                        "FETCH_QUOTES" -> {
                            callFetchQuotesApi(activity, offerDetails, queue, extraParams)
                        }

                        "APPLY" -> {
                            // The apply request runs asynchronously while the next action is
                            // handled at once. The recursive call does not forward
                            // quoteDetailModel or extraParams.
                            callApplyQuotesApi(activity, offerDetails, isRedirectToResponseUrl = false)
                            handleActionQueue(activity, offerDetails, queue)
                        }

                        "APPLY_AND_POPUP" -> {
                            // Reads the first bureau entry without the size check used by the
                            // apply call, so the bureau list must be non-empty. applyPopUp and
                            // imageUrl.renderImage must also be non-null.
                            val score = creditProfile.getBureauList()[0]
                                .response
                                ?.creditReportInformation
                                ?.score
                                ?.current
                                ?.score ?: ""
                            val bureauType = creditProfile.getBureauList()[0].calvaFenType

                            val bottomSheet = OfferBottomSheetFragment()
                            bottomSheet.arguments = Bundle().apply {
                                putParcelable("OFFER_DATA", offerDetails.action.applyPopUp!!)
                                putString("USER_TYPE", "RR")
                                putString("SCORE", score)
                                putString("BUREAU_TYPE", bureauType)
                                putParcelable("SUBPRODUCT_DATA", offerDetails)
                                putString("IMAGE_ICON", offerDetails.imageUrl!!.renderImage!!)
                                putSerializable("FRAGMENT_MODE", FragmentMode.BOTTOM_SHEET)
                                putBoolean("WRAP_DIALOG_WIDTH", false)
                            }
                            bottomSheet.show(activity.supportFragmentManager, "offerBottomSheetFragment")
                        }

                        "OFFER_POPUP_WINDOW" -> {
                            // The PL offer sheet opens only when more actions remain and the
                            // cached profile has employmentTypeId "1". In every other case this
                            // action does nothing.
                            if (queue.isNotEmpty()) {
                                val profile = AppPrefs.instance.bureauCustomerProfile
                                if (profile != null && profile.employmentTypeId == "1") {
                                    showPlOfferSheet(activity, offerDetails, queue)
                                }
                            }
                        }

                        "BUREAU_CREDIT_HEALTH" -> {

                        }
                    }
                }
            }
        }
    }

    /**
     * Tracks lead creation for pre-approved PL and CC offers.
     */
    fun trackPreApprovedOffer(activity: AppCompatActivity, subProductModel: SubProductModel) {

        // Offers that are not pre-approved are never tracked.
        if (!subProductModel.isPreApprovedOffer) return

        // Both values come from AnalyticsParams at the moment the event is built.
        val eventData = hashMapOf(
            "screenName" to AnalyticsParams.sessionId,
            "previousScreen" to AnalyticsParams.ownerId
        )

        // Only the "PL" and "CC" product types produce an event; any other type yields null.
        val analyticsEvent = when (subProductModel.productType) {
            "PL" -> AnalyticsEventFactory.create(Product.CONVERSION.product, "PLPA_leadcreated", eventData)
            "CC" -> AnalyticsEventFactory.create(Product.CONVERSION.product, "ccpa_leadcreated", eventData)
            else -> null
        }

        // Routed only when an event was created.
        analyticsEvent?.let { AnalyticsManager.routeEvent(it, activity) }
    }

    /**
     * Navigate user to appropriate product/module based on subProductType.
     */
    fun navigateToOffer(
        context: Context,
        subProductType: String,
        subProductModel: SubProductModel,
        quoteDetailModelResponse: QuoteDetailModel?
    ) {
        // Matching here is case-sensitive. Some callers pass the raw subProductType, so a type
        // that matches none of these labels does nothing.
        when (subProductType) {

            "PL" -> {
                // Without a quote, the loan list, slider and lead id extras are null. isSalaried
                // is added only for employmentTypeId "1".
                Intent(context, PersonalLoanQuote::class.java).apply {
                    putExtra("crossSell", "personal_loan_fragment")
                    putExtra("loanDataList", quoteDetailModelResponse?.getLoanBaseModelList())
                    putExtra("sliderDetail", quoteDetailModelResponse?.sliderDetail as Parcelable?)
                    putExtra("leadId", quoteDetailModelResponse?.leadId)
                    UserPrefs.getCustomerProfile(context)?.let {
                        if ("1" == it.employmentTypeId) {
                            putExtra("isSalaried", true)
                        }
                    }
                }.also { context.startActivity(it) }
            }

            "BL", "PLBL" -> {
                // Every UTM field is copied into the bundle, with utmTerm under two keys, and the
                // bundle is handed to the redirect along with a fixed product-type code.
                Bundle().apply {
                    putBoolean("from_bureau_cross_sell", true)
                    putString("UtmTerm", utmInfo.utmTerm)
                    putString("utm_source", utmInfo.utmSource)
                    putString("utm_medium", utmInfo.utmMedium)
                    putString("utm_campaign", utmInfo.utmCampaign)
                    putString("utm_term", utmInfo.utmTerm)
                    putString("utm_title", utmInfo.utmTitle)
                    putString("utm_name", utmInfo.utmName)
                    putString("utm_content", utmInfo.utmContent)
                    putBoolean("isFromOffer", true)
                }.also {
                    NavigationUtils.instance.redirectToProductType(context, "6001", it)
                }
            }

            "LAP" -> {
                // The lead id is added only when the offer's quote details carry one.
                Bundle().apply {
                    putBoolean("from_bureau_cross_sell", true)
                    putString("utmTermKey", utmInfo.utmTerm)
                    if (subProductModel.quoteDetails?.leadId != null) {
                        putString("leadId", subProductModel.quoteDetails?.leadId!!)
                    }
                    putString("previousScreen", AnalyticsParams.sessionId)
                }.also {
                    // The context is cast to ComponentActivity, so this branch throws
                    // ClassCastException for any other kind of context.
                    NavigationUtils.instance.navigateToProduct(context as androidx.activity.ComponentActivity, "LAP", it)
                }
            }

            "CREDITADVISOR" -> {
                // Skipped without any feedback when no activity can be found. Otherwise the React
                // Native entry screen opens for a result, on the "advisory" stack.
                context.findAppCompatActivity()?.let {
                    val intent = Intent(it, PbReactNativeEntryActivity::class.java)
                    intent.putExtras(Bundle().apply {
                        putString("REACT_NATIVE_STACK_NAME", "advisory")
                    })
                    it.startActivityForResult(intent, 10071)
                }
            }

            "EVRERO" -> {
                val bundle = Bundle().apply { putParcelable("CREDIT_HEALTH", creditProfile.evreRo!!) }
                // Precondition: evreRo must be non-null, and the context must resolve to an
                // activity.
                val host = context.findAppCompatActivity() as Activity
                host.startActivityForResult(Intent(host, EvreRoLandingActivity::class.java).putExtras(bundle), 222)
            }

            "SC", "STEPUPAPPLICATION" -> {
                // The bureau band is added only when the bureau list is non-empty, and a missing
                // score is passed as "0".
                context.findAppCompatActivity()?.let {
                    Bundle().apply {
                        putString("utmSource", utmInfo.utmSource)
                        putString("utmContent", utmInfo.utmContent)
                        creditProfile.getBureauList().firstOrNull()?.let { scoreDetails ->
                            putString(
                                "bureauBand",
                                AnalyticsParams.builder.dpdBucket(
                                    scoreDetails.response?.creditReportInformation?.score?.current?.score ?: "0",
                                    scoreDetails.calvaFenType
                                )
                            )
                        }
                        // The bundle always marks its source as "bureau" before the product
                        // navigation runs.
                        putString("pbSource", "bureau")
                    }.also { bundle ->
                        NavigationUtils.instance.navigateToProduct(it, "SBM", bundle)
                    }
                }
            }
        }
    }

    /**
     * Opens the personal loan offer selection bottom sheet,
     * and continues journey based on the selected offer.
     */
    fun showPlOfferSheet(
        activity: AppCompatActivity,
        subProductModel: SubProductModel,
        actionQueue: ArrayDeque<ActionItemModel>
    ) {
        // The sheet is built with the offer's segment as the user type. The listener is attached
        // before show, so it is in place for the first selection.
        val fragment = PLOfferBottomSheetFragment.newInstance(
            userType = subProductModel.segment
        ).apply {
            parentListener = object : OfferSelectionListener {
                override fun onOfferSelect(anyObj: AnyObj) {
                    // A personal-loan choice goes straight to the product redirect and leaves the
                    // action queue unused.
                    when (anyObj) {
                        // If PL selected → redirect
                        is SelectedOffer.PERSONALLOAN -> {
                            NavigationUtils.instance.redirectToProductType(
                                activity,
                                PostBaseData.PERSONAL_LOAN_TYPE,
                                null
                            )
                        }

                        // BL / BLBT / LAP selected → navigate + fetch quotes
                        is SelectedOffer.BUSINESSLOAN,
                        is SelectedOffer.BUSINESSLOANBT,
                        is SelectedOffer.LAP -> {
                            // The sub-product type is set on the selection's own model, which
                            // drives navigation, while the original offer is still passed as the
                            // model. requireContext needs the sheet to be attached when this runs.
                            val data = SelectData(data = anyObj)
                            when (anyObj) {

                                is SelectedOffer.BUSINESSLOAN ->
                                    data.subProdModel.subProductType = "BL"

                                is SelectedOffer.BUSINESSLOANBT ->
                                    data.subProdModel.subProductType = "BLBT"

                                is SelectedOffer.LAP -> {}
                            }

                            navigateToOffer(
                                requireContext(),
                                data.subProdModel.subProductType ?: "",
                                subProductModel,
                                null
                            )

                            // LAP only navigates. The business-loan choices also fetch quotes for
                            // the original offer and pass along the remaining queue.
                            if (anyObj !is SelectedOffer.LAP) {
                                callFetchQuotesApi(activity, subProductModel, actionQueue)
                            }
                        }
                        is SelectedOffer.ALLOFFERS -> {

                        }
                    }
                }
            }
        }
        // The sheet is added to the activity's fragment manager, not to a child fragment manager.
        fragment.show(activity.supportFragmentManager, "plOfferBottomSheetFragment")
    }

}
