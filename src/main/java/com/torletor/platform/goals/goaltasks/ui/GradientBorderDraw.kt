/*
 * Builds a diagonal linear gradient brush sized to the drawing area and returns a draw result that
 * fills the area with it behind the content. Its signature matches a cache-draw block, so the
 * brush is made once in the cache scope and reused by the GradientRectDraw passed to onDrawBehind.
 */
package com.torletor.platform.goals.goaltasks.ui

import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.draw.DrawResult
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.sin

private class GradientBorderDraw(
    private val dp: Dp?,
    private val colors: List<Color>,
) : (CacheDrawScope) -> DrawResult {
    override fun invoke(scope: CacheDrawScope): DrawResult {
        // Gradient runs along a 3π/4 (135°) direction.
        val dirX = sin(2.356194490192345).toFloat()
        // Both components come out at about 0.7071, so the gradient direction points right and
        // down in screen coordinates.
        val dirY = -cos(2.356194490192345).toFloat()
        val cx = scope.size.width / 2f
        // If dp is given, its pixel value sets the height used for centring; otherwise the full
        // drawing height is used. Either way the value is halved.
        val cy = (
            dp?.let {
                with(scope) { it.toPx() }
            } ?: scope.size.height
            ) / 2f
        // This is half the length of the box projected onto the direction. For a 200 by 100 area:
        // cx=100, cy=50, and projectionHalf is about 106. The gradient then runs from about
        // (25,-25) to (175,125), so the colours span corner to corner.
        val projectionHalf = abs(cx * dirX) + abs(cy * dirY)
        val brush = Brush.linearGradient(
            colors = colors,
            start = Offset(cx, cy) - Offset(dirX, dirY) * projectionHalf,
            end = Offset(cx, cy) + Offset(dirX, dirY) * projectionHalf,
        )
        return scope.onDrawBehind(GradientRectDraw(gradient = brush))
    }
}
