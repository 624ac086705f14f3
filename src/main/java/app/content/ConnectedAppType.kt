/*
 * Lists external health services that can be linked, each with a type name string and a string
 * resource for its display name.
 */
package app.content

import com.fenvevik.reveal.R

import androidx.annotation.StringRes

enum class ConnectedAppType(
    val typeName: String,
    @StringRes val typeResId: Int
) {
    AppleHealth("APPLE_HEALTH",
        R.string.r6009926),
    Fitbit("FITBIT",
        R.string.r6009929);

    companion object
}
