/*
 * Animates the toolbar offset like a fling. startDecay cancels any previous decay job and launches
 * a new one in the given scope, storing it so later drags can cancel it. decayOffset starts from
 * the current offset with the given velocity and clamps the written value on every frame to the
 * range from -h to 0.
 */
package com.torletor.platform.main.home.content

import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.DecayAnimationSpec
import androidx.compose.animation.core.animateDecay
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

fun startDecay(
    collapsingToolbarHeight: MutableFloatState,
    decayJob: MutableState<Job?>,
    scope: CoroutineScope,
    collapsingToolbarOffset: MutableFloatState,
    decay: DecayAnimationSpec<Float>,
    velocity: Float
) {
    // The height is read once, so the clamp range stays fixed for the whole animation even if the
    // toolbar height changes.
    val h = collapsingToolbarHeight.floatValue
    decayJob.value?.cancel()
    decayJob.value = scope.launch {
        decayOffset(collapsingToolbarOffset, velocity, decay, h)
    }
}

suspend fun decayOffset(
    offset: MutableFloatState,
    velocity: Float,
    decay: DecayAnimationSpec<Float>,
    h: Float
) {
    val animationState = AnimationState(
        initialValue = offset.floatValue,
        initialVelocity = velocity
    )
    // Only the written offset is clamped. The animation keeps running past a bound until its
    // velocity decays, and the offset stays pinned at the edge meanwhile.
    animationState.animateDecay(
        animationSpec = decay,
        sequentialAnimation = false,
    ) {
        offset.floatValue = value.coerceIn(-h, 0f)
    }
}
