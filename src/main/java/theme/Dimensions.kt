/*
 * Holds one fixed scale of spacing and size values, plus named layout roles that default to
 * entries on that scale.
 */
package theme

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Role defaults read earlier parameters, so passing a new dimen16dp also changes every role that
 * defaults to it unless that role is passed too; buttonHeight is the only role given a literal,
 * 60.dp.
 */
data class Dimensions(
    val dimenNoSpace: Dp = 0.dp,
    val dimen2dp: Dp = 2.dp,
    val dimen4dp: Dp = 4.dp,
    val dimen8dp: Dp = 8.dp,
    val dimen10dp: Dp = 10.dp,
    val dimen16dp: Dp = 16.dp,
    val dimen18dp: Dp = 18.dp,
    val dimen20dp: Dp = 20.dp,
    val dimen24dp: Dp = 24.dp,
    val dimen40dp: Dp = 40.dp,
    val dimen50dp: Dp = 50.dp,
    val dimen80dp: Dp = 80.dp,
    // The named roles the screens use, on the same scale.
    val horizontalPadding: Dp = dimen16dp,
    val verticalPadding: Dp = dimen8dp,
    val defaultSpacing: Dp = dimen16dp,
    val largeSpacing: Dp = dimen40dp,
    val contentPadding: Dp = dimen16dp,
    val edgePadding: Dp = dimen16dp,
    val bottomPadding: Dp = dimen16dp,
    val dividerSpacing: Dp = dimen8dp,
    val sectionSpacing: Dp = dimen24dp,
    val buttonHeight: Dp = 60.dp,
    val buttonsTopSpacing: Dp = dimen24dp,
    val descriptionTopPadding: Dp = dimen8dp,
    val descriptionBottomPadding: Dp = dimen16dp,
    val iconStartPadding: Dp = dimen16dp,
    val iconTopPadding: Dp = dimen16dp,
    val textPadding: Dp = dimen8dp,
    val titleTopPadding: Dp = dimen24dp
)
