package com.torletor.uikit.extensions

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.animate
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableState

/**
 * Squeeze animation for components.
 *
 * @param state mutable [Float] state for animate scaling coefficient
 * @param from start value
 * @param to change value
 */
suspend fun squeezeAnimation(
    state: MutableState<Float>,
    from: Float = 1.0F,
    to: Float = 0.8F
) {
    // Suspends until the linear shrink from `from` to `to` finishes in 200 ms.
    animate(
        initialValue = from,
        targetValue = to,
        animationSpec = tween(
            durationMillis = 200,
            easing = LinearEasing
        )
    ) { value, _ ->
        state.value = value
    }

    // Starts only after the shrink ends. A medium-bouncy spring overshoots, so the state can
    // briefly pass `from`, for example going above 1.0 with the defaults.
    animate(
        initialValue = to,
        targetValue = from,
        animationSpec = spring(
            dampingRatio = Spring.DampingRatioMediumBouncy,
            stiffness = 400f
        )
    ) { value, _ ->
        state.value = value
    }
}
