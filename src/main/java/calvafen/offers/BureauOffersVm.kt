/*
 * Exposes bureau cross-sell offers through a mediator live data and reports them to analytics.
 * onRestoreState must run first, because it fills the lateinit sourceModule and userType that
 * trackOffers reads. onStateChanged attaches the shared cross-sell source each time the model
 * becomes active. trackOffers turns each offer list into item bundles and adds one score band per
 * bureau. It then maps the source module to a page name and sends one view event per non-empty
 * list.
 */
package calvafen.offers

import android.app.Application
import android.os.Bundle

import androidx.lifecycle.MediatorLiveData

import app.analytics.AnalyticsParams
import app.bureau.BureauDataManager
import app.bureau.BureauOffers
import analytics2.BureauAnalytics
import app.util4.CommonUtils
import app.observers.ResultObserver

import com.pb.core.mvvm.viewModels.BaseVM
import com.pb.module.bureau.repository.BureauRepository
import com.pb.util.prefs.AppPrefs
import com.calralia.paisabazar.calvafen.model.v1.CreditProfileResponse

class BureauOffersVm(application: Application, bureauRepository: BureauRepository):BaseVM(application) {

    /** Set by ResultObserver's branch 2 (or its CreditProfileObserver) before offers are tracked. */
    lateinit var creditProfile: CreditProfileResponse
    lateinit var sourceModule: String
    lateinit var userType: String
    val offersLiveData: MediatorLiveData<BureauOffers> = MediatorLiveData()
    var bureauPageIndex = 0

    override fun onRestoreState(state: Bundle?) {
        // FROM_PAGE and USER_TYPE are required. A null bundle, or a missing value for either key,
        // throws through the !! operators.
        sourceModule = state?.getString("FROM_PAGE")!!
        userType = state.getString("USER_TYPE")!!
        // A missing BUREAU_PAGE_INDEX gives 0.
        bureauPageIndex = state.getInt("BUREAU_PAGE_INDEX", 0)
    }

    override fun onStateChanged(active: Boolean, firstUse: Boolean) {
        if (active) {
             // Only reached when active is true; each cross-sell value goes to ResultObserver's
             // branch 2, which keeps the credit profile here before the offers are tracked and shown.
             offersLiveData.addSource(BureauDataManager.crossSellOffers, ResultObserver(this, 2))
        }
    }

    fun trackOffers(offers: BureauOffers){
        // Each offer becomes a bundle whose item_name is its segment, and whose item_id and index
        // both equal its position in its own list.
        val preApprovedOffersJSON = arrayListOf<Bundle>()
        offers.preApprovedOffers.forEachIndexed { i, offer ->
            val product = Bundle()
            product.putString("item_name", offer.offer.segment)
            product.putInt("item_id", i)
            product.putInt("index", i)
            preApprovedOffersJSON.add(product)
        }

        val curatedOffersJSON = arrayListOf<Bundle>()
        offers.curatedOffers.forEachIndexed { i, offer ->
            val product = Bundle()
            product.putString("item_name", offer.offer.segment)
            product.putInt("item_id", i)
            product.putInt("index", i)
            curatedOffersJSON.add(product)
        }

        // Insurance offers are appended to the curated list, but their positions start again from
        // 0. For example, two curated offers and one insurance offer give ids 0, 1, 0.
        offers.insuranceOffers.forEachIndexed { i, offer ->
            val product = Bundle()
            product.putString("item_name", offer.offer.segment)
            product.putInt("item_id", i)
            product.putInt("index", i)
            curatedOffersJSON.add(product)
        }
        val extraMapBundle = Bundle()
        // A bureau with no current score passes an empty string to getRangeIndex. Any result other
        // than -1 is stored as a string under that bureau's band key. Both events share this
        // bundle.
        creditProfile.getBureauList()?.forEachIndexed{i, bureau ->
            val score = creditProfile.getBureauList()[i].response?.creditReportInformation?.score?.current?.score ?: ""
            val range = CommonUtils.getRangeIndex(score)
            if(range != -1) extraMapBundle.putString(AnalyticsParams.bureauBand(bureau.calvaFenType), "$range")
        }

        // Any module not listed here, offersModuleMyAccount included, gives an empty page name.
        val sourcePage = when(sourceModule){
            "offersModuleCreditreport" -> "bureauDashboard"
            "offersModuleOffersPage" -> "offersPage"
            "offersModuleCreditFactors" -> "factorsPage"
            "offersModuleOffersProductWise" -> "productWiseOffersPage"
            else -> ""
        }

        // The event name gains _MyAccounts only when sourceModule is offersModuleMyAccount, for
        // example bureauPCO_MyAccounts.
        if(preApprovedOffersJSON.isNotEmpty()) BureauAnalytics.tracker.trackViewSearchResults(
            app,
            AnalyticsParams.sessionId,
            AnalyticsParams.ownerId,
            preApprovedOffersJSON,
            "bureauPCO" + if (sourceModule == "offersModuleMyAccount") "_MyAccounts" else "",
            userType,
            AppPrefs.bureauCustomerId ?: "",
            AnalyticsParams.loanBucket(AppPrefs.monthlyIncomeWithoutCommas),
            AnalyticsParams.employmentType(AppPrefs.employmentType),
            sourcePage,
            extraMapBundle
        )

        // The cross-sell event, which covers curated and insurance offers, is named XsellOffers,
        // with the same suffix rule.
        if(curatedOffersJSON.isNotEmpty()) BureauAnalytics.tracker.trackViewSearchResults(app,
            AnalyticsParams.sessionId,
            AnalyticsParams.ownerId,
            curatedOffersJSON,
            "XsellOffers" + if (sourceModule == "offersModuleMyAccount") "_MyAccounts" else "",
            userType,
            AppPrefs.bureauCustomerId ?: "",
            AnalyticsParams.loanBucket(AppPrefs.monthlyIncomeWithoutCommas),
            AnalyticsParams.employmentType(AppPrefs.employmentType),
            sourcePage,
            extraMapBundle

        )
    }

}
