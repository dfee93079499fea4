/*
 * Passes on to the wrapped collector only the values that are LifecycleChanged effects, and drops
 * everything else the upstream emits.
 */
package lansatec.subscriptions.subscriptions.middleware

import lansatec.subscriptions.subscriptions.mvi.SubscriptionsStore
import kotlinx.coroutines.flow.FlowCollector

class LifecycleChangedCollector<T>(
    private val downstream: FlowCollector<T>
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        if (value is SubscriptionsStore.Effect.LifecycleChanged) {
            downstream.emit(value as T)
        }
    }
}
