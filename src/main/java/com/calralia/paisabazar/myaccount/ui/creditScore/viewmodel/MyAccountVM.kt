/*
 * Supplies account-screen data as LiveData, first restoring cached past and recent lead details
 * from JSON saved in AppPrefs so they can show before any network call returns. Each time
 * onStateChanged reports an active state, it starts separate coroutines for vouchers, card data
 * and leads. Lead ids from both groups are merged, sorted by key in descending string order, and
 * the first three of each are sent for details. Returned details are posted and written back to
 * the same prefs keys that init reads. Gold investment and credit profile are relayed through
 * MediatorLiveData sources rather than coroutines.
 */
package com.calralia.paisabazar.myaccount.ui.creditScore.viewmodel

import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.bureau.BureauDataManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.pb.core.mvvm.viewModels.BaseVM
import com.pb.core.network.ApiResult
import com.pb.module.bureau.repository.BureauRepository
import com.pb.module.myaccount.network.MyAccountRepository
import com.pb.util.prefs.AppPrefs
import com.melveTix.modules.myAccount.model.GoldInvestment
import com.melveTix.modules.myAccount.model.LeadDetails
import com.melveTix.modules.myAccount.model.LeadDetailsRequest
import com.melveTix.modules.myAccount.model.RewardVoucher
import com.calralia.paisabazar.calvafen.model.v1.CreditProfileResponse
import com.calralia.paisabazar.myaccount.model.SBMCardData
import kotlinx.coroutines.launch
import java.util.Collections
import java.util.LinkedHashMap
import java.util.TreeMap

