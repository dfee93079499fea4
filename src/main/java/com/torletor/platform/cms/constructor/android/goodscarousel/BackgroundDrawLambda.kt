/*
 * Draws the carousel background as a rounded rectangle that fills the whole draw area, in the
 * color taken from the view state.
 */
package com.torletor.platform.cms.constructor.android.goodscarousel

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.drawscope.DrawScope

internal class BackgroundDrawLambda(
    private val state: ProductsCarouselViewState,
    private val density: Float,
) : Function1<DrawScope, Unit> {
    override fun invoke(drawScope: DrawScope) {
        val color = this.state.backgroundColor
        // When the background color is null, nothing is drawn.
        if (color != null) {
            // The radius is 20 multiplied by density, so a density of 2.5 gives 50 pixels. Only x
            // is passed, and y defaults to x.
            drawScope.drawRoundRect(
                color = color,
                topLeft = Offset.Zero,
                size = drawScope.size,
                cornerRadius = CornerRadius(x = 20.0f * this.density),
            )
        }
    }
}
