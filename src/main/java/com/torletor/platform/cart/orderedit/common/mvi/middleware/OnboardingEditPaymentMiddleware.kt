/*
 * For each effect passed by the adapter's filter, calls the repository's showOnboarding and emits
 * no effects of its own. A newer matching effect cancels a still-running call.
 */
package com.torletor.platform.cart.orderedit.common.mvi.middleware

import com.torletor.platform.cart.OnboardEditPaymentRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

class OnboardingEditPaymentMiddleware<Effect, State>(
    val adapter: Adapter<Effect, State>,
    val onboardEditPaymentRepository: OnboardEditPaymentRepository
) : (Flow<Effect>, Flow<State>) -> Flow<Effect> {

    override fun invoke(effects: Flow<Effect>, states: Flow<State>): Flow<Effect> {
        return adapter.effectFilter(effects).transformLatest {
            emitAll(flow {
                // The inner flow emits nothing, so the returned flow carries no effects.
                onboardEditPaymentRepository.showOnboarding()
            })
        }
    }

    abstract class Adapter<Effect, State>(
        val effectFilter: (Flow<Effect>) -> Flow<Effect>
    )
}
