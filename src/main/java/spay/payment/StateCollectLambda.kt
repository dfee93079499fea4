/*
 * Collects the state flow with a CancelableFlowCollector bound to the dialog.
 */
package spay.payment

import kotlinx.coroutines.flow.StateFlow

class StateCollectLambda(
    private val stateFlow: StateFlow<Any?>,
    private val owner: ConfirmDialog
) {
    suspend fun run() {
        stateFlow.collect(CancelableFlowCollector(owner))
    }
}
