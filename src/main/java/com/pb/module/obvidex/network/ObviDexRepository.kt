/*
 * Sends obvidex and PCX analytics events and WhatsApp consent requests. The two suspend calls go
 * through the Koin-resolved MspApiService inside safeApiCall and return its ApiResult. The two
 * LiveData calls hand a request to BureauRequest with a callback class that posts Result values
 * into a fresh MutableLiveData made for that call. The object is also a ResponseCallback itself,
 * clearing the shared loading flag on a response or server error.
 */
package com.pb.module.obvidex.network

import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import com.calralia.paisabazar.R
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.qualifier.named
import com.pb.core.mvvm.repos.BaseRepository
import com.pb.core.network.ApiResult
import com.pb.core.network.BaseResponse
import com.pb.core.network.Result
import com.pb.core.utils.Logger
import com.pb.module.obvidex.di.networkModule
import com.pb.module.obvidex.models.ObvidexEvent
import com.pb.module.obvidex.models.ObvidexEventCaptureResponse
import com.pb.module.myaccount.network.MspApiService
import com.melveTix.modules.app.models.PCXEvent
import com.calralia.base.controler.BureauRequest
import com.calralia.paisabazar.calvafen.model.v1.CommonV1Data
import com.calralia.paisabazar.calvafen.model.consent.ConsentCommunicationRequestModel
import com.calralia.paisabazar.calvafen.model.consent.ConsentCommunicationResponseModel
import com.calralia.paisabazar.calvafen.model.consent.ConsentPayloadModel
import app.session.prefs.UserPrefs
import com.pb.util.prefs.AppPrefs
import callback.ResponseCallback
import org.koin.core.Koin

object ObviDexRepository : BaseRepository(), ResponseCallback {

    /**
     * Declared before apiService, so the module is loaded before that property's initializer
     * captures the Koin instance. GlobalContext.get() requires Koin to be started already.
     */
    init {
        // Registers the obvidex dependency module
        loadKoinModules(networkModule)
    }

    // The root scope is taken right away, the service itself on first use
    val apiService: MspApiService by GlobalContext.get().let { scope: Koin ->
        lazy<MspApiService> { scope.get(MspApiService::class, named("MspApiServiceSsoToken"), null) }
    }

    /**
     * Cleared by handleResponse and handleServerError only; writes to value must happen on the
     * main thread.
     */
    val loading = MutableLiveData(false)

    /**
     * The name and heartbeat map are wrapped in one ObvidexEvent, and the ApiResult from
     * safeApiCall is returned unchanged.
     */
    suspend fun sendObvidexEventCapture(eventName: String, heartBeatData: Map<String, Any?>): ApiResult<BaseResponse<ObvidexEventCaptureResponse>> {
        val obvidexEvent = ObvidexEvent(eventName, heartBeatData)
        return safeApiCall { apiService.obvidexEventCapture(obvidexEvent) }
    }

    /**
     * The mobile number from AppPrefs is sent twice, as the event's mobileNumber and inside the
     * payload. For example, pageName "home" gives a payload of mobileNo, productId 19 and metaData
     * {label: "home"}.
     */
    suspend fun sendPCXEventCapture(eventName: String, pageName: String): ApiResult<BaseResponse<Any?>> {

        val mobileNo = AppPrefs.userMobile
        val pcxEvent = PCXEvent(
            mobileNumber = mobileNo,
            eventName = eventName,
            payload = mapOf(
                "mobileNo" to mobileNo,
                "productId" to 19,
                "metaData" to mapOf("label" to pageName)
            )
        )
        val siteid = "YOUR_PCX_SITE_ID"
        return safeApiCall {
            apiService.pcxEventCapture(siteid, pcxEvent)
        }
    }

    /**
     * Errors reported here are ignored and leave loading as it was.
     */
    override fun handleErrorMessage(requestType: Any?, exceptionState: Any?, type: String) {}

