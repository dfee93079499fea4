/*
 * Passes on only GetAllSubscriptions effects from an untyped stream to the wrapped collector, and
 * silently drops every other value, including null.
 */
package lansatec.subscriptions.subscriptions.middleware

import lansatec.subscriptions.subscriptions.mvi.SubscriptionsStore
import kotlinx.coroutines.flow.FlowCollector

class GetAllSubscriptionsFilter(private val downstream: FlowCollector<Any?>) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        if (value is SubscriptionsStore.Effect.Subscriptions.GetAllSubscriptions) {
            downstream.emit(value)
        }
    }
}
