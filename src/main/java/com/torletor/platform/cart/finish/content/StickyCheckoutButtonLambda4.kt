/*
 * Restarts CartPinnedButtonWithMinOrderCaption with every captured argument: both body parts,
 * caption, transition state, enabled flag, click and long-click handlers, shared onboarding state,
 * value and bounds callback. Its change bits come in two words.
 */
package com.torletor.platform.cart.finish.content

import androidx.compose.animation.core.InfiniteTransition
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.geometry.Rect
import com.torletor.platform.cart.finish.CartStickyButtonViewState

class StickyCheckoutButtonLambda4(
    private val start: CartStickyButtonViewState.Body.CartPinned.BodyStart,
    private val end: CartStickyButtonViewState.Body.CartPinned.BodyEnd,
    private val text: String,
    private val transitionState: InfiniteTransition.TransitionAnimationState<*, *>,
    private val enabled: Boolean,
    private val onClick: () -> Unit,
    private val onLongClick: () -> Unit,
    private val state: MutableState<OnboardEditingCartFinishComposeState>,
    private val value: Long,
    private val onBoundsChanged: (Rect) -> Unit,
    private val changed: Int,
    private val changed1: Int
) : Function2<Composer, Int, Unit> {

    /**
     * Only the first word receives the force bit 1; the second word is passed through
     * updateChangedFlags unchanged, since one force bit is enough for the call.
     */
    override fun invoke(
        composer: Composer,
        flags: Int
    ) = CartPinnedButtonWithMinOrderCaption(
        start, end, text, transitionState, enabled, onClick, onLongClick,
        state, value, onBoundsChanged, composer, updateChangedFlags(changed or 1), updateChangedFlags(changed1)
    )
}
