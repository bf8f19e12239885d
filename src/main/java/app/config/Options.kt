/*
 * Two mutable flags, isCreatedAtStart and override, both defaulting to false.
 */
package app.config

data class Options(
    var isCreatedAtStart: Boolean = false,
    var override: Boolean = false
)
