/*
 * Wraps PreviewBoughtEarlier so its product data and painter can be passed as a zero-argument
 * composable lambda, forwarded unchanged on each invoke.
 */
package com.torletor.uikit.components.productpreview.horizontal

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import com.torletor.uikit.components.productpreview.VerticalProductPreviewData

internal class PreviewBoughtEarlierContent(
    private val data: VerticalProductPreviewData,
    private val painter: Painter
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        PreviewBoughtEarlier(
            data,
            painter
        )
    }
}
