package lansatec.subscriptions.subscriptions.middleware

import lansatec.subscriptions.subscriptions.mvi.SubscriptionsStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LifecycleChangedFlow(
    private val source: Flow<Any?>,
    private val states: Flow<SubscriptionsStore.State>
) : Flow<SubscriptionsStore.State> {
    override suspend fun collect(collector: FlowCollector<SubscriptionsStore.State>) {
        // Each lifecycle effect from source yields exactly one current state downstream.
        source.collect(LifecycleChangedCollector(collector, states))
    }
}
