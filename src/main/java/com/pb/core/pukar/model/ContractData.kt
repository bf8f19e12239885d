/*
 * Gson model of one contract record, linking a contract and its version to a product, screen,
 * platform and language. Every field is nullable, so keys missing from the JSON stay null.
 */
package com.pb.core.pukar.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ContractData {

    @SerializedName("contractId")
    @Expose
    var contractId: String? = null
    @SerializedName("contractVersionId")
    @Expose
    var contractVersionId: String? = null
    @SerializedName("parentContractId")
    @Expose
    var parentContractId: String? = null
    @SerializedName("contractName")
    @Expose
    var contractName: String? = null
    @SerializedName("isActive")
    @Expose
    var isActive: Int? = null
    @SerializedName("contractText")
    @Expose
    var contractText: String? = null
    var contractTextBureau:String? = null
    @SerializedName("languageCode")
    @Expose
    var languageCode: String? = null
    @SerializedName("mobileConfig")
    @Expose
    var mobileConfig: String? = null
    /**
     * Like contractTextBureau, it has no annotations.
     */
    var mobileConfigBureau: String? = null
    @SerializedName("productId")
    @Expose
    var productId: Int? = null
    @SerializedName("screenId")
    @Expose
    var screenId: Int? = null
    @SerializedName("platform")
    @Expose
    var platform: String? = null
    @SerializedName("updatedAt")
    @Expose
    var updatedAt: String? = null
    @SerializedName("createdAt")
    @Expose
    var createdAt: String? = null

}
