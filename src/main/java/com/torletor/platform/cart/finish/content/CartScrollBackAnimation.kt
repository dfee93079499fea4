/*
 * Scrolls by delta pixels over a 330 ms tween, passing scrollBy only each frame's increment.
 */
package com.torletor.platform.cart.finish.content

import androidx.compose.animation.core.animate
import androidx.compose.animation.core.tween
import androidx.compose.foundation.gestures.ScrollScope

private suspend fun ScrollScope.animateCartScrollBack(delta: Float) {
    var lastValue = 0f
    animate(
        initialValue = 0f,
        targetValue = delta,
        animationSpec = tween(330)
    ) { value, _ ->
        // Scroll by the step since the previous frame
        lastValue += scrollBy(value - lastValue)
    }
}
