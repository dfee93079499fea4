/*
 * Moves a collapsing header in step with nested scrolling, storing its position as an offset from
 * 0 (fully expanded) down to minus the header height (fully collapsed). Before the child scrolls,
 * onPreScroll uses upward deltas to collapse the header. It uses downward deltas to expand it only
 * while the child's scroll state is at the top, and returns the part it used. Flings go to the
 * child first, and any velocity left in onPostFling drives a decay animation of the offset. The
 * running animation is kept in the shared decayJob, so a new drag or fling cancels it before
 * starting its own work.
 */
package com.torletor.platform.rate.rateorder.ui

import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.DecayAnimationSpec
import androidx.compose.animation.core.animateDecay
import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Velocity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.math.abs

/**
 * Both the scroll path and the fling path read and write the same state holders. The header height
 * must be positive before anything moves, since every path returns zero while it is zero or
 * negative.
 */
internal class RateOrderCollapsingSheetConnection(
    private val decayJob: MutableState<Job?>,
    private val collapsingHeaderHeight: MutableFloatState,
    private val collapsingHeaderOffset: MutableFloatState,
    private val epsilonPx: Float,
    private val scrollState: ScrollState,
    private val scope: CoroutineScope,
    private val decay: DecayAnimationSpec<Float>,
) : NestedScrollConnection {
    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
        val availableDy = available.y
        if (source == NestedScrollSource.Drag) {
            // A touch drag stops any decay still moving the header, so only the finger writes the
            // offset.
            decayJob.value?.cancel()
            // Snap the header to fully expanded or fully collapsed when it is within epsilon of either end
            val maxOffset = collapsingHeaderHeight.floatValue
            if (maxOffset > 0f) {
                if (collapsingHeaderOffset.floatValue > -epsilonPx) {
                    collapsingHeaderOffset.floatValue = 0f
                } else if (abs(-maxOffset - collapsingHeaderOffset.floatValue) < epsilonPx) {
                    collapsingHeaderOffset.floatValue = -maxOffset
                }
            }
        }

        return when {
            // Upward scroll collapses the header first. Example: with height 200 and offset -50, a
            // dy of -80 gives -130 and consumes -80. A dy of -200 clamps to -200 and consumes
            // -150, and the child receives the remaining -50.
            availableDy < 0f && collapsingHeaderOffset.floatValue > -collapsingHeaderHeight.floatValue -> {
                val maxOffsetPending = collapsingHeaderHeight.floatValue
                if (maxOffsetPending <= 0f) {
                    Offset.Zero
                } else {
                    val old = collapsingHeaderOffset.floatValue
                    val new = (old + availableDy).coerceIn(-maxOffsetPending, 0f)
                    collapsingHeaderOffset.floatValue = new
                    Offset(0f, new - old)
                }
            }

            // Downward scroll expands the header only once the child content is back at its top.
            availableDy > 0f && scrollState.value == 0 && collapsingHeaderOffset.floatValue < 0f -> {
                val maxOffsetPending = collapsingHeaderHeight.floatValue
                if (maxOffsetPending <= 0f) {
                    Offset.Zero
                } else {
                    val old = collapsingHeaderOffset.floatValue
                    val new = (old + availableDy).coerceIn(-maxOffsetPending, 0f)
                    collapsingHeaderOffset.floatValue = new
                    Offset(0f, new - old)
                }
            }

            else -> Offset.Zero
        }
    }

    /**
     * Consumes nothing, so the child flings before the header reacts.
     */
    override suspend fun onPreFling(available: Velocity): Velocity {
        return Velocity.Zero
    }

    override suspend fun onPostFling(
        consumed: Velocity,
        available: Velocity,
    ): Velocity {
        val availableY = available.y
        val maxOffset = collapsingHeaderHeight.floatValue
        // With no header height or no leftover velocity there is nothing to animate.
        if (maxOffset <= 0f || availableY == 0f) {
            return Velocity.Zero
        }
        var velocityY = availableY

        if (velocityY < 0f && scrollState.value == 0 && collapsingHeaderOffset.floatValue > -collapsingHeaderHeight.floatValue) {
            decayJob.value?.cancel()
            decayJob.value = scope.launch {
                AnimationState(
                    initialValue = collapsingHeaderOffset.floatValue,
                    initialVelocity = velocityY,
                ).animateDecay(
                    animationSpec = decay,
                    sequentialAnimation = false,
                ) {
                    // Clamping keeps each decay frame inside the header's range, so the offset
                    // stays pinned at an end once it reaches it.
                    collapsingHeaderOffset.floatValue = value.coerceIn(-maxOffset, 0f)
                }
            }
        }
        // A downward fling that arrives with the content at its top reopens the header with the
        // same decay.
        if (velocityY > 0f && scrollState.value == 0 && collapsingHeaderOffset.floatValue < 0f) {
            decayJob.value?.cancel()
            decayJob.value = scope.launch {
                AnimationState(
                    initialValue = collapsingHeaderOffset.floatValue,
                    initialVelocity = velocityY,
                ).animateDecay(
                    animationSpec = decay,
                    sequentialAnimation = false,
                ) {
                    collapsingHeaderOffset.floatValue = value.coerceIn(-maxOffset, 0f)
                }
            }
        }
        // Reports no velocity as used, even when an animation was launched, so parents still see
        // the full leftover.
        return Velocity.Zero
    }
}
