package bureauevents

import events.UiEvent

/**
 * Nothing to apply or no bureau data came back: the short-auth values go to the host screen.
 */
object SubmitShortAuth : UiEvent()
