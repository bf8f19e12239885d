package `in`.pelravex.common.create.model.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Every flag defaults to false, so an absent key reads as false. Gson matches the serialized keys
 * rather than property names, so renaming a property such as isFlowCall leaves the JSON unchanged.
 */
@Keep
data class FlowData(
    @field:SerializedName("flow_sms")
    var isFlowSms: Boolean = false,
    @field:SerializedName("flow_contacts")
    var isFlowContacts: Boolean = false,
    @field:SerializedName("flow_call_logs")
    var isFlowCall: Boolean = false,
    @field:SerializedName("flow_location")
    var isFlowLocation: Boolean = false,
    @field:SerializedName("flow_device")
    var isFlowDevice: Boolean = false,
    @field:SerializedName("flow_accounts")
    var isFlowAccounts: Boolean = false,
    @field:SerializedName("flow_app_list")
    var isFlowAppsList: Boolean = false,
    @field:SerializedName("flow_permissions")
    var isFlowPermissions: Boolean = false,
    @field:SerializedName("flow_notification")
    var isFlowNotification: Boolean = false,
    @field:SerializedName("flow_device_match")
    var isFlowDeviceMatch: Boolean = false,
    @field:SerializedName("flow_logs")
    var isFlowLogs: Boolean = false
)
