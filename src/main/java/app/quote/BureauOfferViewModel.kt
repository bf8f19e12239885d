/*
 * Steps through a queue of action items for one offer. processActionQueue inspects the head item
 * without removing it: it sends an apply or fetch-quote request, with the result going to an
 * observer that holds this view model, or it posts a popup. handleNextAction removes the head,
 * acts on it by posting a popup, opening a link or publishing a redirect URL, and then hands the
 * rest of the queue back to processActionQueue. The UI learns of outcomes through
 * popUpOfferLiveData and redirectUrlLiveData.
 */
package app.quote

import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.pb.core.models.AppJourneys
import com.pb.core.mvvm.viewModels.BaseVM
import com.pb.module.bureau.repository.BureauRepository
import com.melveTix.managers.vms.VisitAllocator
import com.calralia.paisabazar.myaccount.model.offers.ActionItemModel
import com.calralia.paisabazar.myaccount.model.offers.QuoteDetailModel
import com.calralia.paisabazar.myaccount.model.offers.SubProductModel
import com.calralia.paisabazar.myaccount.model.offers.quotes.FetchQuoteRequestModel
import com.calralia.paisabazar.myaccount.model.offers.quotes.PayloadData
import com.calralia.paisabazar.myaccount.model.offers.quotes.PopUpOfferObserverModel
import com.calralia.paisabazar.myaccount.model.offers.quotes.QuoteApplyRequestModel
import app.offers.OfferCardFragment
import app.util4.CommonUtils
import app.session.prefs.UserPrefs
import util.DateUtils
import java.util.LinkedList
import java.util.Queue

class BureauOfferViewModel(application: Application, val bureauRepository: BureauRepository) : BaseVM(application) {

    val popUpOfferLiveData = MutableLiveData<PopUpOfferObserverModel?>()
    val loadingLiveData = MutableLiveData<Boolean?>()
    val redirectUrlLiveData = MutableLiveData<String?>()
    /**
     * Holds a LinkedList copy made by processActionQueue, or the caller's own queue object when
     * set by handleNextAction.
     */
    var actionQueue: Queue<ActionItemModel>? = null

    fun processActionQueue(subProductModel: SubProductModel, customerIdDefault: String?, actionQueue: Queue<ActionItemModel>?, bureauTypeDefault: String?, bureauScoreDefault: String?) {
        // The copy is taken before the empty check, so a null queue still resets this field to
        // null.
        this.actionQueue = actionQueue?.let { LinkedList(it) }
        val subName = subProductModel.subProductType
        if (actionQueue == null || actionQueue.isEmpty()) {
            return
        }
        // peek leaves the item queued; only handleNextAction removes items.
        val item = actionQueue.peek() ?: return
        // Item types not listed here cause no action.
        when (item.type) {
            "APPLY_AND_REDIRECT", "APPLY" -> {
                // The !! throws NullPointerException when no customer profile is stored.
                val profileModelMy = UserPrefs.getCustomerProfile(app)!!
                val requestModel = QuoteApplyRequestModel()
                requestModel.customerId = profileModelMy.customerId
                    requestModel.mobile = UserPrefs.getMobileNumber(app)
                    requestModel.offerId = subProductModel.offerId
                    requestModel.cityId = profileModelMy.cityId
                    requestModel.dob = DateUtils.formatDate(profileModelMy.dob, DateUtils.parseDate(profileModelMy.dob, "yyyy-MM-dd HH:mm:ss"), "yyyy-MM-dd HH:mm:ss")
                    requestModel.pincode = profileModelMy.pincode
                    requestModel.email = profileModelMy.emailId
                    requestModel.monthlyIncome = subProductModel.applyDetail?.monthlyIncome
                    requestModel.employmentTypeId = subProductModel.applyDetail?.employmentTypeId
                    requestModel.deviceType = "app_android"
                    requestModel.firstName = profileModelMy.firstName
                    requestModel.lastName = profileModelMy.lastName
                    requestModel.panId = profileModelMy.panCard
                    requestModel.bureauName = subProductModel.applyDetail?.bureauName
                    requestModel.bureauScore = bureauScoreDefault
                    requestModel.visitorId = UserPrefs.getString(app, "VISITOR_ID_BUREAU")
                    requestModel.visitId = VisitAllocator.findVisitId(AppJourneys.BUREAU.journey)
                    requestModel.partnerId = "PAISABAZAR_PCO"
                    requestModel.hostId = "1"
                requestModel.utmContent = "banner"
                // The source depends on the static OfferCardFragment.isMyAccount flag. The
                // campaign below depends on isPreApprovedOffer, whereas the fetch path always
                // sends the non-pco campaign.
                requestModel.utmSource = if (!OfferCardFragment.isMyAccount) "Pb_Budashboard_App" else "Jalsania_MyAccount_App"
                requestModel.utmMedium = "App_Pre_Approved"
                requestModel.utmCampaign = if (subProductModel.isPreApprovedOffer) "jalsania_pco" else "jalsania_non_pco"
                requestModel.utmTerm = subProductModel.segment
                requestModel.segmentName = subProductModel.segment

                val data = subProductModel.applyDetail?.existingCreditCardBankIdList
                requestModel.existingCreditCardBankIdList = data

                // observeForever is not bound to any lifecycle, and this class never removes the
                // observer.
                bureauRepository.applyOffer(requestModel).observeForever(QuoteApplyObserver(this, subProductModel, customerIdDefault, bureauTypeDefault,
                        bureauScoreDefault))
            }
            "GET_QUOTES", "FETCH_QUOTES", "GET_QUOTES_AND_REDIRECT" -> {
                val requestModel = FetchQuoteRequestModel()
                requestModel.visitorId = UserPrefs.getString(app.applicationContext, "VISITOR_ID_BUREAU")
                requestModel.visitId = VisitAllocator.findVisitId(AppJourneys.BUREAU.journey)
                requestModel.userId = customerIdDefault
                val payloadData = PayloadData()
                val payload = hashMapOf<String, PayloadData>()
                // The payload map has a single entry: an empty PayloadData keyed by the
                // sub-product type.
                payload[subName] = payloadData

                requestModel.payload = payload
                requestModel.offerId = subProductModel.offerId
                requestModel.productOfferId = subProductModel.productOfferId
                val bureauTypes = arrayListOf<String?>()
                // The list always holds exactly one entry, which may be null.
                bureauTypes.add(bureauTypeDefault)
                requestModel.calvaFenTypes = bureauTypes
                // The whole queue, head item included, is sent with the request.
                requestModel.actionQueue = actionQueue
                requestModel.utmSource = if (!OfferCardFragment.isMyAccount) "Pb_Budashboard_App" else "Jalsania_MyAccount_App"
                requestModel.utmMedium = "App_Pre_Approved"
                requestModel.utmCampaign = "jalsania_non_pco"
                requestModel.utmTerm = subProductModel.segment
                bureauRepository.createFetchQuotePostRequest(requestModel).observeForever(
                        QuoteDetailObserver(this, subProductModel, customerIdDefault,
                                bureauTypeDefault, bureauScoreDefault))
            }

            "THANKYOU_POPUP", "CPP_POPUP" -> {
                // Popups from this path carry no quote detail. setValue must run on the main
                // thread.
                popUpOfferLiveData.setValue(PopUpOfferObserverModel(item, null))
            }
        }
    }

