/*
 * Yields only the upstream's SubscriptionsFetched effects and starts a fresh upstream collection
 * through SubscriptionsFetchedFlowCopyCollector each time.
 */
package lansatec.subscriptions.subscriptions.middleware

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SubscriptionsFetchedFlowCopy(
    private val upstream: Flow<Any?>
) : Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(SubscriptionsFetchedFlowCopyCollector(collector))
    }
}
