/*
 * UiEvent pairing a CreditProfileResponse with an integer index, compared by value as a data
 * class.
 */
package app.navigation.events

import com.calralia.paisabazar.calvafen.model.v1.CreditProfileResponse
import events.UiEvent

data class OpenCibilCrqActivity(
    val profileResponse: CreditProfileResponse,
    val index:Int
) :UiEvent()
