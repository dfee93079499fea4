/*
 * Turns onboarding QR code effects from the action stream into tab bar fade changes and analytics
 * effects, which it emits back as new actions. Each effect is handled in its own flow, and through
 * transformLatest a newer effect cancels handling of an older one that is still running.
 */
package com.torletor.platform.orderstatus.mvi.middleware

import com.lansatec.clubs.repository.TabBarFadeManagementRepository
import com.torletor.platform.cart.OnBoardingQrCodeRepository
import com.torletor.platform.orderstatus.mvi.OrderStatusEffect
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

class OnboardingQrCodeMiddleware(
    private val onBoardingQrCodeRepository: OnBoardingQrCodeRepository,
    private val tabBarFadeManagementRepository: TabBarFadeManagementRepository
) : (Flow<Any>, Flow<Any>) -> Flow<Any> {
    /**
     * Only OnboardingQrCode effects pass the filter, and every other action yields nothing here.
     */
    override fun invoke(actions: Flow<Any>, state: Flow<Any>): Flow<Any> =
        actions.filterIsInstance<OrderStatusEffect.OnboardingQrCode>()
            .transformLatest { action ->
                emitAll(
                    flow {
                        when (action) {
                            is OrderStatusEffect.OnboardingQrCode.ShowOnBoarding -> {
                                // Fades the tab bar before the shown analytics event is emitted.
                                tabBarFadeManagementRepository.setFade(true)

                                emit(OrderStatusEffect.OrderStatusAnalytics.QrCode.OnBoardingQrCodeShown)
                            }

                            OrderStatusEffect.OnboardingQrCode.CompleteOnBoarding -> {
                                // Restores the tab bar first, then marks onboarding as shown in
                                // its repository.
                                tabBarFadeManagementRepository.setFade(false)

                                onBoardingQrCodeRepository.onBoardingShown()
                                // Completion is reported under the skip-pressed analytics event.
                                emit(OrderStatusEffect.OrderStatusAnalytics.QrCode.OnboardingQrCncSkipPressed)
                            }
                        }
                    }
                )
            }
}
