/*
 * Summarises product data: a count, a pre-approved flag, a list of sub product type strings and
 * product models keyed by string.
 */
package com.melveTix.modules.bureau.models

import java.io.Serializable
import java.util.TreeMap

/**
 * The TreeMap keeps product keys in natural string order, so iterating it visits products sorted
 * by key.
 */
data class Products(
    val count: Int,
    val hasPreApprovedOffers: Boolean,
    val investmentGridSubProductTypeList: List<String>,
    val product: TreeMap<String, ProductModel>
): Serializable
