/*
 * Lets SubscriptionsFetched effects through to the wrapped collector and drops all other values,
 * including null, using the same check as SubscriptionsFetchedCollector.
 */
package lansatec.subscriptions.subscriptions.middleware

import lansatec.subscriptions.subscriptions.mvi.SubscriptionsStore
import kotlinx.coroutines.flow.FlowCollector

class SubscriptionsFetchedFlowCopyCollector<T>(
    private val downstream: FlowCollector<T>
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        if (value is SubscriptionsStore.Effect.Subscriptions.SubscriptionsFetched) {
            downstream.emit(value as T)
        }
    }
}
