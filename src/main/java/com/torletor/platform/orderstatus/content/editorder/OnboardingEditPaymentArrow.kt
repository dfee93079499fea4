/*
 * Draws a filled white pointer on a Canvas whose tip sits on the top edge of rect at its
 * horizontal centre. The shape is one closed path with two curved sides.
 */
package com.torletor.platform.orderstatus.content.editorder

import androidx.compose.foundation.Canvas
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.unit.dp

@Composable
internal fun OnboardEditingArrow(modifier: Modifier = Modifier, rect: Rect) {
    Canvas(modifier = modifier) {
        val path = Path()
        // With density 1, a rect from x=100 to x=200 gives pivotX=150, so the shape spans x=137 to
        // x=163 and starts 13dp above rect.top.
        val pivotX = (rect.left + rect.right) / 2f
        val vestex = pivotX - 13.dp.toPx()
        val vestey = rect.top - 13.dp.toPx()

        path.moveTo(
            x = vestex,
            y = vestey,
        )

        path.cubicTo(
            x1 = vestex + 5.dp.toPx(),
            y1 = vestey,
            x2 = vestex + 9.dp.toPx(),
            y2 = vestey + 4.dp.toPx(),
            x3 = vestex + 11.75f.dp.toPx(),
            y3 = vestey + 9.dp.toPx(),
        )

        // The left curve ends at pivotX−1.25dp, and vestey+13dp equals rect.top, so the tip is a
        // 2.5dp-wide flat edge lying on the rect's top.
        path.lineTo(
            x = pivotX + 1.25f.dp.toPx(),
            y = vestey + 13.dp.toPx()
        )

        path.cubicTo(
            x1 = pivotX + 2.dp.toPx(),
            y1 = vestey + 7.dp.toPx(),
            x2 = pivotX + 6.dp.toPx(),
            y2 = vestey + 2.dp.toPx(),
            x3 = pivotX + 13.dp.toPx(),
            y3 = vestey
        )

        // close() runs from the right end back to the start along y=vestey, which forms the 26dp
        // flat top edge.
        path.close()
        drawPath(path, Color.White)
    }
}
