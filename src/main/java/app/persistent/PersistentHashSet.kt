/*
 * Keeps an immutable set in insertion order: a persistent hash map stores each element with a
 * SetNode linking it to its previous and next element, and first and last mark the ends. add and
 * remove never alter this instance; they build a new map and return a new set, or this set when
 * nothing changes. Iteration starts at first and follows the next links.
 */
package app.persistent

import app.collections.ImmutableSet
import app.persistentmap.PersistentHashMap
import app.persistentmarker.Sentinel

class PersistentHashSet<E> internal constructor(
    private val first: Any?,
    private val last: Any?,
    private val map: PersistentHashMap<E, SetNode>
) : AbstractSet<E>(), ImmutableSet<E> {

    override val size: Int
        get() = this.map.size

    override operator fun contains(element: E): Boolean {
        return this.map.containsKey(element)
    }

    override operator fun iterator(): Iterator<E> {
        return PersistentSetIterator(this.first, this.map)
    }

    override fun add(element: E): ImmutableSet<E> {
        when {
            this.map.containsKey(element) -> return this
            this.isEmpty() -> {
                val newMap = this.map.put(element, SetNode())
                return PersistentHashSet<E>(element, element, newMap)
            }

            else -> {
                // Appending relinks the old tail: adding c to [a, b] sets b.next to c, c.previous
                // to b and last to c.
                val lastNode: SetNode = this.map[this.last as E]?.withNext(element)!!
                val newMap =
                    this.map.put(this.last as E, lastNode).put(element, SetNode(this.last))
                return PersistentHashSet<E>(this.first, element, newMap)
            }
        }
    }

    override fun remove(element: E): ImmutableSet<E> {
        val node: SetNode = this.map[element] ?: return this
        var newMap = this.map.remove(element as E)
        if (node.hasPrevious) {
            val previousNode: SetNode = newMap[node.getPrevious() as E]!!.withNext(
                node.getNext()
            )
            newMap =
                newMap.put(node.getPrevious() as E, previousNode)
        }
        if (node.hasNext) {
            val nextNode: SetNode =
                newMap[node.getNext() as E]!!.withPrevious(node.getPrevious())
            newMap =
                newMap.put(node.getNext() as E, nextNode)
        }
        // Removing the only element leaves both ends as Sentinel.value, matching the ends of
        // EMPTY.
        val newFirst = if (!node.hasPrevious) node.getNext() else this.first
        val newLast = if (!node.hasNext) node.getPrevious() else this.last
        return PersistentHashSet<E>(newFirst, newLast, newMap)
    }

    companion object {

        fun <E> empty(): ImmutableSet<E> {
            return EMPTY as ImmutableSet<E>
        }

        private val EMPTY = PersistentHashSet<Any?>(
            Sentinel.value,
            Sentinel.value,
            PersistentHashMap.Companion.empty()
        )
    }
}
