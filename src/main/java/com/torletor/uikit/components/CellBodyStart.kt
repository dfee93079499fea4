package com.torletor.uikit.components

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.Dp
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
        val painter: Painter,
        val tint: @Composable () -> Color = { LocalAppColors.current.mainPrimary }
    ) : CellBodyStart("") {
        // Fixed for all instances, unlike IconWithBackground, where the size is passed in.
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
        val iconPadding: Float = 0f
    ) : CellBodyStart("")

    /**
     * tintColor holds a Color's packed value as a Long; the default is Color.Unspecified.
     */
    class Image(
        val painter: Painter,
        val imageSize: Float = 32f,
        val modifier: Modifier = Modifier,
        val indicator: Painter? = null,
        val indicatorSize: Float = 0f,
        val tintColor: Long = Color.Unspecified.value.toLong(),
        testTag: String = ""
    ) : CellBodyStart(testTag)
}