    /**
     * Shows a long toast with the generic error string from the application context, then clears
     * loading. Both steps must run on the main thread.
     */
    override fun handleServerError(requestType: Any?, exceptionState: Any?, type: String) {
        Toast.makeText(application, application.getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show()
        loading.value = false
    }

    override fun handleResponse(requestType: Any?, responseData: Any?, type: String) {
        loading.value = false
    }

    /**
     * Forwards one bureau request's callbacks into the caller's LiveData as Result values, so each
     * caller gets its own stream.
     */
    class ResultCallback(val liveData: MutableLiveData<Result<Any>>) : ResponseCallback {
        override fun handleErrorMessage(requestType: Any?, exceptionState: Any?, type: String) {
            // When exceptionState is null, the type string is used as the message instead.
            liveData.value = Result(Result.Status.ERROR, exceptionState?.toString() ?: type, type)
        }

        /** CommonV1Data */
        override fun handleResponse(requestType: Any?, responseData: Any?, type: String) {
            val response = responseData as CommonV1Data
            liveData.value = Result(Result.Status.SUCCESS, response, null)
        }

        override fun handleServerError(requestType: Any?, exceptionState: Any?, type: String) {
            val error = exceptionState as String
            liveData.value = Result(Result.Status.ERROR, error, type)
            Logger.logTreeBroadcaster.error(error)
        }

    }

    /**
     * isChecked and fullName are forwarded to updateConsentPreference. The returned LiveData stays
     * empty until BureauRequest calls back ResultCallback.
     */
    fun fetchCommonData(isChecked: Boolean, fullName: String): MutableLiveData<Result<Any>> {
        val liveData = MutableLiveData<Result<Any>>()
        val bureauRequest = BureauRequest(
            application,
            ResultCallback(liveData), null
        )
        bureauRequest.updateConsentPreference(isChecked, 1, fullName)
        return liveData
    }

    /**
     * Asks the server whether WhatsApp promotions are allowed for this user (the
     * "obvidex/communicationAllowed" call with getStatus 1, as the bureau dashboard asks it while
     * no consent is stored). A "MESSAGE_SENT" reply means allowed; the answer is also stored as
     * the consent status. Server errors are posted as an ERROR result.
     */
    fun getWhatsappConsentStatus(): MutableLiveData<Result<Boolean>> {
        val liveData = MutableLiveData<Result<Boolean>>()
        val payload = ConsentPayloadModel()
        payload.productId = 29
        payload.mobileNo = UserPrefs.getMobileNumber(application)
        payload.emailId = UserPrefs.getEmail(application)
        payload.getStatus = 1
        val model = ConsentCommunicationRequestModel()
        model.customerId = UserPrefs.getStringPref(application, "bureau_customer_id")
        model.communicationType = "promo"
        model.service = "whatsapp"
        model.event = "all"
        model.payload = payload
        // The request is fired without waiting, so the LiveData is returned empty and filled later
        // by ConsentStatusCallback.
        BureauRequest(application, ConsentStatusCallback(liveData), null).sendConsentCommunication(model)
        return liveData
    }

    /** Turns the communicationAllowed reply into the consent flag. */
    class ConsentStatusCallback(val liveData: MutableLiveData<Result<Boolean>>) : ResponseCallback {
        override fun handleResponse(requestType: Any?, responseData: Any?, type: String) {
            // A reply of another type, or one with a null response, returns early. In that case no
            // value is posted and the stored consent status stays unchanged.
            val response = (responseData as? ConsentCommunicationResponseModel)?.response ?: return
            // This is an exact, case-sensitive match, so any other text, such as "message_sent",
            // counts as not allowed.
            val allowed = response == "MESSAGE_SENT"
            // Stored as the string "true" or "false" before the result is posted.
            AppPrefs.consentStatus = if (allowed) "true" else "false"
            liveData.value = Result(Result.Status.SUCCESS, allowed, null)
        }

        override fun handleErrorMessage(requestType: Any?, exceptionState: Any?, type: String) {
            // Both error paths post a null value. The message is set only when exceptionState is a
            // String and is null otherwise.
            liveData.value = Result(Result.Status.ERROR, null, exceptionState as? String)
        }

        override fun handleServerError(requestType: Any?, exceptionState: Any?, type: String) {
            liveData.value = Result(Result.Status.ERROR, null, exceptionState as? String)
        }
    }
}
