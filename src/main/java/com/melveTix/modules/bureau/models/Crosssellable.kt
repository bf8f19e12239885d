package com.melveTix.modules.bureau.models

import java.io.Serializable

/**
 * The cross-sell part of an offers reply: the products with their offers, and the offers to show
 * as pop-ups.
 */
data class Crosssellable(
    val products: Products,
    val popupDetails: List<Offer>?
) : Serializable
