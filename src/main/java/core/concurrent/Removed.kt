package core.concurrent

/**
 * Wraps a node so it can be told apart from a plain Node value.
 */
class Removed(@JvmField val node: Node) {
    /**
     * Prints as "Removed[...]" around the node's own text.
     */
    override fun toString(): String = "Removed[$node]"
}
