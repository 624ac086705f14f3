/*
 * A closed range whose implementers supply the ordering test and the emptiness check.
 */
package ranges

public interface ComparableClosedRange<T : Comparable<T>> : ClosedRange<T> {
    fun isLessOrEqual(a: T, b: T): Boolean
    override fun isEmpty(): Boolean
}
