/*
 * Sets up the graphics layer of a coupon card with a 2 dp shadow cast through a ticket outline
 * whose divider sits partway down the card, below the top padding and inset.
 */
package com.torletor.uikit.components.coupon

import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.unit.dp

internal class CouponListItemLambda0 (
    private val topPadding: () -> Float,
    private val insetTop: Float,
    private val height: Float,
) : Function1<GraphicsLayerScope, Unit> {
    override fun invoke(
        graphicsLayerScope: GraphicsLayerScope
    ) {
        graphicsLayerScope.shadowElevation = graphicsLayerScope.run { 2.dp.toPx() }
        graphicsLayerScope.shape = TicketShape(
            cornerRadius = graphicsLayerScope.run { 12.dp.toPx() },
            ticketRadius = graphicsLayerScope.run { 6.dp.toPx() },
            dividerOffset = graphicsLayerScope.run {
                // topPadding() is added as is, while insetTop and height are converted from dp. At
                // density 2 with topPadding() 20, insetTop 8 and height 40, the offset is 20 + 16
                // + 40 = 76 px.
                topPadding() + insetTop.dp.toPx() + height.dp.toPx() / 2
            }
        )
        // With clip off, the shape only outlines the shadow and does not cut the content.
        graphicsLayerScope.clip = false
    }
}
