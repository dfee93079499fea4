/*
 * Captures every argument of CartPinnedButton in constructor fields and forwards them unchanged
 * when invoked as a composable with no parameters. The onboarding MutableState is passed by
 * reference, so any write to its value is seen by every holder of that same state object.
 */
package com.torletor.platform.cart.finish.content

import androidx.compose.animation.core.InfiniteTransition
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color

import com.torletor.platform.cart.finish.CartStickyButtonViewState

internal class CartPinnedButtonRestart(
    private val pinned: CartStickyButtonViewState.Body.CartPinned,
    private val transitionState: InfiniteTransition.TransitionAnimationState<*, *>,
    private val isLoading: Boolean,
    private val onFirstAction: () -> Unit,
    private val onSecondAction: () -> Unit,
    private val onboardState: MutableState<OnboardEditingCartFinishComposeState>,
    private val textColor: Color,
    private val onBoundsChanged: (Rect) -> Unit
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Both action callbacks and onBoundsChanged go through as given; this class adds no
        // behaviour around them.
        CartPinnedButton(
            pinned = pinned,
            transitionState = transitionState,
            isLoading = isLoading,
            onFirstAction = onFirstAction,
            onSecondAction = onSecondAction,
            onboardState = onboardState,
            textColor = textColor,
            onBoundsChanged = onBoundsChanged
        )
    }
}
