/*
 * Middleware that passes the effect flow through the adapter's effectFilter and returns the
 * result; the state flow handed to invoke is never read.
 */
package com.torletor.platform.cart.android

import kotlinx.coroutines.flow.Flow

class PaymentSbpPromoMiddleware<Effect : Any, State : Any>(
    private val adapter: Adapter<Effect, State>
) : (Flow<Effect>, Flow<State>) -> Flow<Effect> {
    abstract class Adapter<Effect : Any, State : Any>(
        val effectFilter: (Flow<Effect>) -> Flow<Effect>
    )

    override fun invoke(effectFlow: Flow<Effect>, stateFlow: Flow<State>): Flow<Effect> {
        return adapter.effectFilter(effectFlow)
    }
}
