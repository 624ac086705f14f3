/*
 * Presents an enum's entries array as a read-only list. Lookups use each element's ordinal as a
 * direct index instead of scanning.
 */
package enums

import java.io.Serializable

internal class EnumEntriesList<T : Enum<T>>(private val entries: Array<T>) : AbstractList<T>(), EnumEntries<T>, Serializable {

    public override val size: Int
        get() = entries.size

    public override fun contains(element: T): Boolean {
        return containsEntry(element)
    }

    public fun containsEntry(element: T): Boolean {
        return entries.getOrNull(element.ordinal) === element
    }

    public override fun indexOf(element: T): Int {
        return indexOfEntry(element)
    }

    public override fun get(index: Int): T {
        checkElementIndex(index, entries.size)
        return entries[index]
    }

    public override fun lastIndexOf(element: T): Int {
        return lastIndexOfEntry(element)
    }

    public fun indexOfEntry(element: T): Int {
        val ordinal = element.ordinal
        // With entries [A, B, C], B has ordinal 1 and entries[1] === B, so the result is 1. An
        // ordinal past the end reads null, which gives -1.
        return if (entries.getOrNull(ordinal) !== element) -1 else ordinal
    }

    public fun lastIndexOfEntry(element: T): Int {
        // Entries are unique, so the last index is the first one.
        return indexOf(element)
    }
}
