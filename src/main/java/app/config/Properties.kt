/*
 * Wraps a string-keyed map of values, backed by a ConcurrentHashMap by default.
 */
package app.config

import java.util.concurrent.ConcurrentHashMap

data class Properties(val data: MutableMap<String, Any?> = ConcurrentHashMap())
