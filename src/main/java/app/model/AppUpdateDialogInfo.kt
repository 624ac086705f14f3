/*
 * Bundles an update dialog's content: string-resource ids for the title and both buttons, a plain
 * message string, and the update type.
 */
package app.model

import androidx.annotation.StringRes

data class AppUpdateDialogInfo(
    @get:StringRes
    @param:StringRes val title: Int,
    val message: String,
    @get:StringRes
    @param:StringRes val positiveButtonName: Int,
    @get:StringRes
    @param:StringRes val negativeButtonName: Int,
    val appUpdateType: UpdateType
)
