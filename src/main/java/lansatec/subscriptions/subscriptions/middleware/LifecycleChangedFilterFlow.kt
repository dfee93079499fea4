/*
 * A flow of LifecycleChanged effects that collects the upstream copy flow through the filter
 * collector each time it is collected.
 */
package lansatec.subscriptions.subscriptions.middleware

import lansatec.subscriptions.subscriptions.mvi.SubscriptionsStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LifecycleChangedFilterFlow(
    private val upstream: LifecycleChangedFlowCopy
) : Flow<SubscriptionsStore.Effect.LifecycleChanged> {

    override suspend fun collect(collector: FlowCollector<SubscriptionsStore.Effect.LifecycleChanged>) {
        // The copy flow has already dropped values that are not lifecycle effects, and the filter
        // collector's cast depends on that.
        upstream.collect(LifecycleChangedFilterCollector(collector))
    }
}
