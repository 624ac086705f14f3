/*
 * Enumerates seven device states, from lookup results to identification, qualification and
 * suspension.
 */
package app.content

enum class DeviceStatus {
    FOUND,
    NOT_FOUND,
    MULTIPLE_FOUND,
    NOT_IDENTIFIED,
    IDENTIFIED,
    QUALIFIED,
    SUSPENDED
}
