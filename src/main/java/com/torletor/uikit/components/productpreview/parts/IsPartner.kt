/*
 * Shows a circular icon in accent and secondary orange on a product preview only when its data
 * marks the product as a partner.
 */
package com.torletor.uikit.components.productpreview.parts

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.Dp
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.CircleIcon
import com.torletor.uikit.components.productpreview.VerticalProductPreviewData

@Composable
fun PreviewIsPartner(
    data: VerticalProductPreviewData,
    painter: Painter,
    iconSize: Dp = LocalAppDimens.current.iconsMediumSize
) {
    // With isPartner false nothing is composed, so no icon space is reserved.
    if (!data.isPartner) return

    // Spacing here is fixed from LocalAppDimens: extraSmallSpacing as start padding and
    // smallSpacing as the last CircleIcon argument.
    CircleIcon(
        painter,
        Modifier
            .padding(start = LocalAppDimens.current.extraSmallSpacing)
            .testTag("IsPartner"),
        LocalAppColors.current.accentOrange,
        LocalAppColors.current.secondaryOrange,
        iconSize,
        LocalAppDimens.current.smallSpacing
    )
}
