/*
 * Receives one result or an error message; both hooks do nothing unless overridden.
 */
package app.model

abstract class DataCallback<T> {
    open fun onData(data: T) {}
    open fun onError(message: String?) {}
}
