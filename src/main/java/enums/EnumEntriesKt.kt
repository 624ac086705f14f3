package enums

/**
 * Returns an [EnumEntries] list backed by the given entries, in array order.
 */
public fun <E : Enum<E>> enumEntries(entries: Array<E>): EnumEntries<E> = EnumEntriesList(entries)
