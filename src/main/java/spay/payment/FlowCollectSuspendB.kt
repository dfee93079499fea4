/*
 * Collects the flow when run as a coroutine block, passing each value through a
 * StateValueCollector around the handler.
 */
package spay.payment

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

class FlowCollectSuspendB<T>(
    private val flow: Flow<T>,
    private val collector: StateValueHandler
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        flow.collect(StateValueCollector(collector))
    }
}
