/*
 * Collects the whole flow into an ActionCollector built around the given fragment; exec returns
 * only when collection ends.
 */
package spay.payment

import kotlinx.coroutines.flow.Flow

class FilteredFlowCollectorJob(
    private val flow: Flow<Any?>,
    private val action: BnplAgreementFragment
) {
    suspend fun exec() {
        flow.collect(ActionCollector(action))
    }
}
