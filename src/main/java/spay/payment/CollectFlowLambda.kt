/*
 * Collects the state flow with a ToggleFlowCollector bound to the owner fragment.
 */
package spay.payment

import kotlinx.coroutines.flow.StateFlow

class CollectFlowLambda(
    private val stateFlow: StateFlow<Any?>,
    private val owner: BnplOrderFragment
) {
    suspend fun run() {
        stateFlow.collect(ToggleFlowCollector(owner))
    }
}
