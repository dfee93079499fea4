/*
 * Animates a scroll through the given distance over 1,400 ms on a fast-out, slow-in curve, turning
 * each frame's animated offset into one scroll step.
 */
package com.torletor.platform.cart.finish.content

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animate
import androidx.compose.animation.core.tween
import androidx.compose.foundation.gestures.ScrollScope

private suspend fun ScrollScope.animateScrollApproach(distance: Float) {
    var consumedSoFar = 0f
    animate(
        initialValue = 0f,
        targetValue = distance,
        animationSpec = tween(durationMillis = 1_400, easing = FastOutSlowInEasing),
    ) { value, _ ->
        // Scroll only by the change since the previous frame.
        scrollBy(value - consumedSoFar)
        // Without this update, every frame would scroll the full offset again instead of only the
        // delta.
        consumedSoFar = value
    }
}
