/*
 * Data-class form of the envelope, whose payload is the ResponsePuckar list wrapper.
 */
package com.pb.core.pukar.model

data class ResponseNeo(
    var status: Boolean = false,
    var statusCode: String? = null,
    var statusMessage: String? = null,
    var response: ResponsePuckar? = null
)
