/*
 * Three boolean flags about a password change, each starting false.
 */
package com.fenvevik.reveal.models.networking

class ChangePasswordModel {
    var currentPasswordEmpty = false
    var newPasswordValid = false
    var confirmPasswordValid = false
}
