/*
 * Steps a Long from first toward last by step; a start already past last gives an empty iterator.
 */
package ranges

import java.util.NoSuchElementException

class LongProgressionIterator(first: Long, last: Long, step: Long) : LongIterator() {
    private val step: Long = step
    private val last: Long = last
    private var hasNext: Boolean = if (step > 0) first <= last else first >= last
    /**
     * An empty iterator parks next on last, so a call to nextLong lands in the last-value branch
     * and throws NoSuchElementException.
     */
    private var next: Long = if (hasNext) first else last

    override fun hasNext(): Boolean = hasNext

    override fun nextLong(): Long {
        val value = next
        // Returning last clears hasNext; first 10, last 4, step -3 yields 10, 7, 4.
        if (value == last) {
            if (!hasNext) throw NoSuchElementException()
            hasNext = false
        }
        else {
            next += step
        }
        return value
    }
}
