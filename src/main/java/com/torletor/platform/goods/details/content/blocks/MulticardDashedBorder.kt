/*
 * Draw-with-content callback that paints the wrapped content and then a dashed, round-capped 1 dp
 * outline of the given shape and color on top of it.
 */
package com.torletor.platform.goods.details.content.blocks

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawOutline
import androidx.compose.ui.unit.dp

private class MulticardDashedBorder(
    private val shape: RoundedCornerShape,
    private val color: SolidColor
) : (ContentDrawScope) -> Unit {
    override fun invoke(scope: ContentDrawScope) {
        // The outline is rebuilt on every draw from the current size and layout direction, so it
        // follows resizing and right-to-left layouts.
        val outline = shape.createOutline(size = scope.size, layoutDirection = scope.layoutDirection, density = scope)
        // Dashes and gaps are both 4 dp, converted to pixels with the scope's density, and the
        // pattern starts at phase zero.
        val pathEffect = PathEffect.dashPathEffect(
            floatArrayOf(with(scope) { 4.dp.toPx() }, with(scope) { 4.dp.toPx() }),
            phase = 0f
        )
        val stroke = Stroke(
            width = with(scope) { 1.dp.toPx() },
            cap = StrokeCap.Round,
            pathEffect = pathEffect
        )
        // Content is drawn first so the dashed border ends up above it rather than hidden
        // underneath.
        scope.drawContent()
        scope.drawOutline(outline = outline, brush = color, style = stroke)
    }
}
