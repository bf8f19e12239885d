/*
 * Request with the customer id as its only field.
 */
package com.pb.module.setting.model

data class CommunicationRequestGet(
    val customerId: String
)
