/*
 * Draws a 40 dp circular countdown: a filled track circle, an arc that shrinks from a full ring to
 * nothing over timeMs, and the remaining whole seconds in the centre. Two independent effects
 * drive it. One decrements a seconds counter, and the other animates the arc and calls onTimerEnd
 * when it finishes.
 */
package com.torletor.uikit.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.keyframes
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import kotlinx.coroutines.delay

@Composable
fun Timer(
    timeMs: Long,
    trackColor: Color,
    progressColor: Color,
    strokeWidth: Dp = 3.dp,
    onTimerEnd: () -> Unit
) {
    // Seeded from timeMs only on first composition, so later changes to timeMs don't reset it.
    var currentTime by remember { mutableStateOf(timeMs) }
    val timerProgress = remember { Animatable(1f) }

    // Restarts on every tick and counts the remaining time down by one second
    LaunchedEffect(currentTime, true) {
        // Stops ticking once the counter is not positive; with timeMs 2500 it goes 2500, 1500,
        // 500, -500 and then halts.
        if (currentTime > 0) {
            delay(1_000L)
            currentTime -= 1_000L
        }
    }

    // Keyed on a constant, so it runs once; onTimerEnd fires only after the animation completes,
    // independent of the seconds counter.
    LaunchedEffect(true) {
        val animationSpec = keyframes<Float> {
            durationMillis = timeMs.toInt()
        }
        timerProgress.animateTo(0f, animationSpec)
        onTimerEnd()
    }

    Column(
        verticalArrangement = Arrangement.spacedBy(LocalAppDimens.current.smallSpacing),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        val size = 40.dp
        val sizePx = with(LocalDensity.current) { size.toPx() }
        val radius = sizePx / 2
        Box(
            contentAlignment = Alignment.Center
        ) {
            Canvas(modifier = Modifier.size(size)) {
                drawCircle(
                    color = trackColor,
                    radius = radius
                )
                // -90 degrees is twelve o'clock and the negative sweep runs counterclockwise; at
                // progress 0.25 the arc covers the quarter from twelve to nine o'clock.
                drawArc(
                    color = progressColor,
                    startAngle = -90f,
                    sweepAngle = -360f * timerProgress.value,
                    useCenter = false,
                    size = Size(sizePx, sizePx),
                    style = Stroke(width = strokeWidth.toPx(), cap = StrokeCap.Round)
                )
            }
            // Integer division truncates toward zero, so 1500 ms shows 1 and -500 ms shows 0.
            Texts.H3Bold(
                text = (currentTime / 1000).toString(),
                color = LocalAppColors.current.mainPrimary
            )
        }
    }
}
