/*
 * Successful NetworkResult whose get returns the stored body.
 */
package com.fenvevik.reveal.services.retrowrapper

data class Success<T>(val data: T) : NetworkResult<T>() {
    override fun get(): T = data
}
