/*
 * Enumerates two failures of a password change.
 */
package app.content

enum class PasswordError {
    WRONG_CURRENT_PASSWORD,
    LOCKED_ACCOUNT
}
