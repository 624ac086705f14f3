/*
 * Declares the three ARGB colors that the theme's color schemes draw on.
 */
package theme

import androidx.compose.ui.graphics.Color

val white = Color(0xFFFFFFFF)
val secondary = Color(0xFF787886)
val primary = Color(0xFF00AA13)
