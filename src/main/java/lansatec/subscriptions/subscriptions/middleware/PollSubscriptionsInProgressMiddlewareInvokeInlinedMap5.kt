package lansatec.subscriptions.subscriptions.middleware

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Each collection subscribes to the Filter5 flow anew, and every item passing it becomes
 * PollEvent.Stop.
 */
class PollSubscriptionsInProgressMiddlewareInvokeInlinedMap5(private val transform: PollSubscriptionsInProgressMiddlewareInvokeInlinedFilter5) : Flow<PollEvent> {

    override suspend fun collect(collector: FlowCollector<PollEvent>) {
        return transform.collect(PollSubscriptionsInProgressMiddlewareInvokeInlinedMap52(collector))
    }

}
