package bureauevents

import events.UiEvent

/**
 * The pincode gave no city.
 */
object OnCityNotFound : UiEvent()
