package app.ui.common

import app.R
import theme.secondary
import theme.ThemeDimens
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.layout.ContentScale
import androidx.compose.foundation.Image
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow

/**
 * Shared composables that wrap Material 3 text, buttons and images, so callers pass only the
 * content and any overrides.
 */
object ComposableCommonView
{
    // Each nullable parameter falls back to a default: null maxLines becomes Int.MAX_VALUE (no
    // line limit), and null style becomes TextStyle.Default.
    @Composable
    fun CustomTextStyled(
        displayText: String,
        modifier: Modifier = Modifier,
        textAlign: TextAlign? = null,
        style: TextStyle? = null,
        textColor: Color = secondary,
        maxLines: Int? = null
    ) {
        // Overflow is always Clip, so text past maxLines is cut off without an ellipsis; maxLines
        // = 2 on five lines of text shows only two.
        Text(
            modifier = modifier,
            text = displayText,
            textAlign = textAlign ?: TextAlign.Start,
            overflow = TextOverflow.Clip,
            color = textColor,
            style = style ?: TextStyle.Default,
            maxLines = maxLines ?: Int.MAX_VALUE,
        )
    }
    @Composable
    fun CustomButton(text: String, onClick: () -> Unit) {
        // Padding comes before fillMaxWidth and height, so the 60dp height and full width apply
        // inside the padding; the total height is 60dp plus both vertical paddings.
        Button(
            onClick = onClick,
            modifier = Modifier
                .padding(
                    start = ThemeDimens.current.horizontalPadding,
                    top = ThemeDimens.current.verticalPadding,
                    end = ThemeDimens.current.horizontalPadding,
                    bottom = ThemeDimens.current.verticalPadding
                )
                .fillMaxWidth()
                .height(60.dp),
            enabled = true,
            shape = MaterialTheme.shapes.small,
            colors = ButtonDefaults.buttonColors(
                containerColor = colorResource(id = R.color.trident_blue),
                contentColor = MaterialTheme.colorScheme.onPrimary
            )
        ) {
            // The explicit white color overrides the contentColor set in the button colors.
            Text(
                text = text,
                color = Color.White,
                )
        }
    }

    // The caller must supply the modifier, so size and placement are left entirely to the caller.
    @Composable
    fun CustomButtonWithBorder(
        text: String,
        modifier: Modifier,
        textStyle:TextStyle = MaterialTheme.typography.bodyMedium,
        onClick: () -> Unit
    ) {
        // The button is always enabled, with a white container and a thin 0.5dp border.
        Button(
            onClick = onClick,
            modifier = modifier,
            enabled = true,
            shape = MaterialTheme.shapes.medium,
            colors = ButtonDefaults.buttonColors(
                containerColor = colorResource(id = R.color.white),
                contentColor = MaterialTheme.colorScheme.onPrimary,
            ),
            border = BorderStroke(0.5.dp, colorResource(id = R.color.royal_azure)),
        ) {
            // The explicit fontSize of 16.sp takes precedence over any font size in textStyle.
            Text(
                text = text, color = colorResource(id = R.color.trident_blue), fontSize = 16.sp, style = textStyle
            )
        }
    }

    @Composable
    fun CustomImage(modifier: Modifier = Modifier, imageRes: Int) {
        // ContentScale.Fit scales the whole image to fit inside the bounds while keeping its
        // aspect ratio.
        Image(
            painterResource(imageRes), "", modifier, contentScale = ContentScale.Fit
        )
    }
}
