/*
 * Failed NetworkResult holding the ErrorException. get returns the optional data, which is null by
 * default.
 */
package com.fenvevik.reveal.services.retrowrapper

data class Failure<T>(
    val errorException: ErrorException,
    val data: T? = null
) : NetworkResult<T>() {
    override fun get(): T? = data
}
