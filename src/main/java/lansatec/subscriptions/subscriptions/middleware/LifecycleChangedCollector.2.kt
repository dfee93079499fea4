package lansatec.subscriptions.subscriptions.middleware

import lansatec.subscriptions.subscriptions.mvi.SubscriptionsStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first

class LifecycleChangedCollector(
    private val downstream: FlowCollector<SubscriptionsStore.State>,
    private val states: Flow<SubscriptionsStore.State>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        value as SubscriptionsStore.Effect.LifecycleChanged
        // One snapshot per lifecycle effect; suspends until states emits, throws
        // NoSuchElementException if it completes empty.
        val state = states.first()
        downstream.emit(state)
    }
}
