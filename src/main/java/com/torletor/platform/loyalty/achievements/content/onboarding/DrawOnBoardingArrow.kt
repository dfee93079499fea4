/*
 * Fills a white pointer shape above rect, 26dp wide at its base and 9dp tall, narrowing down to a
 * short flat tip that touches rect.top at the rect's horizontal center. The rect coordinates are
 * used as given, so they must be in the Canvas's own space.
 */
package com.torletor.platform.loyalty.achievements.content.onboarding

import androidx.compose.foundation.Canvas
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.unit.dp

@Composable
public fun DrawOnBoardingArrow(modifier: Modifier, rect: Rect) {
    Canvas(
        modifier = modifier
    ) {
        val path = Path()
        // Horizontal center of rect: left 100px and right 300px give 200px.
        val bottomOffset = (rect.right + rect.left) / 2
        val arrowWidth = 26.dp.toPx()
        val arrowHeight = 18.dp.toPx()
        val startWidth = bottomOffset - arrowWidth / 2

        // The base sits arrowHeight / 2 above rect.top, and the +9dp offsets below bring the tip
        // down onto rect.top.
        path.moveTo(startWidth, rect.top - arrowHeight / 2)
        path.cubicTo(
            x1 = startWidth + 5.dp.toPx(),
            y1 = rect.top - arrowHeight / 2,
            x2 = startWidth + 9.dp.toPx(),
            y2 = rect.top - arrowHeight / 2 + 4.dp.toPx(),
            x3 = startWidth + 11.75.dp.toPx(),
            y3 = rect.top - arrowHeight / 2 + 9.dp.toPx()
        )
        path.lineTo(
            bottomOffset + 1.25.dp.toPx(),
            rect.top - arrowHeight / 2 + 9.dp.toPx()
        )
        path.cubicTo(
            x1 = bottomOffset + 2.dp.toPx(),
            y1 = rect.top - arrowHeight / 2 + 7.dp.toPx(),
            x2 = bottomOffset + 6.dp.toPx(),
            y2 = rect.top - arrowHeight / 2 + 2.dp.toPx(),
            x3 = bottomOffset + arrowWidth / 2,
            y3 = rect.top - arrowHeight / 2
        )
        // Closing adds the straight base edge back to the start point.
        path.close()

        drawPath(
            path = path,
            color = Color.White
        )
    }
}
