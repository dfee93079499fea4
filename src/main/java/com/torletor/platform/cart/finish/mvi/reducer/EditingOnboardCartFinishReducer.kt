/*
 * Turns each onboarding effect of the cart-finish editing tour into a new CartFinishState in which
 * only editingOnboardCartFinishState changes. ShowOnboard switches the tour on at TAB_BAR. The
 * Complete and Back effects move the highlighted position along TAB_BAR, LIMITS_BLOCK and
 * DONE_BUTTON. CompleteOnboard and SkipOnboard switch the tour off. The when has no else branch,
 * so every new EditingOnboard effect needs its own branch here.
 */
package com.torletor.platform.cart.finish.mvi.reducer

import com.torletor.platform.cart.finish.mvi.CartFinishEffect
import com.torletor.platform.cart.finish.mvi.CartFinishState

internal object EditingOnboardCartFinishReducer : (CartFinishEffect.EditingOnboard, CartFinishState) -> CartFinishState {
    override fun invoke(
        onboard: CartFinishEffect.EditingOnboard,
        state: CartFinishState
    ): CartFinishState {
        // Each branch except CompleteOnboard copies this nested state, so the fields that branch
        // does not name keep their current values.
        val editingOnboardState = state.editingOnboardCartFinishState
        return when (onboard) {
            CartFinishEffect.EditingOnboard.ShowOnboard -> {
                state.copy(
                    editingOnboardCartFinishState = editingOnboardState.copy(
                        position = CartFinishState.EditingOnboardCartFinishState.Position.TAB_BAR,
                        isNeedToShowOnBoarding = true
                    )
                )
            }
            // None of the step transitions checks the current position. For example,
            // CompleteSecondStep sent while at TAB_BAR jumps straight to DONE_BUTTON. The step
            // effects also never touch isNeedToShowOnBoarding.
            CartFinishEffect.EditingOnboard.CompleteFirstStep -> {
                state.copy(
                    editingOnboardCartFinishState = editingOnboardState.copy(
                        position = CartFinishState.EditingOnboardCartFinishState.Position.LIMITS_BLOCK
                    )
                )
            }
            CartFinishEffect.EditingOnboard.CompleteSecondStep -> {
                state.copy(
                    editingOnboardCartFinishState = editingOnboardState.copy(
                        position = CartFinishState.EditingOnboardCartFinishState.Position.DONE_BUTTON
                    )
                )
            }
            CartFinishEffect.EditingOnboard.BackToFirstStep -> {
                state.copy(
                    editingOnboardCartFinishState = editingOnboardState.copy(
                        position = CartFinishState.EditingOnboardCartFinishState.Position.TAB_BAR
                    )
                )
            }
            // This branch builds a new nested state instead of copying the old one, so any other
            // field takes its constructor default. The position is left at the last step.
            CartFinishEffect.EditingOnboard.CompleteOnboard -> {
                state.copy(
                    editingOnboardCartFinishState = CartFinishState.EditingOnboardCartFinishState(
                        position = CartFinishState.EditingOnboardCartFinishState.Position.DONE_BUTTON,
                        isNeedToShowOnBoarding = false
                    )
                )
            }
            // Only the visibility flag is cleared, so the position stays wherever the user
            // stopped.
            CartFinishEffect.EditingOnboard.SkipOnboard -> {
                state.copy(
                    editingOnboardCartFinishState = editingOnboardState.copy(
                        isNeedToShowOnBoarding = false
                    )
                )
            }
            CartFinishEffect.EditingOnboard.BackToSecondStep -> {
                state.copy(
                    editingOnboardCartFinishState = editingOnboardState.copy(
                        position = CartFinishState.EditingOnboardCartFinishState.Position.LIMITS_BLOCK
                    )
                )
            }
        }
    }
}
