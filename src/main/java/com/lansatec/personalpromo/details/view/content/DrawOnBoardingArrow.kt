/*
 * Draws a white arrow centred on a rectangle given in the Canvas's own coordinates. The arrow
 * points down toward the rectangle. Its 26 dp flat top narrows through two inward-bowing curves to
 * a 2.5 dp flat tip.
 */
package com.lansatec.personalpromo.details.view.content

import androidx.compose.foundation.Canvas
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.unit.dp

@Composable
fun DrawOnBoardingArrow(modifier: Modifier, rect: Rect) {
    Canvas(modifier = modifier) {
        val path = Path()
        // This is the horizontal midpoint of rect, and the arrow extends 13 dp to each side of it.
        val center = (rect.right + rect.left) / 2
        val leftBase = center - 13.dp.toPx()
        // The arrow's top sits 11 dp above rect.top, and its tip is 9 dp lower. For example, a top
        // of 200 px at density 1 gives a top of 189 and a tip at 198.
        val topBase = (rect.top - 9.dp.toPx()) - 2.dp.toPx()
        path.apply {
            moveTo(x = leftBase, y = topBase)
            cubicTo(
                x1 = leftBase + 5.dp.toPx(),
                y1 = topBase,
                x2 = leftBase + 9.dp.toPx(),
                y2 = topBase + 4.dp.toPx(),
                x3 = leftBase + 11.75.dp.toPx(),
                y3 = topBase + 9.dp.toPx()
            )
            lineTo(x = center + 1.25.dp.toPx(), y = topBase + 9.dp.toPx())
            cubicTo(
                x1 = center + 2.dp.toPx(),
                y1 = topBase + 7.dp.toPx(),
                x2 = center + 6.dp.toPx(),
                y2 = topBase + 2.dp.toPx(),
                x3 = center + 13.dp.toPx(),
                y3 = topBase
            )
            // The closing segment forms the arrow's straight top edge.
            close()
        }
        drawPath(path = path, color = Color.White)
    }
}
