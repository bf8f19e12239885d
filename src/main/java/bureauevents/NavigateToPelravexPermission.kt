package bureauevents

import events.UiEvent

/**
 * The bureau answer asks for the credit-line data permission screen next (remote flag).
 */
object NavigateToPelravexPermission : UiEvent()
