/*
 * Renders QrCodePlaceholderRedesign, passing the gap as its quiet zone padding and the corner
 * radius as its inner padding.
 */
package com.torletor.platform.orderstatus.redesign.content

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

internal class StatusCardRedesignQrCodePlaceholder(
    private val modifier: Modifier,
    private val gap: Dp,
    private val cornerRadius: Dp,
) {

    @Composable
    operator fun invoke() {
        QrCodePlaceholderRedesign(
            modifier = modifier,
            quietZonePadding = gap,
            innerPadding = cornerRadius,
        )
    }
}
