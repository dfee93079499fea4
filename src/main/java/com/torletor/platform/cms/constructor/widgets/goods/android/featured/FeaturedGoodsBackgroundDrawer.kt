/*
 * Paints the widget background as a rounded rectangle inset horizontally by a stroke radius, and
 * paints nothing when the state has no background color.
 */
package com.torletor.platform.cms.constructor.widgets.goods.android.featured

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Dp

class FeaturedGoodsBackgroundDrawer(
    private val state: FeaturedGoodsWidgetContentViewState,
    private val radius: Dp,
    private val scale: Float
) : (DrawScope) -> Unit {

    override fun invoke(drawScope: DrawScope) {
        state.baseViewState.backgroundColor?.let { rectColor ->
            val strokeRadius = with(drawScope) { radius.toPx() }

            // Both corner radii are 20 pixels times scale, so a scale of 1.5 gives 30.
            val cornerTxRadius = 5 * 4 * scale
            val cornerBxRadius = 5 * 4 * scale

            // Width shrinks by the inset on both sides and is clamped at zero, so a 300 px canvas
            // with a 16 px inset yields 268.
            val rectWidth = (drawScope.size.width - strokeRadius * 2).coerceAtLeast(0f)
            val rectHeight = drawScope.size.height

            drawScope.drawRoundRect(
                color = rectColor,
                topLeft = Offset(strokeRadius, 0f),
                size = Size(rectWidth, rectHeight),
                cornerRadius = CornerRadius(cornerTxRadius, cornerBxRadius)
            )
        }
    }
}
