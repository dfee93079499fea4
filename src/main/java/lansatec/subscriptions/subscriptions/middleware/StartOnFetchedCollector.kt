/*
 * Emits PollEvent.Start downstream for each SubscriptionsFetched effect it receives.
 */
package lansatec.subscriptions.subscriptions.middleware

import lansatec.subscriptions.subscriptions.mvi.SubscriptionsStore
import kotlinx.coroutines.flow.FlowCollector

class StartOnFetchedCollector(private val downstream: FlowCollector<PollEvent>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Any other value, null included, makes this cast throw ClassCastException, which aborts
        // the collection.
        value as SubscriptionsStore.Effect.Subscriptions.SubscriptionsFetched
        downstream.emit(PollEvent.Start)
    }
}
