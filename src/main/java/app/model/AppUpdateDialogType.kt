/*
 * Lists four update-dialog kinds; only their names and declaration order carry meaning here.
 */
package app.model

enum class AppUpdateDialogType {
    TYPE_UPDATE,
    TYPE_UPDATE_NOW,
    TYPE_NOT_NOW,
    TYPE_OK
}
