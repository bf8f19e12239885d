/*
 * Back-references an element keeps to the PriorityQueue holding it and to its slot there; removeAt
 * resets them to null and -1.
 */
package core.concurrent

interface Heapable {
    var queue: PriorityQueue<*>?
    var index: Int
}
