/*
 * Forwards device-binding check results to JavaScript. Failures send their message, missing
 * permissions send the list as a JSON array, and the plain notices send an empty string.
 */
package app.rbl

import app.telladex.DeviceBindingCheckBridge
import com.google.gson.Gson
import com.jalsania.rentaria.ui.RentaRiaActivity

class SmsBindingCallback(private val activity: RentaRiaActivity) : DeviceBindingCheckBridge.DeviceBindingCheckListener {
    override fun deviceBindCheckFailure(errorMessage: String) {
        activity.emitToJs("rblDeviceBindCheckFailure", errorMessage)
    }

    override fun deviceBindCheckSuccess() {
        activity.emitToJs("rblDeviceBindCheckSuccess", "")
    }

    override fun deviceBindingTimedOut() {
        activity.emitToJs("rblDeviceBindingTimedOut", "")
    }

    override fun onInsufficientPermissions(requiredPermissions: ArrayList<String>) {
        activity.emitToJs("rblOnInsufficientPermissions", Gson().toJson(requiredPermissions))
    }

    override fun otpGeneratedSuccessfully() {
        activity.emitToJs("rblOtpGeneratedSuccessfully", "")
    }

    /**
     * The message text and the number are packed into one JSON object with keys messageText and
     * vmnNumber, because emitToJs takes a single payload string.
     */
    override fun sendSMSText(messageText: String, vmnNumber: String) {
        val hashMap = HashMap<String, String>()
        hashMap["messageText"] = messageText
        hashMap["vmnNumber"] = vmnNumber
        activity.emitToJs("rblSendSMSText", Gson().toJson(hashMap))
    }

}