    fun handleNextAction(displayedSubProduct: SubProductModel, customerIdDefault: String?, actionItemModels: Queue<ActionItemModel>?, bureauTypeDefault: String?, bureauScoreDefault: String?, redirectUrl: String?, quoteDetail: QuoteDetailModel?) {
        // A null queue means there are no further actions. Only a non-empty redirectUrl is
        // published.
        if(actionItemModels == null) {
            if(redirectUrl != null && redirectUrl.isNotEmpty())
                redirectUrlLiveData.setValue(redirectUrl)
            return
        }
        // poll removes the head, so the processActionQueue call at the end sees the next item. For
        // example, with [GET_QUOTES, THANKYOU_POPUP], GET_QUOTES matches no branch here, and the
        // popup is then posted by processActionQueue.
        when (val actionItemModel = actionItemModels.poll()) {
            else -> {
                // This assigns the same queue object, not a copy.
                actionQueue = actionItemModels
                when (actionItemModel.type) {
                    "CPP_POPUP", "THANKYOU_POPUP" -> {
                        popUpOfferLiveData.setValue(PopUpOfferObserverModel(actionItemModel, null))
                    }
                    "APP_JOURNEY" -> {
                        // A non-empty payload link is opened directly. Otherwise a popup is shown
                        // with the quote detail.
                        if (actionItemModel.payload != null && !TextUtils.isEmpty(actionItemModel.payload?.link)) {
                            CommonUtils.openUrl(actionItemModel.payload!!.link!!, app.applicationContext)
                        } else {
                            popUpOfferLiveData.setValue(PopUpOfferObserverModel(actionItemModel, quoteDetail))
                        }
                    }
                    "REDIRECT", "GET_QUOTES_AND_REDIRECT", "APPLY_AND_REDIRECT" -> {
                        // The redirectUrl argument wins. Failing that, the payload link is both
                        // published and opened. With neither, nothing happens.
                        if (redirectUrl == null || redirectUrl.isEmpty()) {
                            if (actionItemModel.payload != null && !TextUtils.isEmpty(actionItemModel.payload?.link)) {
                                redirectUrlLiveData.setValue(actionItemModel.payload!!.link!!)
                                CommonUtils.openUrl(actionItemModel.payload!!.link!!, app.applicationContext)
                            }
                        } else {
                            redirectUrlLiveData.setValue(redirectUrl)
                        }
                    }
                }
                // This runs for every item type, so the next queued item is processed at once.
                processActionQueue(displayedSubProduct, customerIdDefault, actionItemModels, bureauTypeDefault, bureauScoreDefault)

            }
        }
    }
}
