/*
 * Emits one PollEvent.Start downstream for every State received and ignores the state's contents,
 * so even repeated identical states each yield a Start.
 */
package lansatec.subscriptions.subscriptions.middleware

import lansatec.subscriptions.subscriptions.mvi.SubscriptionsStore
import kotlinx.coroutines.flow.FlowCollector

class StartOnStateCollector(private val downstream: FlowCollector<PollEvent>) : FlowCollector<SubscriptionsStore.State> {
    override suspend fun emit(value: SubscriptionsStore.State) {
        downstream.emit(PollEvent.Start)
    }
}
