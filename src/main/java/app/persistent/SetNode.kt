package app.persistent

import app.persistentmarker.Sentinel

// Links an element to its neighbours in insertion order; Sentinel.value marks a missing neighbour.
internal class SetNode(
    private val previous: Any? = Sentinel.value,
    private val next: Any? = Sentinel.value
) {
    val hasNext: Boolean
        get() = this.next !== Sentinel.value
    val hasPrevious: Boolean
        get() = this.previous !== Sentinel.value

    fun getNext(): Any? = this.next

    fun getPrevious(): Any? {
        return this.previous
    }

    /**
     * Nodes are never changed in place, so older set versions that share this node keep their
     * links.
     */
    fun withNext(newNext: Any?): SetNode {
        return SetNode(this.previous, newNext)
    }

    fun withPrevious(newPrevious: Any?): SetNode {
        return SetNode(newPrevious, this.next)
    }
}
