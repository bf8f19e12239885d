/*
 * Mutable contract-approval request whose fields all default to empty strings, except userValue,
 * which defaults to "Y".
 */
package com.pb.core.pukar.model

class ContractApprovalRequest(
    var contractId: String = "",
    var contractVersionId: String = "",
    var visitId: String = "",
    var customerId: String = "",
    var visitorId: String = "",
    var cityId: String = "",
    var cityName: String = "",
    var userValue:String = "Y",
    var pageUrl:String = ""
)
