/*
 * Builds the view state for the editing onboarding tooltip from the screen state's
 * onBoardingEditingState and its redesign variant. Each field is picked by a `when` over the
 * onboarding position, so EDIT_BUTTON and MORE_BUTTON each give a matching set of title, subtitle,
 * anchor position, button text and highlight flag. Strings are resolved at once through the
 * injected Context. The tooltip is hidden whenever the common bottom sheet is visible, even if
 * showOnboarding is set.
 */
package com.torletor.platform.orderstatus.mapper

import android.content.Context
import com.icemobile.lenta.prod.R
import com.torletor.platform.orderstatus.OrderStatusViewState.OnBoardingEditingViewState
import com.torletor.platform.orderstatus.mvi.OrderStatusState
import com.torletor.platform.orderstatus.mvi.OrderStatusState.OnBoardingEditingState

class OnBoardingEditingViewStateMapper(
    val context: Context
) : (OrderStatusState) -> OnBoardingEditingViewState {

    override fun invoke(state: OrderStatusState): OnBoardingEditingViewState {
        // Inside `with`, position and showOnboarding refer to the onboarding state's own members,
        // while `state` still refers to the whole screen state.
        return with(state.onBoardingEditingState) {
            val orderStatusRedesignVariant = state.redesignVariant
            OnBoardingEditingViewState(
                titleText = when (position) {
                    OnBoardingEditingState.Position.EDIT_BUTTON ->
                        context.getString(R.string.lp_cart_onboarding_edit_title_editing_button)

                    // For MORE_BUTTON, the redesign variant switches the title to the "about
                    // order" text. The subtitle's `when` below makes the same switch, so the two
                    // branches must be changed together.
                    OnBoardingEditingState.Position.MORE_BUTTON ->
                        context.getString(
                            if (orderStatusRedesignVariant.isRedesign) {
                                R.string.lp_cart_onboarding_edit_title_about_order_redesign
                            } else {
                                R.string.lp_cart_onboarding_edit_title_more_button
                            }
                        )
                },

                subtitleText = when (position) {
                    OnBoardingEditingState.Position.EDIT_BUTTON ->
                        context.getString(R.string.lp_cart_onboarding_edit_text_editing_button)

                    OnBoardingEditingState.Position.MORE_BUTTON ->
                        context.getString(
                            if (orderStatusRedesignVariant.isRedesign) {
                                R.string.lp_cart_onboarding_edit_text_about_order_redesign
                            } else {
                                R.string.lp_cart_onboarding_edit_text_more_button
                            }
                        )
                },

                position = when (position) {
                    OnBoardingEditingState.Position.EDIT_BUTTON -> {
                        OnBoardingEditingViewState.Position.ON_EDIT_BUTTON
                    }

                    OnBoardingEditingState.Position.MORE_BUTTON -> {
                        OnBoardingEditingViewState.Position.ON_MORE_BUTTON
                    }
                },

                onNextButtonText = when (position) {
                    // EDIT_BUTTON gets the "next" label and MORE_BUTTON gets the "thanks" label.
                    OnBoardingEditingState.Position.EDIT_BUTTON ->
                        context.getString(R.string.lp_cart_edit_order_status_onboarding_next)

                    OnBoardingEditingState.Position.MORE_BUTTON ->
                        context.getString(R.string.lp_cart_edit_order_status_onboarding_thanks)
                },

                highlightEditButton = when (position) {
                    OnBoardingEditingState.Position.EDIT_BUTTON -> false
                    OnBoardingEditingState.Position.MORE_BUTTON -> true
                },

                isVisible = !state.commonBottomSheetVisibilityState.isVisible() && showOnboarding
            )
        }
    }
}
