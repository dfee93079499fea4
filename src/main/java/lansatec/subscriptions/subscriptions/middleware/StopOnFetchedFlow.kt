/*
 * Wraps a source flow so that each collection yields one PollEvent.Stop per source value, through
 * StopOnFetchedCollector.
 */
package lansatec.subscriptions.subscriptions.middleware

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class StopOnFetchedFlow(private val source: Flow<Any?>) : Flow<PollEvent> {
    override suspend fun collect(collector: FlowCollector<PollEvent>) {
        source.collect(StopOnFetchedCollector(collector))
    }
}
