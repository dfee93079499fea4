/*
 * Yields only the upstream's LifecycleChanged effects, through LifecycleChangedFlowCopyCollector,
 * and serves as the upstream of LifecycleChangedFilterFlow.
 */
package lansatec.subscriptions.subscriptions.middleware

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LifecycleChangedFlowCopy(
    private val upstream: Flow<Any?>
) : Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(LifecycleChangedFlowCopyCollector(collector))
    }
}
