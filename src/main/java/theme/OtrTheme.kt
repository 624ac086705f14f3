/*
 * Builds the app's Compose theme. OTRTheme picks a color scheme, styles the window's system bars
 * after each composition, and wraps content in ProvideDimens and MaterialTheme. Descendants then
 * read the typography and the shared Dimensions, which travel through LocalDimens to ThemeDimens.
 */
package theme

import android.app.Activity
import android.view.View
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalView
import androidx.core.view.WindowCompat

/**
 * Both schemes set the same four slots to identical colors, so light and dark differ only in the
 * Material defaults left unset, such as background.
 */
private val LightColorScheme = lightColorScheme(
    primary = white,
    secondary = secondary,
    surface = white,
    tertiary = primary
)

private val DarkColorScheme = darkColorScheme(
    primary = white,
    secondary = secondary,
    surface = white,
    tertiary = primary
)

/**
 * One shared instance serves as both the LocalDimens fallback and ThemeDimens's value.
 */
private val defaultDimens = Dimensions()

// Read through ThemeDimens.dimens
val LocalDimens = staticCompositionLocalOf { defaultDimens }

@Composable
fun ProvideDimens(
    dimensions: Dimensions,
    content: @Composable () -> Unit
) {
    // remember keeps the first instance passed, so a different dimensions argument on a later
    // recomposition is not provided.
    val dimensionSet = remember { dimensions }
    CompositionLocalProvider(LocalDimens provides dimensionSet, content = content)
}

private fun updateSystemBars(view: View, colorScheme: ColorScheme, darkTheme: Boolean) {
    // The view's context must be an Activity here, or the cast throws ClassCastException.
    val window = (view.context as Activity).window
    window.statusBarColor = colorScheme.background.toArgb()
    window.isNavigationBarContrastEnforced = true
    WindowCompat.getInsetsController(window, view).apply {
        // A light bar appearance draws dark icons, chosen whenever the theme is not dark.
        isAppearanceLightStatusBars = !darkTheme
        isAppearanceLightNavigationBars = !darkTheme
    }
}

@Composable
fun OTRTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit
) {
    val colorScheme = if (darkTheme) DarkColorScheme else LightColorScheme

    val view = LocalView.current

    // The window update is skipped in edit mode, where the view's context need not be an Activity.
    if (!view.isInEditMode) {
        SideEffect {
            updateSystemBars(view, colorScheme, darkTheme)
        }
    }

    ProvideDimens(defaultDimens) {
        MaterialTheme(
            colorScheme = colorScheme,
            typography = typography,
            content = content
        )
    }
}
