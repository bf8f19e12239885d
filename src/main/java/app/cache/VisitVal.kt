/*
 * Pairs a visit id with its last-used time, which can be updated in place.
 */
package app.cache

data class VisitVal(
    val visitId: String,
    var lastUsedTimeMillis: Long
)
