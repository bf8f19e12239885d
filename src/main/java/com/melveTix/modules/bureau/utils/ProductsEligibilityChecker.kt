/*
 * Builds a set of eligibility flags as LiveData when constructed, feeding each one from a
 * repository call or from BureauDataManager's shared sources. The mediator flags receive updates
 * only while something observes them. The step-up card check instead runs once in a coroutine on
 * the main thread, whether or not anything observes it. Results are published as booleans, and the
 * active credit line source also sends one analytics event per line through
 * sendActiveCreditLinesEvent.
 */
package com.melveTix.modules.bureau.utils

import android.content.Context
import androidx.lifecycle.MediatorLiveData
import com.pb.core.analytics.constant.Product
import com.pb.core.analytics.manager.AnalyticsManager
import com.pb.core.network.ApiResult
import com.pb.module.creditLine.models.ActiveCreditLineResponse
import com.pb.module.creditLine.network.UsspRepository
import com.pb.module.mf.network.MFRepository
import com.pb.module.myaccount.network.MyAccountRepository
import com.pb.module.sbm.network.SbmRepository
import com.pb.util.remoteConfig.AppRemoteConfig
import com.calralia.paisabazar.myaccount.model.SBMCardData
import app.analytics.AnalyticsParams
import app.bureau.BureauDataManager
import app.bureau.DispatchingObserver
import app.observers.LiveDataObserver
import bureau2.ResultObserver
import app.analytics.AnalyticsEventFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.util.HashMap

class ProductsEligibilityChecker(
    mfRepository: MFRepository,
    sbmRepository: SbmRepository,
    usspRepository: UsspRepository,
    myAccountRepository: MyAccountRepository
) : KoinComponent {
    val mfEligible = MediatorLiveData<Boolean?>()
    val bottomBarSbmEligible = MediatorLiveData<Boolean?>()
    val sbmCardDue = MediatorLiveData<Boolean>()
    val sbmRegistered = MediatorLiveData<Boolean>()
    val creditLineEligible = MediatorLiveData<Boolean>()
    val bureauEligible = MediatorLiveData<Boolean?>()
    val bureauCheck = MediatorLiveData<Boolean>()
    val activeCreditLine: MediatorLiveData<ActiveCreditLineResponse> = MediatorLiveData()
    val eligibilityByProduct = HashMap<Int, MediatorLiveData<Boolean>>()

    private val usspRepository: UsspRepository

    private val myAccountRepository: MyAccountRepository

    init {
        this.usspRepository = usspRepository
        this.myAccountRepository = myAccountRepository
        // True only when the user has invested. An error gives false, and other states
        // leave the previous value, null at first.
        mfEligible.addSource(mfRepository.getInvestmentDetails()) {
            when (it) {
                is ApiResult.Success -> {
                    if (it.data.data?.isInvestor == true) {
                        mfEligible.value = true
                    } else {
                        mfEligible.value = false
                    }
                }

                is ApiResult.Error -> {
                    mfEligible.value = false
                }

                else -> {}
            }
        }
        // The remote config flag is read once here; when it is off, bottomBarSbmEligible gets no
        // source and keeps a null value.
        if (AppRemoteConfig.enableBottombarSbm) bottomBarSbmEligible.addSource(
            BureauDataManager.crossSellOffers, DispatchingObserver(this, 0)
        )

        // GlobalScope ties this request to no lifecycle. sbmCardDue is true only when the total
        // due, the minimum due and the due date are all present. For example, a card with no due
        // date gives false, as does a null card or any non-Success result.
        GlobalScope.launch(Dispatchers.Main) {
            when (val response = this@ProductsEligibilityChecker.myAccountRepository.getStepUpCardDetails()) {
                is ApiResult.Success -> {
                    val sbmCard: SBMCardData? = response.data.response?.response
                    if (sbmCard != null) {
                        sbmCardDue.postValue(
                            sbmCard.totalAmountDue != null &&
                                    sbmCard.minimumAmountDue != null &&
                                    sbmCard.dueDate != null
                        )
                    } else {
                        sbmCardDue.postValue(false)
                    }
                }

                else -> sbmCardDue.postValue(false)
            }
        }

        sbmRegistered.addSource(sbmRepository.shouldEnableSbm()) {
            // Any result other than a Success with onboardedUser true posts false, so observers
            // may see false before a Success arrives.
            sbmRegistered.postValue((it as? ApiResult.Success)?.data?.response?.onboardedUser == true)
        }
        // bureauEligible and bureauCheck both listen to the same credit profile source, each
        // through its own observer.
        bureauEligible.addSource(BureauDataManager.creditProfile, ResultObserver(this, 5))

        bureauCheck.addSource(BureauDataManager.creditProfile, LiveDataObserver(this, LiveDataObserver.Kind.CREDIT_PROFILE))
        // A Success passes its response on and sends one event per active line; an Error passes
        // an empty response. Loading changes nothing.
        activeCreditLine.addSource(usspRepository.getActiveCreditLines()) {
            if (it is ApiResult.Success) {
                // A Success carrying a null response throws here.
                val response = it.data.response!!
                activeCreditLine.postValue(response)
                // Every Success delivered, including a repeated one, sends the events again.
                for (line in response.activeLines) {
                    sendActiveCreditLinesEvent(line)
                }
            } else if (it is ApiResult.Error) {
                activeCreditLine.postValue(ActiveCreditLineResponse())
            }
        }
    }

    /**
     * Sends one viewed event for the home page, with the line value as the label, which may be
     * null.
     */
    fun sendActiveCreditLinesEvent(value: String?) {
        // The context is resolved from Koin by this delegate when the event is routed.
        val context: Context by inject()
        val params = HashMap<String, Any?>()
        params.put("screenName", "homePage")
        params.put("previousScreen", AnalyticsParams.ownerId)
        params.put("category", "activeCreditLineOption")
        params.put("action", "viewed")
        params.put("label", value)
        AnalyticsEventFactory.createEvent(
            Product.MY_ACCOUNT.product,
            "virtualScreenView",
            params
        ).let { event ->
            AnalyticsManager.routeEvent(event, context)
        }


    }
}
