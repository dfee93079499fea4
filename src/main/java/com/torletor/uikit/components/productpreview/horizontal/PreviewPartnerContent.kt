/*
 * Composable lambda object that defers the PreviewIsPartner call for a product and painter until
 * it is invoked during composition.
 */
package com.torletor.uikit.components.productpreview.horizontal

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import com.torletor.uikit.components.productpreview.VerticalProductPreviewData

internal class PreviewPartnerContent(
    private val product: VerticalProductPreviewData,
    private val painter: Painter,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        PreviewIsPartner(
            product,
            painter
        )
    }
}
