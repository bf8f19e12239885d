/*
 * Lets an implementing type report its name as a plain string.
 */
package app.analytics

interface NamedSource {
	fun name(): String
}
