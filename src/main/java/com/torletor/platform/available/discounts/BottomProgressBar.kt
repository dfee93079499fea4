/*
 * Draws an animated progress strip along the bottom of its area: a flat band with curved tips at
 * both ends, filled from the left in the app's accent pink. The percentage is clamped and
 * animated, and each frame builds one path of three closed shapes (left tip, band, right tip).
 * That path is drawn through a clip whose right edge is the animated share of the width, so only
 * the filled part is painted.
 */
package com.torletor.platform.available.discounts

import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.clipRect
import androidx.compose.ui.unit.dp
import com.torletor.uikit.LocalAppColors
import kotlin.math.sqrt

/**
 * progress is a percentage, duration is the animation length in milliseconds, and widthFraction
 * (clamped to 0..1) sets how far each tip's curve bows out, where 0 gives a straight diagonal
 * edge.
 */
@Composable
fun BottomProgressBar(
    progress: Float,
    widthFraction: Float = 0.26f,
    duration: Int,
    modifier: Modifier = Modifier
) {
    // Clamping keeps the target in 0..100, so progress 130 animates to 100 and the fill never
    // passes the full width.
    val animateState = animateFloatAsState(
        targetValue = progress.coerceIn(0.0f, 100f),
        animationSpec =
            tween(
                durationMillis = duration,
                easing = LinearOutSlowInEasing
            )
    )
    val colorDark = LocalAppColors.current.accentPink
    // The band is the bottom 16% of the canvas: with height 50 px, hTip is 8, middle is 42 and
    // bottom is 50; startTip is the horizontal length of each tip.
    Canvas(
        modifier = modifier.fillMaxSize(1f),
        onDraw = {
            val width = size.width
            val height = size.height
            val startTip = 12.dp.toPx()
            val hTip = 0.16f.times(height)
            val middle = height - hTip
            val bottom = middle + hTip

            val mainPath = Path().apply {
                // Левый скошенный край
                val leftDeltaX =
                    startTip - (0.0f)
                val leftDeltaY =
                    0.0f - startTip
                // Length of the slanted edge, sqrt(startTip² + hTip²); the fallback of 1 avoids
                // dividing by zero.
                val leftDeltaLength =
                    sqrt((leftDeltaX * leftDeltaX) + ((middle - bottom) * (middle - bottom))).takeIf { it != 0f } ?: 1f
                val leftMidX =
                    (0 + startTip) / 2
                val leftMidY =
                    (middle + bottom) / 2
                // Unit normal pointing down and left, so the control point bows the edge outward;
                // with startTip 12 and hTip 8 it is about (-0.55, 0.83).
                val leftNormalX =
                    (middle - bottom) / leftDeltaLength
                val leftNormalY =
                    leftDeltaX / leftDeltaLength
                // With widthFraction 0.26 the bow is about 3.75, putting the control point near
                // (3.9, 49.1).
                val leftTipLength =
                    sqrt(((leftDeltaY * leftDeltaY) + ((middle - bottom) * (middle - bottom)))) * widthFraction.coerceIn(
                        0f,
                        1f
                    )
                moveTo(startTip, middle)
                lineTo(startTip, bottom)
                quadraticTo(
                    leftNormalX * leftTipLength + leftMidX,
                    leftNormalY * leftTipLength + leftMidY,
                    0.0f,
                    middle
                )
                close()

                // Основная полоса
                moveTo(startTip, middle)
                lineTo(width - startTip, middle)
                lineTo(width - startTip, bottom)
                lineTo(startTip, bottom)
                close()

                // Правый скошенный край
                val rightDeltaX =
                    startTip - 0.0f
                val rightDeltaY =
                    -(bottom - middle)
                val rightDeltaLength =
                    sqrt(((bottom - middle) * (bottom - middle)) + (rightDeltaX * rightDeltaX))
                        .takeIf { it != 0f } ?: 1f
                // Mirror of the left normal with x pointing right, so the right tip also bows
                // outward.
                val rightNormalX =
                    -rightDeltaY / rightDeltaLength
                val rightNormalY =
                    rightDeltaX / rightDeltaLength
                val rightMidX =
                    (width + (width - startTip)) / 2
                val rightMidY =
                    (middle + bottom) / 2
                val rightTipLength =
                    sqrt(((bottom - middle) * (bottom - middle)) + (rightDeltaX * rightDeltaX)) * widthFraction.coerceIn(
                        0f,
                        1f
                    )
                moveTo(width - startTip, middle)
                lineTo(width - startTip, bottom)
                quadraticTo(
                    rightNormalX * rightTipLength + rightMidX,
                    rightNormalY * rightTipLength + rightMidY,
                    width,
                    middle
                )
                close()
            }

            // Заливка до текущего значения прогресса
            val currentWidth = width * ((animateState.value) / 100f)

            clipRect(
                left = 0.0f,
                top = middle,
                right = currentWidth,
                bottom = bottom
            ) {
                // At 50 percent on a 300 px canvas only x below 150 is painted; the right tip
                // shows only once the fill passes width - startTip.
                drawPath(mainPath, colorDark)
            }
        })
}
