/*
 * Shows the payment-edit onboarding as a side effect of the effects that the adapter's filter
 * selects. The class is itself a function from an effect flow and a state flow to an effect flow,
 * so it can be invoked directly as a middleware.
 */
package com.torletor.platform.orderstatus.mvi.middleware.common

import com.torletor.platform.cart.OnboardEditPaymentRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

class OnboardingEditPaymentMiddleware<Effect : Any, State : Any>(
    private val adapter: com.torletor.platform.cart.orderedit.common.mvi.middleware.OnboardingEditPaymentMiddleware.Adapter<Effect, State>,
    private val onboardEditPaymentRepository: OnboardEditPaymentRepository
) : (Flow<Effect>, Flow<State>) -> Flow<Effect> {

    override fun invoke(
        effects: Flow<Effect>,
        states: Flow<State>
    ): Flow<Effect> = run {
        // Each matching effect shows the payment-edit onboarding; nothing is emitted back.
        adapter.effectFilter(effects).transformLatest {
            // transformLatest cancels a showOnboarding call that is still suspended when the next
            // matching effect arrives, so only the latest call runs to completion.
            emitAll(flow { onboardEditPaymentRepository.showOnboarding() })
        }
    }
}
