package bureauevents

import events.UiEvent

/**
 * Stored customer details (dob, PAN, pincode) were read into the view model.
 */
object OnPrefilledDetails : UiEvent()
