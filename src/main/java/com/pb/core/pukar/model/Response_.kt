/*
 * Payload of the status envelope: optional contract data plus two flags that stay false unless the
 * JSON sets them true.
 */
package com.pb.core.pukar.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Response_ {
    @SerializedName("contractData")
    @Expose
    var contractData: ContractData? = null

    @SerializedName("alreadyVerified")
    @Expose
    var alreadyVerified: Boolean = false

    @SerializedName("alreadyResponsed")
    @Expose
    var alreadyResponsed: Boolean = false

}
