/*
 * Moves a collapsing toolbar by keeping its offset between minus the toolbar height and zero,
 * taking scroll from the list before the list sees it and carrying leftover fling velocity into a
 * decay animation. Upward drags (negative dy) collapse the toolbar first. Downward drags expand it
 * only once the list sits exactly at its first item with zero offset. The height, offset and
 * running decay job are shared states, which are also handed to startDecay. Each drag event
 * cancels a running decay so the finger and the animation never both write the offset.
 */
package com.torletor.platform.main.home.content

import androidx.compose.animation.core.DecayAnimationSpec
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Velocity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlin.math.abs

/**
 * epsilonPx is the distance in pixels within which a drag snaps the offset to a fully expanded or
 * fully collapsed edge.
 */
class CollapsingSheetScrollConnection(
    private val decayJob: MutableState<Job?>,
    private val collapsingToolbarHeight: MutableFloatState,
    private val collapsingToolbarOffset: MutableFloatState,
    private val epsilonPx: Float,
    private val listState: LazyListState,
    private val scope: CoroutineScope,
    private val decay: DecayAnimationSpec<Float>
) : NestedScrollConnection {

    /**
     * Only velocity the list did not use arrives here. Velocity.Zero is always returned, so no
     * velocity is reported as consumed to the parent.
     */
    override suspend fun onPostFling(consumed: Velocity, available: Velocity): Velocity {
        val headerH = collapsingToolbarHeight.floatValue
        // A height of zero or less means there is no toolbar to move.
        if (headerH <= 0f) return Velocity.Zero

        val vy = available.y
        if (vy != 0f) {
            // Example with a height of 200: an offset of -50 is greater than -200, so the toolbar
            // still has room to collapse.
            val isExpanded = collapsingToolbarOffset.floatValue > -headerH
            if (vy < 0f && isExpanded &&
                listState.firstVisibleItemIndex == 0 &&
                listState.firstVisibleItemScrollOffset == 0
            ) {
                startDecay(collapsingToolbarHeight, decayJob, scope, collapsingToolbarOffset, decay, vy)
            }

            val isCollapsed = collapsingToolbarOffset.floatValue < 0f
            if (vy > 0f && isCollapsed &&
                listState.firstVisibleItemIndex == 0 &&
                listState.firstVisibleItemScrollOffset == 0
            ) {
                startDecay(collapsingToolbarHeight, decayJob, scope, collapsingToolbarOffset, decay, vy)
            }
        }
        return Velocity.Zero
    }

    /**
     * Returning zero lets the list fling first, so onPostFling only receives what the list left
     * over.
     */
    override suspend fun onPreFling(available: Velocity) = Velocity.Zero

    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
        val dy = available.y
        val headerPx = collapsingToolbarHeight.floatValue
        val curOffset = collapsingToolbarOffset.floatValue

        if (source == NestedScrollSource.Drag) {
            decayJob.value?.cancel()

            // Snap to the nearest edge when a drag starts close to it
            if (headerPx > 0f) {
                // Example with epsilonPx 10 and a height of 200: an offset of -6 snaps to 0, and
                // -195 snaps to -200 because abs(-200 + 195) = 5 is below 10.
                when {
                    curOffset > -epsilonPx -> collapsingToolbarOffset.floatValue = 0f
                    abs(-headerPx - curOffset) < epsilonPx -> {
                        collapsingToolbarOffset.floatValue = -headerPx
                    }
                }
            }
        }

        // Example with a height of 200, an offset of -150 and a dy of -80: the new offset is
        // clamped to -200. The connection consumes -50, and the remaining -30 scrolls the list.
        if (dy < 0f && collapsingToolbarOffset.floatValue > -headerPx) {
            val consumedY = if (headerPx <= 0f) {
                0f
            } else {
                val current = collapsingToolbarOffset.floatValue
                val newOffset = (current + dy).coerceIn(-headerPx, 0f)
                collapsingToolbarOffset.floatValue = newOffset
                newOffset - current
            }
            return Offset(0f, consumedY)
        }

        // The toolbar expands only at the very top of the list, so scrolling down mid-list moves
        // the list rather than the toolbar.
        if (dy > 0f &&
            listState.firstVisibleItemIndex == 0 &&
            listState.firstVisibleItemScrollOffset == 0 &&
            collapsingToolbarOffset.floatValue < 0f
        ) {
            val consumedY = if (headerPx <= 0f) {
                0f
            } else {
                val current = collapsingToolbarOffset.floatValue
                val newOffset = (current + dy).coerceIn(-headerPx, 0f)
                collapsingToolbarOffset.floatValue = newOffset
                newOffset - current
            }
            return Offset(0f, consumedY)
        }

        // In every other case the list receives the whole scroll delta.
        return Offset.Zero
    }
}
