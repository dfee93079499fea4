/*
 * Decides whether the QR code onboarding is visible. It requires that no common bottom sheet is
 * open, that the order state code is assemble-complete or preparing, and that the QR onboarding is
 * requested. It also requires that the "will be soon" onboarding is not requested, so the two
 * never show together. A null order hides it through the `== true` check.
 */
package com.torletor.platform.orderstatus.mapper

import com.torletor.platform.orderstatus.OrderStatusViewState
import com.torletor.platform.orderstatus.mvi.OrderStatusState

object OnboardingQrCodeMapper : (OrderStatusState) -> OrderStatusViewState.OnboardingQrCodeViewState {

    override fun invoke(state: OrderStatusState): OrderStatusViewState.OnboardingQrCodeViewState {
        val orderState = state.order?.state?.code
        return OrderStatusViewState.OnboardingQrCodeViewState(
            isVisible = !state.commonBottomSheetVisibilityState.isVisible() &&
                (orderState?.isAssembleCompleteOrPreparing() == true) &&
                state.onBoardingQrCodeState.isNeedToShowOnBoarding &&
                !state.onBoardingWillBeSoonState.isNeedToShowOnBoarding,
        )
    }
}
