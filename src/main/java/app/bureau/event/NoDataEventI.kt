package app.bureau.event

import events.UiEvent

/** The credit profile could not be fetched: there is no data to route on. */
object NoDataEventI : UiEvent()
