/*
 * Suspends while collecting the flow with a HandlerCollector built around the given handler.
 */
package spay.payment

import kotlinx.coroutines.flow.Flow

class FlowCollectTask(
    private val flow: Flow<Any?>,
    private val handler: StateHandler,
) {
    suspend fun run() {
        flow.collect(HandlerCollector(handler))
    }
}
