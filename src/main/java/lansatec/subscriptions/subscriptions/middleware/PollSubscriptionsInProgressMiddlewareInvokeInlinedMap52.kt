/*
 * Discards each incoming value and sends PollEvent.Stop downstream instead, whatever the value's
 * type.
 */
package lansatec.subscriptions.subscriptions.middleware

import kotlinx.coroutines.flow.FlowCollector

class PollSubscriptionsInProgressMiddlewareInvokeInlinedMap52<T>(private val transform: FlowCollector<PollEvent>) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        return transform.emit(PollEvent.Stop)
    }

}
