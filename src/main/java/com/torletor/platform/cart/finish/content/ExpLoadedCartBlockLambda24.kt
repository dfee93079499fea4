/*
 * Draw callback that fills the whole current draw area with one solid color, starting at the
 * top-left corner.
 */
package com.torletor.platform.cart.finish.content

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

class ExpLoadedCartBlockLambda24(private val color: Color) : (DrawScope) -> Unit {
    public override fun invoke(drawScope: DrawScope) {
        drawScope.drawRect(color = color, topLeft = Offset.Zero, size = drawScope.size)
    }
}
