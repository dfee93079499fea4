/*
 * Middleware that handles only the will-be-soon onboarding effects from the action stream and
 * reads one snapshot of the current state for each. Completing the onboarding marks it as shown.
 * When the QR code onboarding is still pending and the state's expQrCode flag is set, it then
 * emits the QR code onboarding effect. Showing the onboarding only reports analytics. Because of
 * flatMapLatest, a newer effect cancels any unfinished work for the previous one.
 */
package com.torletor.platform.orderstatus.mvi.middleware

import com.torletor.platform.mvi.Middleware
import com.torletor.platform.cart.OnBoardingQrCodeRepository
import com.torletor.platform.cart.OnBoardingWillBeSoonRepository
import com.torletor.platform.cart.analytics.CartAnalytics
import com.torletor.platform.orderstatus.mvi.OrderStatusEffect
import com.torletor.platform.orderstatus.mvi.OrderStatusState
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

class OnboardingWillBeSoonMiddleware(
    private val onBoardingWillBeSoonRepository: OnBoardingWillBeSoonRepository,
    private val cartAnalytics: CartAnalytics,
    private val onBoardingQrCodeRepository: OnBoardingQrCodeRepository,
) : Middleware<OrderStatusEffect, OrderStatusState> {
    /**
     * flatMapLatest is marked experimental in kotlinx.coroutines, so the opt-in is required.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    override fun invoke(
        actions: Flow<OrderStatusEffect>,
        states: Flow<OrderStatusState>,
    ): Flow<OrderStatusEffect> =
        actions
            .filterIsInstance<OrderStatusEffect.OnBoardingWillBeSoon>()
            .flatMapLatest { effect ->
                // Беру первое значение states на каждое событие
                val state = states.first()
                // The builder is cold, so the repository calls run only when the returned flow is
                // collected.
                flow {
                    when (effect) {
                        OrderStatusEffect.OnBoardingWillBeSoon.CompleteOnBoarding -> {
                            onBoardingWillBeSoonRepository.onBoardingShown()

                            // The repository is asked first, so it is queried even when expQrCode
                            // is false.
                            if (onBoardingQrCodeRepository.isNeedToShowOnBoarding() && state.expQrCode) {
                                emit(OrderStatusEffect.OnboardingQrCode.ShowOnBoarding)
                            }
                        }

                        // This branch emits nothing, so its inner flow completes empty.
                        OrderStatusEffect.OnBoardingWillBeSoon.ShowOnBoarding -> cartAnalytics.onboardingWillBeSoonShown()
                    }
                }
            }
}
