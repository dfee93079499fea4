/*
 * Feeds every state-flow value into a SubtitleCollector bound to the fragment, suspending until
 * the caller is cancelled.
 */
package spay.payment

import kotlinx.coroutines.flow.StateFlow

class StateFlowObserverJob(
    private val stateFlow: StateFlow<Any?>,
    private val observer: RedirectPayInBankFragment,
) {
    suspend operator fun invoke() {
        stateFlow.collect(SubtitleCollector(this.observer))
    }
}
