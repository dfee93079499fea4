/*
 * Turns the editing-onboarding part of a cart-finish state into the view state for a three-step
 * hint card. The current step picks the card's anchor position, title, body text, both button
 * labels and the step counter, all read as string resources from the held Context. Each attribute
 * has its own exhaustive `when` over the step, so adding a step will not compile until every
 * branch handles it.
 */
package com.torletor.platform.cart.finish.mapper

import android.content.Context
import com.icemobile.lenta.prod.R
import com.torletor.platform.cart.finish.CartFinishViewState.EditingOnboardViewState
import com.torletor.platform.cart.finish.CartFinishViewState.EditingOnboardViewState.Position
import com.torletor.platform.cart.finish.mvi.CartFinishState
import com.torletor.platform.cart.finish.mvi.CartFinishState.EditingOnboardCartFinishState.Position as EditingOnboardStep

/**
 * Implements the function type, so callers invoke it directly as `mapper(state)`, and a new view
 * state is built on every call.
 */
class EditingOnboardStateMapper(
    private val context: Context,
) : (CartFinishState) -> EditingOnboardViewState {

    override fun invoke(
        state: CartFinishState,
    ): EditingOnboardViewState {
        val editingOnboardCartFinishState = state.editingOnboardCartFinishState
        val step = editingOnboardCartFinishState.position
        // There is no `else` branch, so the compiler checks that every step maps to a position.
        val position = when (step) {
            EditingOnboardStep.TAB_BAR -> Position.TAB_BAR
            EditingOnboardStep.LIMITS_BLOCK -> Position.LIMIT_BLOCK
            EditingOnboardStep.DONE_BUTTON -> Position.BUTTON_DONE
        }
        val title = when (step) {
            EditingOnboardStep.TAB_BAR -> context.getString(R.string.lp_cart_onboarding_edit_title_tabbar_cart_button)
            EditingOnboardStep.LIMITS_BLOCK -> context.getString(R.string.lp_cart_onboarding_edit_title_limit_block)
            EditingOnboardStep.DONE_BUTTON -> context.getString(R.string.lp_cart_onboarding_edit_title_done_button)
        }
        val text = when (step) {
            EditingOnboardStep.TAB_BAR -> context.getString(R.string.lp_cart_onboarding_edit_text_tabbar_cart_button)
            EditingOnboardStep.LIMITS_BLOCK -> context.getString(R.string.lp_cart_onboarding_edit_text_limit_block)
            EditingOnboardStep.DONE_BUTTON -> context.getString(R.string.lp_cart_onboarding_edit_text_done_button)
        }
        // The first two steps share the same next label. The final step uses a separate string
        // resource.
        val nextButtonText = when (step) {
            EditingOnboardStep.TAB_BAR -> context.getString(R.string.lp_cart_next)
            EditingOnboardStep.LIMITS_BLOCK -> context.getString(R.string.lp_cart_next)
            EditingOnboardStep.DONE_BUTTON -> context.getString(R.string.lp_cart_thanks)
        }
        // Only the first step labels its back button with the skip string. Later steps use the
        // plain back string.
        val backButtonText = when (step) {
            EditingOnboardStep.TAB_BAR -> context.getString(R.string.lp_cart_edit_order_status_onboarding_skip)
            EditingOnboardStep.LIMITS_BLOCK -> context.getString(R.string.lp_cart_back)
            EditingOnboardStep.DONE_BUTTON -> context.getString(R.string.lp_cart_back)
        }
        // The flag is passed through unchanged, and every string above is still resolved when it
        // is false.
        val isNeedToShowOnBoarding = editingOnboardCartFinishState.isNeedToShowOnBoarding
        val stepText = when (step) {
            EditingOnboardStep.TAB_BAR -> context.getString(R.string.lp_cart_onboarding_step_one)
            EditingOnboardStep.LIMITS_BLOCK -> context.getString(R.string.lp_cart_onboarding_step_two)
            EditingOnboardStep.DONE_BUTTON -> context.getString(R.string.lp_cart_onboarding_step_three)
        }
        // The next label goes into `buttonText`, and the step counter goes into `stepOnCard`.
        return EditingOnboardViewState(
            title = title,
            text = text,
            position = position,
            buttonText = nextButtonText,
            buttonBackText = backButtonText,
            isNeedToShowOnBoarding = isNeedToShowOnBoarding,
            stepOnCard = stepText,
        )
    }
}
