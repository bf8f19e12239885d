/*
 * Wraps a string label that prints in angle brackets, e.g. Tag("x") as <x>.
 */
package core.concurrent

class Tag(@JvmField val value: String) {
    override fun toString(): String = "<$value>"
}
