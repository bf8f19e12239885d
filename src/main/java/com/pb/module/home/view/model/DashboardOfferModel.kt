/*
 * Pairs a Customer with a Payload; unlike the apply model, it carries no offer id.
 */
package com.pb.module.home.view.model

data class DashboardOfferModel(val customer: Customer, val payload : Payload)
