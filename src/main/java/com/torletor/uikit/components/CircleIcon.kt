/*
 * Draws a theme-shaped round icon of a fixed required size, tinted and set on a background color.
 * The resource-id overload only loads a painter and passes everything to the painter overload,
 * which does all the drawing. The id overload has no startPadding or endPadding, so icons drawn
 * through it get equal padding on every side.
 */
package com.torletor.uikit.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.LocalAppShapes

/**
 * Default colors and size come from the current theme locals at the call site.
 */
@Composable
fun CircleIcon(
    @DrawableRes id: Int,
    modifier: Modifier = Modifier,
    color: Color = LocalAppColors.current.mainPrimary,
    backgroundColor: Color = LocalAppColors.current.mainDisable,
    size: Dp = LocalAppDimens.current.iconsMediumSize,
    padding: Dp = 0.dp
) {
    CircleIcon(
        painter = painterResource(id),
        modifier = modifier,
        color = color,
        backgroundColor = backgroundColor,
        size = size,
        padding = padding
    )
}

@Composable
fun CircleIcon(
    painter: Painter,
    modifier: Modifier = Modifier,
    color: Color = LocalAppColors.current.mainPrimary,
    backgroundColor: Color = LocalAppColors.current.mainDisable,
    size: Dp = LocalAppDimens.current.iconsMediumSize,
    padding: Dp = 0.dp,
    endPadding: Dp = 0.dp,
    startPadding: Dp = 0.dp
) {
    // The background is drawn before clip and padding, so it fills the whole required size while
    // the glyph shrinks inward. A nonzero startPadding or endPadding replaces padding on that side
    // only: padding 4.dp with endPadding 8.dp gives start 4, top 4, end 8, bottom 4.
    Icon(
        painter = painter,
        contentDescription = "",
        modifier = modifier
            .requiredSize(size)
            .background(backgroundColor, LocalAppShapes.current.iconsShape)
            .clip(LocalAppShapes.current.iconsShape)
            .padding(
                start = if (startPadding != 0.dp) startPadding else padding,
                top = padding,
                end = if (endPadding != 0.dp) endPadding else padding,
                bottom = padding
            ),
        tint = color
    )
}
