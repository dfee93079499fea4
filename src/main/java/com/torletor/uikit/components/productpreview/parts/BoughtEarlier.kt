/*
 * Shows a circular icon, tinted with the accent and secondary blue colors, on a product preview
 * when its data marks the product as bought earlier.
 */
package com.torletor.uikit.components.productpreview.parts

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.CircleIcon
import com.torletor.uikit.components.productpreview.VerticalProductPreviewData

/**
 * padSelf and bottomPadding pad the icon from outside through the modifier, while padding and
 * endPadding are handed to CircleIcon in that position order.
 */
@Composable
fun PreviewBoughtEarlier(
    data: VerticalProductPreviewData,
    painter: Painter,
    iconSize: Dp = LocalAppDimens.current.iconsMediumSize,
    padding: Dp = 0.dp,
    endPadding: Dp = 0.dp,
    bottomPadding: Dp = 0.dp,
    padSelf: Dp = LocalAppDimens.current.smallSpacing,
) {
    // Returning early means nothing is composed and no space is taken when the flag is false.
    if (! data.boughtEarlier) return

    CircleIcon(
        painter,
        Modifier
            .padding(start = padSelf, bottom = bottomPadding)
            .testTag("boughtEarlierPainter"),
        LocalAppColors.current.accentBlue,
        LocalAppColors.current.secondaryBlue,
        iconSize,
        padding,
        endPadding
    )
}
