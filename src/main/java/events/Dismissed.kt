/*
 * Payload-free UiEvent; as an object, every reference shares one instance.
 */
package events

object Dismissed : UiEvent()
