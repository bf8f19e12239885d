/*
 * Wraps any number of nullable arguments as one values array.
 */
package app.util2

class ArgArray(vararg val values : Any?)
