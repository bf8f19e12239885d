package com.melveTix.modules.bureau.models

import androidx.annotation.Keep
import java.io.Serializable

/**
 * One action of an offer's action lists (Action.carouselAction, quoteApplyAction, ...): its type,
 * the sites it applies to, what it carries, and follow-up actions, as the offers API sends them.
 */
@Keep
data class CarouselAction(
    val type: String?,
    val supportedSites: List<String>?,
    val payload: Payload?,
    val actions: List<CarouselAction>?
) : Serializable
