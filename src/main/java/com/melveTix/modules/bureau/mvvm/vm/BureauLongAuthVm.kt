/*
 * Collects a bureau long-auth form, prefills it from a customer-details call, checks a PAN, looks
 * up a city by pincode and submits a profile request. Each call returns LiveData, which a small
 * observer watches forever from the main thread. The observer turns results into UI commands
 * through emitCommand, ignores Loading, and removes itself on Success or Error. The mutable fields
 * are shared state: observers write dob, panCard, pincode and selectedCity, and applyLongAuth
 * reads fullName, emailId, genderId and selectedCity. So the city lookup needs to finish before
 * applyLongAuth if the request is to carry real city data.
 */
package com.melveTix.modules.bureau.mvvm.vm

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import bureauevents.OnCityNotFound
import bureauevents.OnPrefilledDetails
import app.bureau.event.OnCityDetails
import app.bureau.event.OnPanAlreadyExists
import bureauevents.SubmitLongAuth
import com.pb.core.models.AppJourneys
import com.pb.core.mvvm.repos.FetchMode
import com.pb.core.mvvm.viewModels.BaseVM
import com.pb.core.network.ApiResult
import com.pb.core.network.BaseResponse
import com.pb.module.bureau.repository.BureauRepository
import com.pb.util.prefs.AppPrefs
import com.melveTix.managers.vms.VisitAllocator
import com.calralia.paisabazar.calvafen.model.PanValidationResponseModel
import com.calralia.paisabazar.calvafen.model.v1.BuCustomerProfile
import com.calralia.paisabazar.calvafen.model.v1.BureauProfileRequest
import com.calralia.paisabazar.calvafen.model.v1.BureauProfileV1
import com.calralia.paisabazar.calvafen.model.v1.CityData
import util.DateUtils
import events.UiEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import calvafen.offers.BureauProfileObserver
import ui.helpers2.UtmTracker

