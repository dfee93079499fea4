/*
 * Draws a filled white arrow over the given rect, using the rect's coordinates directly as the
 * Canvas's own. The arrow is 26dp wide and 13dp tall, centred horizontally on the rect, and points
 * down to the rect's top edge.
 */
package com.torletor.platform.orderhistory.common.content.edit.order

import androidx.compose.foundation.Canvas
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.unit.dp

@Composable
internal fun OnboardEditingArrow(
    modifier: Modifier,
    rect: Rect
) {
    // With rect left 100 and right 200, centerX is 150, so the shape spans 150 ± 13dp across and
    // from top − 13dp down to top. close() links the last point back to startX and seals the flat
    // upper edge.
    Canvas(modifier = modifier, onDraw = {
        val path = Path()
        val centerX = (rect.right + rect.left) / 2
        val startX = centerX - 13.dp.toPx()
        val startY = rect.top - 13.dp.toPx()

        path.moveTo(startX, startY)
        path.cubicTo(
            startX + 5.dp.toPx(),
            startY,
            startX + 9.dp.toPx(),
            startY + 4.dp.toPx(),
            startX + 11.75.dp.toPx(),
            startY + 9.dp.toPx()
        )
        path.lineTo(centerX + 1.25.dp.toPx(), startY + 13.dp.toPx())
        path.cubicTo(
            centerX + 2.dp.toPx(),
            startY + 7.dp.toPx(),
            centerX + 6.dp.toPx(),
            startY + 2.dp.toPx(),
            centerX + 13.dp.toPx(),
            startY
        )
        path.close()
        drawPath(path, Color.White)
    })
}
