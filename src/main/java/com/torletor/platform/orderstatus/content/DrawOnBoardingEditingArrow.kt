/*
 * Draws a white notch that points down and is centred on the middle of rect's width, with its tip
 * resting on rect.top. The path starts 13dp left of centre and 9dp above rect.top, curves down to
 * a flat tip 2.5dp wide, and then curves back up to 13dp right of centre. Closing the path joins
 * the two top corners.
 */
package com.torletor.platform.orderstatus.content

import androidx.compose.foundation.Canvas
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.unit.dp
import com.torletor.platform.orderstatus.OrderStatusViewState

@Composable
fun OnboardArrow(
    modifier: Modifier,
    rect: Rect,
    position: OrderStatusViewState.OnBoardingEditingViewState.Position,
) {
    Canvas(modifier = modifier) {
        val path = Path()
        val angleSize = 13.dp
        val centerX = (rect.right + rect.left) / 2
        val startX = centerX - angleSize.toPx()
        // Both positions put the top edge 9dp above rect.top, so the shape is the same for either
        // one.
        val startY = when (position) {
            OrderStatusViewState.OnBoardingEditingViewState.Position.ON_EDIT_BUTTON -> rect.top - 9.dp.toPx()
            OrderStatusViewState.OnBoardingEditingViewState.Position.ON_MORE_BUTTON -> rect.top - 9.dp.toPx()
        }

        path.moveTo(startX, startY)
        path.cubicTo(
            x1 = startX + 5.dp.toPx(),
            y1 = startY,
            x2 = startX + 9.dp.toPx(),
            y2 = startY + 4.dp.toPx(),
            x3 = startX + 11.75.dp.toPx(),
            y3 = startY + 9.dp.toPx(),
        )
        // The flat tip runs from centerX − 1.25dp to centerX + 1.25dp at startY + 9dp, which
        // equals rect.top.
        path.lineTo(centerX + 1.25.dp.toPx(), startY + 9.dp.toPx())
        path.cubicTo(
            x1 = centerX + 2.dp.toPx(),
            y1 = startY + 7.dp.toPx(),
            x2 = centerX + 6.dp.toPx(),
            y2 = startY + 2.dp.toPx(),
            x3 = centerX + 13.dp.toPx(),
            y3 = startY
            )
        path.close()
        drawPath(path, Color.White)
    }
}
