/*
 * Draws one rounded rectangle in the given color that fills the full height and is inset equally
 * on the left and right. When the color is null it draws nothing.
 */
package com.torletor.platform.cms.constructor.widgets.combocarousel

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Dp

internal class RoundedBarDrawer(
    private val color: Color?,
    private val inset: Dp,
    private val heightFactor: Float,
) : (DrawScope) -> Unit {

    override fun invoke(scope: DrawScope) {
        if (color == null) return
        val insetPx = with(scope) { inset.toPx() }
        // The radius is in pixels and scales with heightFactor, so 0.5 gives 10 px on both axes.
        val radius = 20f * heightFactor
        // The width is clamped at zero, so a 12 px inset on a 20 px width gives an empty bar
        // rather than a negative size.
        val width = (scope.size.width - insetPx * 2f).coerceAtLeast(0f)
        val corner = CornerRadius(radius, radius)

        scope.drawRoundRect(
            color = color,
            topLeft = Offset(x = insetPx, y = 0f),
            size = Size(width = width, height = scope.size.height),
            cornerRadius = corner,
        )
    }
}
