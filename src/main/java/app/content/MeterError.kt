/*
 * Enumerates two meter connection failures.
 */
package app.content

enum class MeterError {
    METER_NOT_FOUND,
    METER_NOT_PAIRED
}
