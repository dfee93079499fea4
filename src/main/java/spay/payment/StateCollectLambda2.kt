/*
 * Collects the state flow, passing each value to a StateHandlerCollector built from the handler
 * and state; StateFlow collection never completes by itself.
 */
package spay.payment

import kotlinx.coroutines.flow.StateFlow

internal class StateCollectLambda2(
    private val flow: StateFlow<Unit>,
    private val state: AmountBinding,
    private val handler: StateHandler,
) {
    suspend operator fun invoke() = flow.collect(StateHandlerCollector(handler, state))
}
