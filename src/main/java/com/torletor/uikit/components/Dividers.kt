/*
 * Draws a dotted divider: a composable that paints a row of filled circles from left to right
 * across its canvas.
 */
package com.torletor.uikit.components

import androidx.compose.foundation.Canvas
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp

@Composable
fun DividerDoted(
    modifier: Modifier,
    color: Color,
    dashWidth: Dp,
    gap: Dp
) {
    val density = LocalDensity.current
    // Drawing works in pixels, so both dp values are converted once with the current density.
    val dashWidthPx = density.run { dashWidth.toPx() }
    val gapPx = density.run { gap.toPx() }

    Canvas(
        modifier = modifier
    ) {
        var x = 0f

        // A dot is drawn whenever its left edge is inside the width, so the last dot can reach
        // past the right edge: with width 10, dot 4 and gap 4, dots start at 0 and 8, and the
        // second ends at 12.
        while (x < size.width) {
            // Width and height are both the dash width, so each oval is a circle.
            drawOval(
                color = color,
                topLeft = Offset(x, 0f),
                size = Size(dashWidthPx, dashWidthPx),
                style = Fill
            )

            x += dashWidthPx + gapPx
        }
    }
}
