/*
 * Overlays a shimmer on composable content. A 250 px horizontal gradient, brightest in its middle,
 * sweeps rightward once per second and then restarts. The infinite transition moves the band's end
 * x from 0 to 1250, and the draw pass places the gradient from that value.
 */
package com.torletor.uikit.extensions

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

fun Modifier.lineLoading(color: Color): Modifier = composed {
    // The symmetric alpha ramp of 0.2, 0.4, 0.8, 0.4, 0.2 puts the band's peak at its center.
    val lineColor =
        listOf(
            color.copy(alpha = 0.2f),
            color.copy(alpha = 0.4f),
            color.copy(alpha = 0.8f),
            color.copy(alpha = 0.4f),
            color.copy(alpha = 0.2f),
        )
    val transition = rememberInfiniteTransition(label = "")
    // The default repeat mode restarts at 0 each second. At the final value, the band spans x 1000
    // to 1250 in absolute pixels, whatever the drawn width.
    val translateAnimation = transition.animateFloat(
        initialValue = 0f,
        targetValue = 1000f + 250f,
        animationSpec = infiniteRepeatable(
            animation = tween(1000, easing = LinearEasing),
        ),
        label = "",
    )

    this
        .then(
            Modifier.drawWithContent {
                drawContent()
                // This is drawn after drawContent, so it sits over the content. The gradient
                // clamps outside start and end, which tints the whole rect at least at 0.2 alpha.
                drawRect(
                    brush = Brush.linearGradient(
                        colors = lineColor,
                        start = Offset(translateAnimation.value - 250f, 0.0f),
                        end = Offset(translateAnimation.value, 0.0f),
                    ),
                    size = size,
                )
            }
        )
}
