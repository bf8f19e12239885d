/*
 * UI event singleton with no payload, so every emission is one instance.
 */
package app.bureau.event

import events.UiEvent

object NavigateBack : UiEvent();
