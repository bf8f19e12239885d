/*
 * Per-channel flags as plain booleans, all declared var so callers can change them after
 * construction.
 */
package com.pb.module.setting.model

data class CommunicationResponse(
    var SMS: Boolean,
    var whatsApp: Boolean,
    var call: Boolean,
    var email: Boolean,
    var bureauSubscribe:  Boolean,
    var bureauDelete:  Boolean
)
