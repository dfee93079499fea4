package com.torletor.platform.orderstatus.mvi.middleware.common

import com.torletor.platform.cart.OnboardEditPaymentRepository
import com.torletor.platform.orderstatus.mvi.middleware.orderedit.OnboardingEditPaymentMiddlewareAdapter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

/**
 * The states flow is never read.
 */
class OnboardingEditPaymentMiddleware<Effect : Any, State : Any>(
    private val adapter: OnboardingEditPaymentMiddlewareAdapter<Effect>,
    private val onboardEditPaymentRepository: OnboardEditPaymentRepository
) : (Flow<Effect>, Flow<State>) -> Flow<Effect> {

    override fun invoke(
        effects: Flow<Effect>,
        states: Flow<State>
    ): Flow<Effect> = with(adapter) {
        // Each matching effect shows the payment-edit onboarding; nothing is emitted back.
        effects.effectFilter().transformLatest {
            // transformLatest cancels a still-running onboarding call when a newer matching effect
            // arrives, so only the latest one runs to completion.
            emitAll(flow { onboardEditPaymentRepository.showOnboarding() })
        }
    }
}
