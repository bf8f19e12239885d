/*
 * Serializable set of action lists plus an optional apply pop-up; only carouselAction must be
 * present.
 */
package com.melveTix.modules.bureau.models

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class Action(
    val carouselAction: List<CarouselAction>,
    val quoteApplyAction: List<CarouselAction>?,
    val formSubmitAction: List<CarouselAction>?,
    val appJourney: List<CarouselAction>?,
    val applyPopUp: ApplyPopUp?
): Serializable
