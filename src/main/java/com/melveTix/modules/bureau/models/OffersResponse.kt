/*
 * Wraps one required Crosssellable value so the whole response can be serialized.
 */
package com.melveTix.modules.bureau.models

import java.io.Serializable

data class OffersResponse(
    val crosssellable: Crosssellable
): Serializable
