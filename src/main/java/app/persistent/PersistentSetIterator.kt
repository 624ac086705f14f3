/*
 * Walks a persistent set in insertion order by following each node's next link from the first
 * element, counting steps against the map size to know when to stop.
 */
package app.persistent

import java.util.ConcurrentModificationException
import java.util.NoSuchElementException

internal open class PersistentSetIterator<E>(
    private var nextElement: Any?,
    private val map: Map<E, SetNode>
) :
    Iterator<E> {
    private var index = 0
    override fun hasNext(): Boolean {
        return this.index < this.map.size
    }

    private fun ensureHasNext() {
        if (!this.hasNext()) {
            throw NoSuchElementException()
        }
    }

    override fun next(): E {
        ensureHasNext()
        val current: Any? = this.nextElement
        ++this.index
        // A missing entry means the element can no longer be found by its hash, so iteration
        // throws instead of going on.
        val node = map[current as E]
            ?: throw ConcurrentModificationException(
                "Hash code of an element (" + current + ") has changed after it was added " +
                        "to the persistent set."
            )
        this.nextElement = node.getNext()
        return current as E
    }
}
