/*
 * UI event carrying a BureauProfileResponse; data class equality compares that response.
 */
package app.bureau.event

import com.calralia.paisabazar.calvafen.model.v1.BureauProfileResponse
import events.UiEvent

data class NavigateToBureauJourney(val bureauResponse: BureauProfileResponse) : UiEvent()
