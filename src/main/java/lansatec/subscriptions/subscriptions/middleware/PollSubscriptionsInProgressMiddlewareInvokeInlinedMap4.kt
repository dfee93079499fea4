/*
 * Exposes the Filter4 flow as a Flow of PollEvent: collecting it collects the filter and hands
 * each value to a Map42 collector wrapped around the downstream.
 */
package lansatec.subscriptions.subscriptions.middleware

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PollSubscriptionsInProgressMiddlewareInvokeInlinedMap4(private val transform: PollSubscriptionsInProgressMiddlewareInvokeInlinedFilter4) : Flow<PollEvent> {

    override suspend fun collect(collector: FlowCollector<PollEvent>) {
        return transform.collect(PollSubscriptionsInProgressMiddlewareInvokeInlinedMap42(collector))
    }

}
