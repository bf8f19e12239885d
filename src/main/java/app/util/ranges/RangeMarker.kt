/*
 * Empty open class with no members, left open so other classes can extend it.
 */
package app.util.ranges

open class RangeMarker
