/*
 * Forwards MPIN change results to JavaScript. An error sends the MPinError constant's name and a
 * failure sends its displayText. A success sends only the changeMPINRes part of the response,
 * serialized with Gson.
 */
package app.rbl

import app.telladex.ChangeMPinBridge
import com.google.gson.Gson
import com.jalsania.rentaria.ui.RentaRiaActivity
import com.melveren.models.response.cardcontrol.MPinChangeResponse
import com.melveren.utils.constants.IConstants

class MPinChangeCallback(private val activity: RentaRiaActivity) : ChangeMPinBridge.ChangeMPinListener {
    override fun changeMPinError(error: IConstants.MPinError) {
        activity.emitToJs("rblChangeMPinError", error.name)
    }

    override fun onMPinChanged(response: MPinChangeResponse) {
        activity.emitToJs("rblOnMPinChanged", Gson().toJson(response.changeMPINRes))
    }

    override fun onMPinChangedFailed(displayText: String) {
        activity.emitToJs("rblOnMPinChangedFailed", displayText)
    }

}
