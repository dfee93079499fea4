/*
 * Holds the arguments for BodyStart and replays them through a composable function type, so the
 * instance fits wherever a no-argument composable lambda is expected.
 */
package com.torletor.platform.cart.finish.content

import androidx.compose.animation.core.InfiniteTransition
import androidx.compose.runtime.Composable

import com.torletor.platform.cart.finish.CartStickyButtonViewState

internal class BodyStartRestart(
    private val start: CartStickyButtonViewState.Body.CartPinned.BodyStart,
    private val transitionState: InfiniteTransition.TransitionAnimationState<*, *>,
    private val isLoading: Boolean,
    private val onClick: () -> Unit
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Each call passes the same stored values; new values need a new instance.
        BodyStart(
            start = start,
            transitionState = transitionState,
            isLoading = isLoading,
            onClick = onClick
        )
    }
}
