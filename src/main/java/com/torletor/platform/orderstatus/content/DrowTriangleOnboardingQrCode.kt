/*
 * Draws a white card that fills the canvas with 12dp corners, plus a pointer that rises above its
 * top edge at the horizontal centre. The pointer runs from an apex 11dp above the canvas top, down
 * two mirrored curves, to a base 28dp wide on y = 0, where it meets the card's top edge.
 */
package com.torletor.platform.orderstatus.content

import androidx.compose.foundation.Canvas
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.unit.dp

@Composable
fun DrawTriangleOnBoardingQrCode(
    modifier: Modifier,
) {

    Canvas(modifier = modifier) {
        val path = Path()
        path.let { path ->
            val arrowCircleCenter = 28.dp.toPx()
            val arrowHeight = 11.dp.toPx()
            val centerX = size.width / 2f
            // A negative y puts the apex outside the canvas bounds, above the card.
            val topY = -arrowHeight
            path.moveTo(centerX, topY)
            val arrowRadius = arrowCircleCenter / 2
            // Control points at topY / 8 (−1.375dp) pull each side down toward y = 0 quickly, so
            // the sides are concave and flare out along the base.
            path.cubicTo(
                x1 = centerX - arrowCircleCenter / 4,
                y1 = topY / 8,
                x2 = centerX - arrowRadius,
                y2 = topY / 8,
                x3 = centerX - arrowRadius,
                y3 = 0f,
            )
            path.lineTo(centerX + arrowRadius, 0f)
            path.cubicTo(
                x1 = centerX + arrowRadius,
                y1 = topY / 8,
                x2 = centerX + arrowCircleCenter / 4,
                y2 = topY / 8,
                x3 = centerX,
                y3 = topY,
            )
            path.close()
            val cornerRadiusInPx = 12.dp.toPx()
            drawRoundRect(
                cornerRadius = CornerRadius(cornerRadiusInPx, cornerRadiusInPx),
                color = Color.White,
                size = size
            )
            path.let {
                drawPath(path, Color.White)
            }
        }
    }
}
