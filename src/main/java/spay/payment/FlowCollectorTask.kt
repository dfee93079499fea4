/*
 * Suspends while collecting the flow with an AmountCollector built around the given amount
 * binding.
 */
package spay.payment

import kotlinx.coroutines.flow.Flow

class FlowCollectorTask(
    private val flow: Flow<Any?>,
    private val handler: AmountBinding,
) {
    suspend fun run() {
        flow.collect(AmountCollector(handler))
    }
}