class BureauLongAuthVm(
    application: Application,
    private val bureauRepository: BureauRepository
) : BaseVM(application) {

    /**
     * Defaults to "1", the same fallback onRestoreState uses when the bundle has no KEY_GENDER
     * entry.
     */
    var genderId: String = "1"
    var pincode: String? = null
    var dob: String? = null
    /**
     * Set only by CityLookupObserver, from the first city of a successful lookup. applyLongAuth
     * reads its ids and city name.
     */
    var selectedCity: CityData.City? = null
    var fullName: String = ""
    var panCard: String? = null
    var emailId: String = ""

    /**
     * Ignores both flags and sets UtmTracker.fetchMode to API on every state change.
     */
    override fun onStateChanged(savedState: Boolean, isFromDeepLink: Boolean) {
        UtmTracker.fetchMode = FetchMode.API
    }

    /**
     * Restores only email, name and gender. A null bundle or a missing key gives "" for email and
     * name and "1" for gender. The dob, pincode, panCard and selectedCity values come back only
     * through the network calls.
     */
    override fun onRestoreState(savedState: Bundle?) {
        emailId = savedState?.getString(KEY_EMAIL) ?: ""
        fullName = savedState?.getString(KEY_NAME) ?: ""
        genderId = savedState?.getString(KEY_GENDER) ?: "1"
    }

    /**
     * Shows Loading, then starts the request. Prefilled values reach the fields only through
     * CustomerDetailsObserver.
     */
    fun getCustomerDetails() {
        AppPrefs.bureauCustomerId
        emitCommand(UiEvent.Loading)
        val liveData = bureauRepository.getCustomerDetails()
        val observer = CustomerDetailsObserver(this, liveData)
        // Observers are attached on the main thread and detach themselves once a final result arrives.
        viewModelScope.launch(Dispatchers.Main) { liveData.observeForever(observer) }
    }

    private class CustomerDetailsObserver(
        private val viewModel: BureauLongAuthVm,
        private val liveData: LiveData<ApiResult<BaseResponse<List<BuCustomerProfile>>>>
    ) : Observer<ApiResult<BaseResponse<List<BuCustomerProfile>>>> {
        /**
         * On Success, the first profile, if any, fills dob, panCard and pincode before
         * OnPrefilledDetails is sent; a null or empty list sends only Idle. On Error,
         * OnPrefilledDetails is still sent, so the form opens with whatever the fields already
         * hold.
         */
        override fun onChanged(networkResponse: ApiResult<BaseResponse<List<BuCustomerProfile>>>) {
            when (networkResponse) {
                is ApiResult.Success<BaseResponse<List<BuCustomerProfile>>> -> {
                    viewModel.emitCommand(UiEvent.Idle)
                    networkResponse.data.response?.firstOrNull()?.let { profile ->
                        viewModel.run {
                            dob = profile.dob
                            panCard = profile.panCard
                            pincode = profile.pincode
                            emitCommand(OnPrefilledDetails)
                        }
                    }
                    liveData.removeObserver(this)
                }

                is ApiResult.Loading -> {}

                is ApiResult.Error -> {
                    viewModel.run {
                        emitCommand(UiEvent.Idle)
                        emitCommand(OnPrefilledDetails)
                    }
                    liveData.removeObserver(this)
                }
            }
        }

    }

    /**
     * Unlike getCustomerDetails, this emits no Loading, though the observer still sends Idle when
     * it finishes.
     */
    fun validatePan(panCard: String) {
        val liveData = bureauRepository.validatePan(panCard)
        val observer = PanValidationObserver(this, liveData)
        viewModelScope.launch(Dispatchers.Main) { liveData.observeForever(observer) }
    }

    private class PanValidationObserver(
        private val viewModel: BureauLongAuthVm,
        private val liveData: LiveData<ApiResult<BaseResponse<PanValidationResponseModel>>>
    ) : Observer<ApiResult<BaseResponse<PanValidationResponseModel>>> {
        /**
         * Submission is not blocked by a failed check: Error sends SubmitLongAuth just as a valid
         * PAN does. An invalid PAN sends OnPanAlreadyExists, carrying the response model.
         */
        override fun onChanged(networkResponse: ApiResult<BaseResponse<PanValidationResponseModel>>) {
            when (networkResponse) {
                is ApiResult.Success<BaseResponse<PanValidationResponseModel>> -> {
                    // When the body has no response object, neither OnPanAlreadyExists nor
                    // SubmitLongAuth is sent. Only Idle follows.
                    networkResponse.data.response?.run {
                        if (!valid) viewModel.emitCommand(OnPanAlreadyExists(this))
                        else viewModel.emitCommand(SubmitLongAuth)
                    }
                    viewModel.emitCommand(UiEvent.Idle)
                    liveData.removeObserver(this)
                }

                is ApiResult.Loading -> {}

                is ApiResult.Error -> {
                    viewModel.run {
                        emitCommand(UiEvent.Idle)
                        emitCommand(SubmitLongAuth)
                    }
                    liveData.removeObserver(this)
                }
            }
        }

    }

    fun getCityFromPinCode(pinCode: String) {
        val cityDetailsFromPincode = bureauRepository.getCityDetailsFromPincode(pinCode)
        val observer = CityLookupObserver(this, cityDetailsFromPincode)
        viewModelScope.launch(Dispatchers.Main) { cityDetailsFromPincode.observeForever(observer) }
    }

    private class CityLookupObserver(
        private val viewModel: BureauLongAuthVm,
        private val liveData: LiveData<ApiResult<CityData>>
    ) : Observer<ApiResult<CityData>> {
        /**
         * Only the first city counts: for a list of three cities, get(0) is both sent in
         * OnCityDetails and stored in selectedCity. An empty list sends only Idle and leaves
         * selectedCity as it was. Error removes the observer before sending OnCityNotFound.
         */
        override fun onChanged(response: ApiResult<CityData>) {
            when (response) {
                is ApiResult.Success -> {
                    viewModel.emitCommand(UiEvent.Idle)
                    response.data.response?.run {
                        if (size > 0) {
                            viewModel.emitCommand(OnCityDetails(get(0)))
                            viewModel.selectedCity = get(0)
                        }
                    }
                    liveData.removeObserver(this)
                }

                is ApiResult.Loading -> {}

                is ApiResult.Error -> {
                    viewModel.emitCommand(UiEvent.Idle)
                    liveData.removeObserver(this)
                    viewModel.emitCommand(OnCityNotFound)
                }
            }

        }

    }

    /**
     * Builds the request from the three arguments plus the form fields, stored ids and the visit
     * id, then shows Loading and hands the result to BureauProfileObserver.
     */
    fun applyLongAuth(
        mDob: String?,
        panCardNumber: String,
        mPincode: String
    ) {
        BureauProfileRequest().also { request ->
            request.customerProfile = BureauProfileV1().apply {
                // The date is rewritten into the yyyy-MM-dd pattern. The source pattern comes from
                // DateUtils.getDateFormat, which is given dd-MM-yyyy.
                dob = DateUtils.convertFormat(
                    mDob,
                    DateUtils.getDateFormat(mDob, "dd-MM-yyyy"),
                    "yyyy-MM-dd"
                )
                this.panCard = panCardNumber
                fullName = this@BureauLongAuthVm.fullName
                emailId = this@BureauLongAuthVm.emailId
                mobileNumber = AppPrefs.userMobile
                // With no selected city, the safe call yields null and toString() turns it into
                // the text "null" for cityId and stateId, while addressLine1 stays null.
                cityId = selectedCity?.cityId.toString()
                stateId = selectedCity?.stateId.toString()
                pincode = mPincode
                addressLine1 = selectedCity?.city
                genderId = this@BureauLongAuthVm.genderId
            }
            request.customerId = AppPrefs.bureauCustomerId
            request.visitorId = AppPrefs.visitorIdBureau
            // The visit id is looked up for the BUREAU journey, so it matches the journey this
            // screen belongs to.
            request.visitId = VisitAllocator.findVisitId(AppJourneys.BUREAU.journey)
            this.emitCommand(UiEvent.Loading)
            bureauRepository.applyLongAuth(request).also { liveData ->
                val observer = BureauProfileObserver(this, liveData)
                // Attached on the main thread like the other observers; this view model and the
                // LiveData are passed so the observer can report back and detach.
                viewModelScope.launch(Dispatchers.Main) { liveData.observeForever(observer) }
            }
        }
    }

    /**
     * Bundle keys read by onRestoreState.
     */
    companion object {
        private const val KEY_EMAIL = "KEY_EMAIL"
        private const val KEY_NAME = "KEY_NAME"
        private const val KEY_GENDER = "KEY_GENDER"
    }
}