class MyAccountVM(
    application: Application,
    private val repository: MyAccountRepository,
    bureauRepository: BureauRepository
) : BaseVM(application) {

    val rewardVouchers: MutableLiveData<ArrayList<RewardVoucher>?> = MutableLiveData()
    val sbmCardData: MutableLiveData<SBMCardData> = MutableLiveData()
    val goldInvestment: MediatorLiveData<GoldInvestment?> = MediatorLiveData()
    /**
     * Replaced with a new list after each successful leads fetch and holds every flattened id, not
     * only the three sent for details.
     */
    var pastLeadIds: ArrayList<String> = ArrayList()
    var recentLeadIds: ArrayList<String> = ArrayList()

    val pastLeadDetails: MutableLiveData<HashMap<String, LeadDetails>?> = MutableLiveData()
    val recentLeadDetails: MutableLiveData<HashMap<String, LeadDetails>?> = MutableLiveData()

    val creditProfile: MediatorLiveData<CreditProfileResponse?> = MediatorLiveData()

    init {
        // Restore cached lead details, if any
        val savedPastDetailsJson = AppPrefs.topThreePastLeadDetailsJson
        // A blank pref or JSON that fails to parse gives null, so the LiveData is left unset
        // rather than set to null.
        val pastLeadDetailsFromCache = if (!TextUtils.isEmpty(savedPastDetailsJson)) {
            try { Gson().fromJson<HashMap<String, LeadDetails>>(savedPastDetailsJson, object : TypeToken<HashMap<String, LeadDetails>>() {}.type) } catch (e: Exception) { null }
        } else null
        if (pastLeadDetailsFromCache != null) pastLeadDetails.value = pastLeadDetailsFromCache

        val savedRecentDetailsJson = AppPrefs.topThreeRecentLeadDetailsJson
        val recentLeadDetailsFromCache = if (!TextUtils.isEmpty(savedRecentDetailsJson)) {
            try { Gson().fromJson<HashMap<String, LeadDetails>>(savedRecentDetailsJson, object : TypeToken<HashMap<String, LeadDetails>>() {}.type) } catch (e: Exception) { null }
        } else null
        if (recentLeadDetailsFromCache != null) recentLeadDetails.value = recentLeadDetailsFromCache
    }

    // Merges all grouped entries and returns their values in descending key order
    private fun flattenLeads(data: Map<String, Map<String, String>>): ArrayList<String> {
        // Keys compare as strings, so "2" sorts before "10" here. Groups are merged into one map,
        // and for a key found in several groups, putAll keeps the value from the group visited
        // last.
        val sortedMap = TreeMap<String, String>(Collections.reverseOrder())
        // Outer group keys are dropped, so ids from all groups end up in one list. For example,
        // {"a":{"2":"x"},"b":{"10":"y"}} gives ["x","y"].
        for ((_, innerMap) in data) sortedMap.putAll(innerMap)
        val result = ArrayList<String>()
        for (key in sortedMap.keys) result.add(sortedMap[key]!!)
        return result
    }

    /**
     * Returns the first three items in order, or fewer when the list is shorter, including an
     * empty list for empty input.
     */
    private fun takeFirstThree(list: ArrayList<String>): List<String> {
        val result = ArrayList<String>()
        var count = 0
        for (item in list) {
            // The count is incremented before the check, so the loop stops when it reaches the
            // fourth item.
            if (++count > 3) break
            result.add(item)
        }
        return result
    }

    override fun onStateChanged(active: Boolean, firstLoad: Boolean) {
        // Nothing is fetched on inactive transitions, and every activation repeats all requests.
        if (active) {
            viewModelScope.launch {
                val result = repository.getVoucherEligibility()
                if (result is ApiResult.Success) {
                    val list = result.data?.response
                    // A null or empty list keeps whatever vouchers were posted before.
                    if (!list.isNullOrEmpty()) rewardVouchers.value = list
                }
            }

            viewModelScope.launch {
                val result = repository.getStepUpCardDetails()
                if (result is ApiResult.Success) {
                    result.data.response?.response?.let { sbmCardData.value = it }
                }
            }

            val goldSource = repository.getGoldInvestmentDetails()
            // Only detaches this exact LiveData instance, so it has an effect only if the
            // repository returns the same object on every call.
            goldInvestment.removeSource(goldSource)
            goldInvestment.addSource(goldSource) { if (it is ApiResult.Success) goldInvestment.value = it.data.response }

            viewModelScope.launch {
                val leadsResult = repository.getLeads()
                if (leadsResult is ApiResult.Success) {
                    // Both groups are flattened before either detail request starts, so the id
                    // lists reflect a single leads response.
                    val pastLeads = leadsResult.data.response!!.pastLeads
                    val recentLeads = leadsResult.data.response!!.recentLeads
                    pastLeadIds = flattenLeads(pastLeads)
                    recentLeadIds = flattenLeads(recentLeads)

                    if (pastLeadIds.isNotEmpty()) {
                        // Nested launches let the past and recent detail requests run concurrently
                        // instead of one after the other.
                        viewModelScope.launch {
                            val request = LeadDetailsRequest(AppPrefs.bureauCustomerId, takeFirstThree(pastLeadIds), "_PAST")
                            val detailResult = repository.getLeadDetails(request)
                            if (detailResult is ApiResult.Success) {
                                // Persisting the details under the pref that init reads lets the
                                // next instance show them immediately.
                                detailResult.data.response?.let { details ->
                                    AppPrefs.topThreePastLeadDetailsJson = Gson().toJson(details)
                                    pastLeadDetails.value = details as HashMap<String, LeadDetails>
                                }
                            }
                        }
                    }

                    if (recentLeadIds.isNotEmpty()) {
                        viewModelScope.launch {
                            val request = LeadDetailsRequest(AppPrefs.bureauCustomerId, takeFirstThree(recentLeadIds), "_RECENT")
                            val detailResult = repository.getLeadDetails(request)
                            if (detailResult is ApiResult.Success) {
                                detailResult.data.response?.let { details ->
                                    AppPrefs.topThreeRecentLeadDetailsJson = Gson().toJson(details)
                                    recentLeadDetails.value = details as HashMap<String, LeadDetails>
                                }
                            }
                        }
                    }
                }
            }

            // addSource rejects a source that is already registered with a different observer, so
            // removing it first lets repeated activations register again without throwing.
            creditProfile.removeSource(BureauDataManager.creditProfile)
            creditProfile.addSource(BureauDataManager.creditProfile) { creditProfile.value = it }
        }
    }

    /**
     * No extra cleanup is done here, and coroutines started in viewModelScope are cancelled by the
     * framework when the model is cleared.
     */
    override fun onCleared() {}
}
