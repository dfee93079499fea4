/*
 * Describes what can sit at the start of a cell as a closed set of variants: nothing, a radio
 * button, a plain icon, an icon on a background, an image loaded from a URL, or a local image with
 * optional indicator and overlay. Each variant only holds data. Colors and padding given as
 * composable lambdas read the app's composition locals, so they can only be invoked during
 * composition. Only Image passes a caller-given test tag to the base class; every other variant
 * uses an empty one.
 */
package com.torletor.uikit.components

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens

sealed class CellBodyStart(val testTag: String) {
    object Empty : CellBodyStart("")

    class RadioButton(
        val onSelect: () -> Unit,
        val enabled: Boolean,
        val selected: Boolean
    ) : CellBodyStart("")

    open class Icon(
        val painter: Painter,
        val tint: @Composable () -> Color = { LocalAppColors.current.mainPrimary }
    ) : CellBodyStart("") {
        // Fixed at Medium rather than taken as a parameter, so every Icon and every subclass of
        // this open class has the same size.
        val iconSize = IconSize.Medium
    }

    open class IconWithBackground(
        val painter: Painter,
        val iconSize: IconSize,
        val iconPadding: @Composable () -> Dp = { LocalAppDimens.current.mediumSpacing },
        val tint: @Composable () -> Color,
        val iconBackground: @Composable () -> Color
    ) : CellBodyStart("")

    class SubcomposeAsyncImage(
        val iconUrl: String,
        val placeholder: Int? = null,
        val iconSize: IconSize = IconSize.Large,
        val iconBackground: @Composable () -> Color = { Color.Unspecified },
        val backgroundShape: RoundedCornerShape = CircleShape,
        val iconPadding: Dp = 0.dp
    ) : CellBodyStart("")

    /**
     * With the defaults, the image is 32 dp with square corners and no tint, and the indicator is
     * 0 dp even when a painter is supplied.
     */
    class Image(
        val painter: Painter,
        val imageSize: Dp = 32.dp,
        val modifier: Modifier = Modifier,
        val indicator: Painter? = null,
        val indicatorSize: Dp = 0.dp,
        val tintColor: Color = Color.Unspecified,
        testTag: String = "",
        val cornerRadius: Dp = 0.dp,
        val overlayPainter: Painter? = null,
    ) : CellBodyStart(testTag)
}
