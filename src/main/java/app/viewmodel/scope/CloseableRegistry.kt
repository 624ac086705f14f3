/*
 * Holds AutoCloseables under string keys and closes them together at most once. After closeAll,
 * anything added is closed immediately instead of stored. A lock object guards map access, and the
 * insertion-ordered collections make closeAll close entries in the order they were added.
 */
package app.viewmodel.scope

class CloseableRegistry {
    private val keyedCloseables = LinkedHashMap<String, AutoCloseable>()

    private val closeables = LinkedHashSet<AutoCloseable>()

    private val lock = LockObject()

    @Volatile
    private var closed = false

    /**
     * A null argument does nothing; any exception thrown by close is rethrown wrapped in a
     * RuntimeException.
     */
    private fun closeCloseable(closeable: AutoCloseable?) {
        try {
            closeable?.close()
        } catch (e: Exception) {
            throw RuntimeException(e)
        }
    }

    /**
     * Putting a key that already exists closes the value it replaces, after the lock has been
     * released.
     */
    fun addCloseable(
        key: String,
        closeable: AutoCloseable,
    ) {
        // Once closed, anything added afterwards is closed right away.
        if (closed) {
            closeCloseable(closeable)
            return
        }
        val previous: AutoCloseable?
        synchronized(lock) { previous = keyedCloseables.put(key, closeable) }
        closeCloseable(previous)
    }

    fun closeAll() {
        if (closed) {
            return
        }
        closed = true
        synchronized(lock) {
            for (entry in keyedCloseables.values) {
                closeCloseable(entry)
            }
            for (closeable in closeables) {
                closeCloseable(closeable)
            }
            closeables.clear()
        }
    }

    @Suppress("UNCHECKED_CAST")
    operator fun <T : AutoCloseable> get(key: String): T? = synchronized(lock) { keyedCloseables[key] } as T?
}
