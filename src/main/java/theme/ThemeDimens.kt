/*
 * Exposes the Dimensions provided through LocalDimens; dimens, current and getDimens all read that
 * one composition local, so each must be called during composition.
 */
package theme

import androidx.compose.runtime.Composable

object ThemeDimens {
    val dimens: Dimensions
        @Composable
        get() = LocalDimens.current

    // Other names its callers use for dimens.
    val current: Dimensions
        @Composable
        get() = LocalDimens.current

    @Composable
    @JvmName("currentDimens")
    fun getDimens(): Dimensions = LocalDimens.current

    val instance: ThemeDimens
        get() = this
}
