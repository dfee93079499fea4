/*
 * Wraps an upstream flow so that each collection receives only its SubscriptionsFetched effects,
 * through SubscriptionsFetchedCollector.
 */
package lansatec.subscriptions.subscriptions.middleware

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SubscriptionsFetchedFlow(
    private val upstream: Flow<Any?>
) : Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(SubscriptionsFetchedCollector(collector))
    }
}
