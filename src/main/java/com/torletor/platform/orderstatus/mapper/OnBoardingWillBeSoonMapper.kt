/*
 * Decides whether the "will be soon" onboarding is visible. It shows only when no common bottom
 * sheet is open, the order's state code is ASSEMBLE_COMPLETE_PICKUP, the order type is PICKUP and
 * the onboarding state asks for it. A null order gives a null code, which hides it.
 */
package com.torletor.platform.orderstatus.mapper

import com.torletor.platform.entity.cart.OrderStateCode
import com.torletor.platform.orderstatus.OrderStatusViewState
import com.torletor.platform.orderstatus.mvi.OrderStatusState

object OnBoardingWillBeSoonMapper : (OrderStatusState) -> OrderStatusViewState.OnboardingWillBeSoonViewState {

    override fun invoke(state: OrderStatusState): OrderStatusViewState.OnboardingWillBeSoonViewState {
        val orderState = state.order?.state?.code
        return OrderStatusViewState.OnboardingWillBeSoonViewState(
            isVisible = !state.commonBottomSheetVisibilityState.isVisible() &&
                orderState == OrderStateCode.ASSEMBLE_COMPLETE_PICKUP &&
                state.typeOrder == OrderStatusState.TypeOrder.PICKUP &&
                state.onBoardingWillBeSoonState.isNeedToShowOnBoarding,
        )
    }
}
