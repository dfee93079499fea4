/*
 * Moves a two-step editing onboarding between its edit-button and more-button positions. Show
 * always restarts it at the edit button and makes it visible. Next and Back only switch the
 * position, and Done only hides it. The position is kept when it is hidden, so a later Show is
 * what sets it back to the start.
 */
package com.torletor.platform.orderstatus.mvi.reducer

import com.torletor.platform.orderstatus.mvi.OrderStatusEffect
import com.torletor.platform.orderstatus.mvi.OrderStatusState

object OnboardEditingReducer : (OrderStatusEffect.OnboardEditing, OrderStatusState) -> OrderStatusState {
    override fun invoke(effect: OrderStatusEffect.OnboardEditing, state: OrderStatusState): OrderStatusState {
        return with(state) {
            // Next, Back and Done each keep the current fields, changing only the one they set.
            val currentState = onBoardingEditingState
            when (effect) {
                OrderStatusEffect.OnboardEditing.Done -> {
                    copy(
                        onBoardingEditingState = currentState.copy(
                            showOnboarding = false,
                        )
                    )
                }

                // Back always goes to EDIT_BUTTON, and Next always goes to MORE_BUTTON, so
                // repeating either one has no further effect.
                OrderStatusEffect.OnboardEditing.Back -> {
                    copy(
                        onBoardingEditingState = currentState.copy(
                            position = OrderStatusState.OnBoardingEditingState.Position.EDIT_BUTTON
                        )
                    )
                }

                OrderStatusEffect.OnboardEditing.Next -> {
                    copy(
                        onBoardingEditingState = currentState.copy(
                            position = OrderStatusState.OnBoardingEditingState.Position.MORE_BUTTON
                        )
                    )
                }

                // A new object is built here rather than copied, so both position and visibility
                // are reset whatever state came before.
                OrderStatusEffect.OnboardEditing.Show -> {
                    copy(
                        onBoardingEditingState = OrderStatusState.OnBoardingEditingState(
                            OrderStatusState.OnBoardingEditingState.Position.EDIT_BUTTON,
                            true
                        )
                    )
                }
            }
        }
    }
}
