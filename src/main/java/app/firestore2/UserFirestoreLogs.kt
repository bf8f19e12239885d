/*
 * Wraps a map of log entries keyed by string, with nullable values.
 */
package app.firestore2

data class UserFirestoreLogs(val logs: Map<String, Any?>)
