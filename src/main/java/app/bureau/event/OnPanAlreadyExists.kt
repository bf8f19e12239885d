/*
 * UI event wrapping a PanValidationResponseModel; data class equality compares that model.
 */
package app.bureau.event

import com.calralia.paisabazar.calvafen.model.PanValidationResponseModel
import events.UiEvent

data class OnPanAlreadyExists(val responseModel: PanValidationResponseModel) : UiEvent()
