/*
 * Scrolls the given distance in 600 ms on a fast-out, slow-in curve, so each animation frame
 * becomes one scroll step.
 */
package com.torletor.platform.cart.finish.content

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animate
import androidx.compose.animation.core.tween
import androidx.compose.foundation.gestures.ScrollScope

private suspend fun ScrollScope.animateScrollExact(distance: Float) {
    // Holds the previous frame's value. For example, frames at 100 and then 250 scroll by 100 and
    // then by 150.
    var consumedSoFar = 0f
    animate(
        initialValue = 0f,
        targetValue = distance,
        animationSpec = tween(durationMillis = 600, easing = FastOutSlowInEasing),
    ) { value, _ ->
        // Scroll only by the change since the previous frame.
        scrollBy(value - consumedSoFar)
        consumedSoFar = value
    }
}
