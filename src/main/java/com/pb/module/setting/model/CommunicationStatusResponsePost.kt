/*
 * The same status flag, code and message fields, with no nested response body.
 */
package com.pb.module.setting.model

data class CommunicationStatusResponsePost(
    var status: Boolean,
    var statusCode: Int,
    var statusMessage: String
)
