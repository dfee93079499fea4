/*
 * Packs the full sticky-button view state, three action callbacks, onboarding state and bounds
 * callback, then renders StickyCheckoutButton with them whenever invoked as a parameterless
 * composable. The MutableState and callbacks are the same references the caller passed, so the
 * instance keeps no state of its own.
 */
package com.torletor.platform.cart.finish.content

import androidx.compose.animation.core.InfiniteTransition
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color

import com.torletor.platform.cart.finish.CartStickyButtonViewState

internal class StickyCheckoutRestart(
    private val viewState: CartStickyButtonViewState,
    private val transitionState: InfiniteTransition.TransitionAnimationState<*, *>,
    private val isLoading: Boolean,
    private val onFirstAction: () -> Unit,
    private val onSecondAction: () -> Unit,
    private val onThirdAction: () -> Unit,
    private val onboardState: MutableState<OnboardEditingCartFinishComposeState>,
    private val textColor: Color,
    private val onBoundsChanged: (Rect) -> Unit
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // All fields are vals, so one instance always renders the same inputs; a changed view
        // state or loading flag needs a new StickyCheckoutRestart.
        StickyCheckoutButton(
            viewState = viewState,
            transitionState = transitionState,
            isLoading = isLoading,
            onFirstAction = onFirstAction,
            onSecondAction = onSecondAction,
            onThirdAction = onThirdAction,
            onboardState = onboardState,
            textColor = textColor,
            onBoundsChanged = onBoundsChanged
        )
    }
}
