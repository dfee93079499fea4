/*
 * Maps each PollEvent to a flow and forwards that flow's values. Start polls through the
 * middleware over the shared states flow, and Stop emits nothing.
 */
package lansatec.subscriptions.subscriptions.middleware

import lansatec.subscriptions.subscriptions.mvi.SubscriptionsStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow

internal class PollEventTransformer(
    private val middleware: PollSubscriptionsInProgressMiddleware,
    private val states: Flow<SubscriptionsStore.State>
) {
    suspend fun transform(collector: FlowCollector<Any?>, event: PollEvent) {
        val flow = when (event) {
            PollEvent.Start -> middleware.pollSubscriptions(states)
            PollEvent.Stop -> emptyFlow()
        }
        // emitAll suspends until the chosen flow completes, so a Start call returns only once the
        // polling flow ends.
        collector.emitAll(flow)
    }
}
