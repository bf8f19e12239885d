/*
 * Pairs a Customer and an offer id with a PayloadOffer to describe one offer application.
 */
package com.pb.module.home.view.model

data class DashboardOfferApplyModel(val customer: Customer, val offerId:String, val payload : PayloadOffer)
