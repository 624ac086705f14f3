package theme

import androidx.compose.runtime.Composable

object OTRTheme {
    /**
     * Needs a composition because it reads the current LocalDimens value.
     */
    val dimens: Dimensions
        @Composable
        get() = LocalDimens.current
}
