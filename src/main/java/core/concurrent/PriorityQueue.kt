/*
 * Min-heap of Heapable elements kept in a growable array, where each element records its owning
 * queue and current slot so it can be removed by position. Insertion places an element at the end
 * and sifts it up. Removal swaps the target with the last element, then sifts that element up or
 * down. swap keeps every element's index equal to its slot, and only poll locks the queue.
 */
package core.concurrent

class PriorityQueue<T> where T : Comparable<T>, T : Heapable {
    @Volatile
    private var _size = 0

    @JvmField
    var heap: Array<T?>? = null

    operator fun plusAssign(p: T) {
        p.queue = this
        @Suppress("UNCHECKED_CAST")
        val heap = this.heap ?: (arrayOfNulls<Heapable>(4) as Array<T?>).also { this.heap = it }
        val size: Int = _size
        // Doubles capacity when full, e.g. a fifth insert into the initial 4 slots grows the array
        // to 8.
        if(size >= heap.size) this.heap = heap.copyOf(size * 2)
        add(p)
    }

    fun removeAt(index: Int): T {
        var i = index
        val heap = heap!!
        // After the decrement, _size is the index of the last element, which moves into the
        // removed slot.
        _size-- // volatile var update
        if(i < _size) {
            swap(i, _size)
            val j = (i - 1) / 2
            // An element smaller than its new parent can only need to rise; otherwise it sinks
            // toward its smaller child, e.g. heap 1,3,2,5 with removeAt(0) becomes 2,3,5.
            if(i > 0 && heap[i]!! < heap[j]!!) {
                swap(i, j)
                siftUp(j)
            } else {
                while(true) {
                    val left = 2 * i + 1
                    if(left >= _size) break
                    val right = left + 1
                    val smallest = if(right < _size && heap[right]!! < heap[left]!!) right else left
                    if(heap[i]!! > heap[smallest]!!) {
                        swap(i, smallest)
                        i = smallest
                    } else
                        break
                }
            }
        }

        // The removed element now sits in the vacated last slot; detaching it and nulling the slot
        // lets peek return null once the queue empties.
        val result = heap[_size]!!
        result.queue = null
        result.index = -1
        heap[_size] = null
        return result
    }

    fun poll(): T? = synchronized(this) {
        if(_size > 0) removeAt(0) else null
    }

    fun peek(): T? = (heap)?.get(0)

    fun isEmpty(): Boolean = _size == 0

    fun siftUp(start: Int) {
        val heap = heap!!
        var i = start
        while(i > 0) {
            val j = (i - 1) / 2
            // Stops at the first parent not greater than the child, so equal keys stay in place.
            if(heap[j]!! <= heap[i]!!)
                return
            swap(i, j)
            i = j
        }
    }

    private fun add(p: T) {
        val heap = heap!!
        heap[_size] = p
        p.index = _size
        siftUp(_size++) // volatile var update
    }

    fun swap(i: Int, j: Int) {
        val heap = heap!!
        val h_j = heap[j]!!
        val h_i = heap[i]!!
        heap[i] = h_j
        heap[j] = h_i
        h_j.index = i
        h_i.index = j
    }
}
