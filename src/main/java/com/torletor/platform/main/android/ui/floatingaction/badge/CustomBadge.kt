/*
 * Draws a badge on a Canvas: a full-height circle at the left, a pill-shaped bar reaching toward
 * the right edge, and two curved shapes mirrored about the vertical middle, placed near where the
 * circle and pill meet. The canvas is 52dp tall, and its pixel width grows with scale and with
 * screen density. Every shape is built from that size and from scaleY. The middle shapes are
 * stretched horizontally by coef, while the pill's length follows scale directly. All four paths
 * use one fill color, drawn in order: circle, lower shape, upper shape, pill.
 */
package com.torletor.platform.main.android.ui.floatingaction.badge

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import kotlin.math.max

@Suppress("LongMethod")
@Composable
internal fun CustomBadge(
    scale: Float,
) {
    val density = LocalDensity.current.density
    val baseCircleSize = 52f
    val offset = 24f
    val innerCircleRadiusOffset = 26f

    // Константы для расчета ширины
    val startDiffBetweenCircles = 210f // В пикселях

    // адаптивность
    val diffBetweenCircles = max(
        0f,
        (density * 75) - startDiffBetweenCircles
    )

    // diffBetweenCircles + startDiffBetweenCircles equals max(210, 75·density) px, so at density 3
    // and scale 100 the width is 100 + 52 + 225 = 377 px. Below density 2.8 the 210 floor applies.
    val vectorWidth = scale + baseCircleSize + (diffBetweenCircles + startDiffBetweenCircles)
    val vectorHeight = 52f

    // Converting the pixel width to dp makes the canvas exactly vectorWidth pixels wide, and
    // requiredWidth keeps that width even under narrower parent constraints. The 52dp height makes
    // size.height equal 52·density px.
    Canvas(Modifier.height(52f.dp).requiredWidth(with(LocalDensity.current) { vectorWidth.toDp() })) {
        // Коэффициенты масштабирования относительно 52px
        val scaleY = size.height / vectorHeight
        // Because the height is 52dp, scaleY equals density, so circleSize is the circle's
        // diameter in pixels, 156 at density 3, drawn from the top-left corner.
        val circleSize = baseCircleSize * scaleY

        val circlePathLeft = Path().apply {
            addOval(
                Rect(
                    offset = Offset(0f, 0f),
                    size = Size(circleSize, circleSize)
                )
            )
        }
        drawPath(circlePathLeft, Color(0xFFFF317D))

        // Позиция второго круга
        val circleLeftRightEnd = size.width - circleSize
        // coef is max(0, width − circleSize) divided by max(1, width/2.77 − 52). With width 377 at
        // density 3, that is 221 / 84.1 ≈ 2.63, so leftOut ≈ 156 − 136.6 ≈ 19.4 and the shapes
        // span x ≈ 128 to 185. The coerce keeps the divisor from reaching zero or going negative.
        val currentDiffBetweenCircles = max(0f, circleLeftRightEnd)
        val maxText = (size.width / 2.77f - baseCircleSize)
            .coerceAtLeast(1f)
        val coef = currentDiffBetweenCircles / maxText

        val leftOut = circleSize - (baseCircleSize * coef)

        // Points are x = leftOut + coef·X and y = Y·scaleY. Y runs from 26 down to about 43 and
        // back, and the path starts and ends at X = 60.72, Y = 26.
        val outCircles = Path().apply {
            moveTo(0f + leftOut + coef * 60.72f, 26f * scaleY)

            lineTo(leftOut + coef * 43.23f, 26f * scaleY)
            lineTo(leftOut + coef * 41.25f, 28.22f * scaleY)
            lineTo(leftOut + coef * 42.68f, 41.14f * scaleY)
            cubicTo(
                leftOut + coef * 42.86f, 42.76f * scaleY,
                leftOut + coef * 44.77f, 43.47f * scaleY,
                leftOut + coef * 45.91f, 42.31f * scaleY
            )
            cubicTo(
                leftOut + coef * 46.66f, 41.55f * scaleY,
                leftOut + coef * 47.42f, 40.73f * scaleY,
                leftOut + coef * 48f, 40f * scaleY
            )
            cubicTo(
                leftOut + coef * 48.7f, 39.12f * scaleY,
                leftOut + coef * 49.45f, 37.98f * scaleY,
                leftOut + coef * 50.1f, 36.92f * scaleY
            )
            cubicTo(
                leftOut + coef * 50.9f, 35.63f * scaleY,
                leftOut + coef * 52.82f, 35.57f * scaleY,
                leftOut + coef * 53.68f, 36.82f * scaleY
            )
            cubicTo(
                leftOut + coef * 54.42f, 37.89f * scaleY,
                leftOut + coef * 55.26f, 39.08f * scaleY,
                leftOut + coef * 56f, 40f * scaleY
            )
            cubicTo(
                leftOut + coef * 56.49f, 40.62f * scaleY,
                leftOut + coef * 57.1f, 41.31f * scaleY,
                leftOut + coef * 57.7f, 41.98f * scaleY
            )
            cubicTo(
                leftOut + coef * 58.81f, 43.23f * scaleY,
                leftOut + coef * 60.83f, 42.57f * scaleY,
                leftOut + coef * 61.05f, 40.91f * scaleY
            )
            lineTo(leftOut + coef * 62.7f, 28.26f * scaleY)
            cubicTo(
                leftOut + coef * 62.86f, 27.06f * scaleY,
                leftOut + coef * 61.93f, 26f * scaleY,
                leftOut + coef * 60.72f, 26f * scaleY
            )
            close()
        }

        // Same outline mirrored about y = 26·scaleY, since each Y here is 52 minus the matching Y
        // above, so the two paths together are symmetric around the badge's vertical center.
        val rightInnerCircle = Path().apply {
            moveTo(0f + leftOut + coef * 60.72f, 26f * scaleY)

            lineTo(leftOut + coef * 43.23f, 26f * scaleY)
            lineTo(leftOut + coef * 41.25f, 23.78f * scaleY)
            lineTo(leftOut + coef * 42.68f, 10.86f * scaleY)
            cubicTo(
                leftOut + coef * 42.86f, 9.24f * scaleY,
                leftOut + coef * 44.77f, 8.53f * scaleY,
                leftOut + coef * 45.91f, 9.69f * scaleY
            )
            cubicTo(
                leftOut + coef * 46.66f, 10.45f * scaleY,
                leftOut + coef * 47.42f, 11.27f * scaleY,
                leftOut + coef * 48f, 12f * scaleY
            )
            cubicTo(
                leftOut + coef * 48.7f, 12.88f * scaleY,
                leftOut + coef * 49.45f, 14.02f * scaleY,
                leftOut + coef * 50.1f, 15.08f * scaleY
            )
            cubicTo(
                leftOut + coef * 50.9f, 16.37f * scaleY,
                leftOut + coef * 52.82f, 16.43f * scaleY,
                leftOut + coef * 53.68f, 15.18f * scaleY
            )
            cubicTo(
                leftOut + coef * 54.42f, 14.11f * scaleY,
                leftOut + coef * 55.26f, 12.92f * scaleY,
                leftOut + coef * 56f, 12f * scaleY
            )
            cubicTo(
                leftOut + coef * 56.49f, 11.38f * scaleY,
                leftOut + coef * 57.1f, 10.69f * scaleY,
                leftOut + coef * 57.7f, 10.02f * scaleY
            )
            cubicTo(
                leftOut + coef * 58.81f, 8.77f * scaleY,
                leftOut + coef * 60.83f, 9.43f * scaleY,
                leftOut + coef * 61.05f, 11.09f * scaleY
            )
            lineTo(leftOut + coef * 62.7f, 23.74f * scaleY)
            cubicTo(
                leftOut + coef * 62.86f, 24.94f * scaleY,
                leftOut + coef * 61.93f, 26f * scaleY,
                leftOut + coef * 60.72f, 26f * scaleY
            )
            close()
        }

        drawPath(outCircles, Color(0xFFFF317D))
        drawPath(rightInnerCircle, Color(0xFFFF317D))

        // Правый круг (масштабируется по высоте)
        val circlePathRight = Path().apply {
            val actualCircleSize = baseCircleSize * scaleY
            // The pill spans rightStart to rightEnd = scale + 52 + 75·scaleY, which is 153 to 377
            // at density 3 and scale 100, exactly the canvas width. So when 75·density ≥ 210 the
            // pill ends at the canvas edge, and below that a gap remains on the right.
            val rightWidth = scale + baseCircleSize + offset * scaleY
            val rightStart = 51f * scaleY
            val arcRadius = innerCircleRadiusOffset * scaleY
            val rightEnd = rightWidth + rightStart

            // Clockwise outline: top edge, then the right semicircle sweeping from −90° to the
            // bottom, the bottom edge back, and the left semicircle from 90° up to the top.
            // arcRadius is half of actualCircleSize, so the lines that arcTo adds before each arc
            // have zero length.
            moveTo(x = rightStart + arcRadius, y = 0f)
            lineTo(x = rightEnd - arcRadius, y = 0f)
            arcTo(
                rect = Rect(
                    offset = Offset(x = rightEnd - actualCircleSize, y = 0f),
                    size = Size(actualCircleSize, actualCircleSize)
                ),
                startAngleDegrees = -90f,
                sweepAngleDegrees = 180f,
                forceMoveTo = false
            )
            lineTo(x = rightStart + arcRadius, y = actualCircleSize)
            arcTo(
                rect = Rect(
                    offset = Offset(x = rightStart, y = 0f),
                    size = Size(actualCircleSize, actualCircleSize)
                ),
                startAngleDegrees = 90f,
                sweepAngleDegrees = 180f,
                forceMoveTo = false
            )
            close()
        }

        drawPath(circlePathRight, Color(0xFFFF317D))
    }
}
