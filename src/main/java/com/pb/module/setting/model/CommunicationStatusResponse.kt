/*
 * Status flag, code and message around one nested CommunicationResponse flag set.
 */
package com.pb.module.setting.model

data class CommunicationStatusResponse(
    var status: Boolean,
    var statusCode: Int,
    var statusMessage: String,
    var response: CommunicationResponse
)
