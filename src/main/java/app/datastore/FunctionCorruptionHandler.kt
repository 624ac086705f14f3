/*
 * Adapts a lambda into a DataStore corruption handler, whose result built from the exception
 * becomes replacement data.
 */
package app.datastore

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.CorruptionHandler

class FunctionCorruptionHandler<T>(
    private val produceNewData: (CorruptionException) -> T
) : CorruptionHandler<T> {
    override suspend fun handleCorruption(ex: CorruptionException): T {
        return produceNewData(ex)
    }
}
