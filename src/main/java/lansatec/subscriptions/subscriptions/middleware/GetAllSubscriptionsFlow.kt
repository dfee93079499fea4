/*
 * Wraps a source flow so that each collection runs the source through GetAllSubscriptionsFilter
 * and yields only GetAllSubscriptions effects.
 */
package lansatec.subscriptions.subscriptions.middleware

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class GetAllSubscriptionsFlow(private val source: Flow<Any?>) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        source.collect(GetAllSubscriptionsFilter(collector))
    }
}
