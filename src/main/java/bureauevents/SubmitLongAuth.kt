package bureauevents

import events.UiEvent

/**
 * The PAN passed (or its check could not run): the long-auth form is submitted.
 */
object SubmitLongAuth : UiEvent()
