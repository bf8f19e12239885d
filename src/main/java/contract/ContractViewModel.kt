/*
 * Holds a contract's display options and ids, restored from a saved bundle, and sends a contract
 * approval request built from them. fetchContractData builds the JSON body with buildParams and
 * observes the repository's result forever with a StateObserver. onRestoreState must run first,
 * because contractId is parsed as a UUID while the body is built. The Android ID is read at each
 * build.
 */
package contract

import android.app.Application
import android.os.Bundle
import android.provider.Settings
import com.google.gson.JsonObject
import com.pb.core.analytics.manager.vms.VisitMap
import com.pb.core.models.AppJourneys
import com.pb.core.mvvm.viewModels.BaseVM
import com.pb.core.pukar.repository.PuckarRepository
import app.observers.StateObserver
import app.session.prefs.UserPrefs
import app.session.prefs.VisitIdPrefs
import java.util.UUID

class ContractViewModel(app : Application, val repository: PuckarRepository) : BaseVM(app) {

    var contractId: String? = ""
    var contractVersionId: String? = ""
    var screenName: String? = ""
    var defaultData: String? = ""
    var withOk = false
    var asPlainMsg = false
    var textGravityCenter = false

    override fun onRestoreState(savedState: Bundle?) {
        savedState?.let { state->
            contractId = state.getString("CONTRACT_ID")
            contractVersionId = state.getString("CONTRACT_VERSION_ID")
            screenName = state.getString("CONTRACT_SCREEN_NAME")
            // Missing boolean keys read as false, and missing strings as null.
            withOk = state.getBoolean("CONTRACT_WITH_OK")
            asPlainMsg = state.getBoolean("CONTRACT_AS_PLAIN_MSG")
            defaultData = state.getString("CONTRACT_DEFAULT_DATA")
            textGravityCenter = state.getBoolean("CONTRACT_TEXT_GRAVITY_CENTER")
        }
    }

    fun fetchContractData(visitorId: String) {
        val postParams = buildParams(visitorId)
        repository.addContractApproval(postParams).observeForever(StateObserver(this, 1))
    }

    fun buildParams(visitorId: String): JsonObject {
        val androidId = Settings.Secure.getString(app.contentResolver,
            Settings.Secure.ANDROID_ID)
        return JsonObject().apply {
            addProperty("contractId", contractId)
            addProperty("contractVersionId", contractVersionId)
            addProperty("format", "TEXT")
            addProperty("productId", "1")
            addProperty("languageCode", "en")
            addProperty("userValue", "Y")
            // Exactly one of customerId or visitorId is sent: an empty visitor id falls back to
            // the customer id stored in UserPrefs.
            if(visitorId.isEmpty()) {
                addProperty("customerId", UserPrefs.bureauCustomerId)
            } else {
                addProperty("visitorId", visitorId)
            }
            // Looks up the visit id for the hash of the HOME journey name and uses
            // VisitIdPrefs.absoluteVisitId when VisitMap has none.
            val visitId = VisitMap
                .getVisitId(AppJourneys.HOME.journey.hashCode())
                ?: VisitMap.getVisitId(AppJourneys.HOME.journey.hashCode())
                ?: VisitIdPrefs.absoluteVisitId
            addProperty("visitId", visitId)
            // The Android ID fills both jalsaniaCookieId and userAgent.
            addProperty("jalsaniaCookieId", androidId)
            addProperty("userAgent", androidId)
            // UUID.fromString throws when contractId is null or not in UUID form; the round trip
            // rewrites it in canonical form, for example "1-2-3-4-5" becomes
            // "00000001-0002-0003-0004-000000000005".
            addProperty("pageUrl", UUID.fromString(contractId).toString())
            // A null screenName is concatenated as the text "null" before the Android ID.
            addProperty("cookieId", screenName+androidId)
        }
    }
}
