/*
 * Stateless singleton UiEvent; being an object, every emission is the same instance.
 */
package app.navigation.events

import events.UiEvent

object NavigateToBack : UiEvent()
