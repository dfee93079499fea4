/*
 * Forwards only LifecycleChanged effects to the wrapped collector and drops all other values,
 * including null, using the same check as LifecycleChangedCollector.
 */
package lansatec.subscriptions.subscriptions.middleware

import lansatec.subscriptions.subscriptions.mvi.SubscriptionsStore
import kotlinx.coroutines.flow.FlowCollector

class LifecycleChangedFlowCopyCollector<T>(
    private val downstream: FlowCollector<T>
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        if (value is SubscriptionsStore.Effect.LifecycleChanged) {
            downstream.emit(value as T)
        }
    }
}
