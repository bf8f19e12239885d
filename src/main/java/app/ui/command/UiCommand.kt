/*
 * Sealed UiEvent subtype for commands; DismissCommand is its only case and carries no data.
 */
package app.ui.command

import events.UiEvent

sealed class UiCommand: UiEvent() {
    object DismissCommand: UiCommand()
}
