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

/**
 * Only Image sets a test tag; every other case passes an empty string.
 */
sealed class CellBodyStart(val testTag: String) {
    object Empty : CellBodyStart("")

    class RadioButton(
        val onSelect: () -> Unit,
        val enabled: Boolean,
        val selected: Boolean
    ) : CellBodyStart("")

    /**
     * Tint is a composable lambda, so LocalAppColors is read during composition, not at
     * construction.
     */
    open class Icon(
        painter: Painter? = null,
        tint: @Composable () -> Color = { LocalAppColors.current.mainPrimary },
        icon: Painter? = null,
        iconTint: @Composable () -> Color = tint,
    ) : CellBodyStart("") {
        val painter: Painter = painter ?: icon!!
        val tint = iconTint
        // Fixed for all instances, unlike IconWithBackground, where the size is passed in.
        val iconSize = IconSize.Medium
    }

    open class IconWithBackground(
        icon: Painter,
        size: IconSize,
        val iconPadding: @Composable () -> Dp = { LocalAppDimens.current.mediumSpacing },
        colorTint: @Composable () -> Color,
        backgroundColor: @Composable () -> Color
    ) : CellBodyStart("") {
        val painter = icon
        val iconSize = size
        val tint = colorTint
        val iconBackground = backgroundColor
    }

    class SubcomposeAsyncImage(
        val iconUrl: String,
        val placeholder: Int? = null,
        val iconSize: IconSize = IconSize.Large,
        val iconBackground: @Composable () -> Color = { Color.Unspecified },
        val backgroundShape: RoundedCornerShape = CircleShape,
        val iconPadding: Dp = 0.dp
    ) : CellBodyStart("")

    class Image(
        painter: Painter? = null,
        size: Dp = 32.dp,
        val modifier: Modifier = Modifier,
        val indicator: Painter? = null,
        val indicatorSize: Dp = 0.dp,
        tintColor: Color = Color.Unspecified,
        testTag: String = "",
        image: Painter? = null,
        val imageSize: Dp = size,
        tint: Color = tintColor,
        val cornerRadius: Dp = 0.dp,
        val overlayPainter: Painter? = null,
    ) : CellBodyStart(testTag) {
        val painter: Painter = painter ?: image!!
        val tintColor: Color = tint
    }
}
