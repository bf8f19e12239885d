/*
 * Payload-free UiEvent singleton, matchable by identity in a when.
 */
package events

object Empty : UiEvent()
