/*
 * Holds a glssToken and a qrCode, both mutable and non-null.
 */
package com.pb.core.sso.models.request

data class VerifyQrCodeRequest(
    var glssToken: String,
    var qrCode: String
)
