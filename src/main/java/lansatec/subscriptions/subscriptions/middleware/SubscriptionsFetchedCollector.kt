/*
 * Forwards only SubscriptionsFetched effects to the wrapped collector, and drops any other value
 * the upstream emits, including null.
 */
package lansatec.subscriptions.subscriptions.middleware

import lansatec.subscriptions.subscriptions.mvi.SubscriptionsStore
import kotlinx.coroutines.flow.FlowCollector

class SubscriptionsFetchedCollector<T>(
    private val downstream: FlowCollector<T>
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        if (value is SubscriptionsStore.Effect.Subscriptions.SubscriptionsFetched) {
            downstream.emit(value as T)
        }
    }
}
