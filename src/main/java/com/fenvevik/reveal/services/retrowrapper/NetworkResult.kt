/*
 * Outcome of a request, either Success or Failure. get returns null unless a subclass overrides
 * it.
 */
package com.fenvevik.reveal.services.retrowrapper

sealed class NetworkResult<T> {
    open fun get(): T? = null
}
