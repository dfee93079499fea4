/*
 * Turns every value from the FilterIsInstance5 flow into PollEvent.Stop by collecting it through a
 * Map62 wrapper around the downstream collector.
 */
package lansatec.subscriptions.subscriptions.middleware

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PollSubscriptionsInProgressMiddlewareInvokeInlinedMap6(private val transform: PollSubscriptionsInProgressMiddlewareInvokeInlinedFilterIsInstance5) : Flow<PollEvent> {

    override suspend fun collect(collector: FlowCollector<PollEvent>) {
        return transform.collect(PollSubscriptionsInProgressMiddlewareInvokeInlinedMap62(collector))
    }

}
