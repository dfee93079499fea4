/*
 * Forwards a LifecycleChanged effect downstream only while its lifecycle state is neither resumed
 * nor destroyed, and drops the rest.
 */
package lansatec.subscriptions.subscriptions.middleware

import lansatec.subscriptions.subscriptions.mvi.SubscriptionsStore
import com.torletor.platform.view.state.LifecycleState
import com.torletor.platform.view.state.isResumed
import kotlinx.coroutines.flow.FlowCollector

class LifecycleChangedFilterCollector<T>(
    private val downstream: FlowCollector<T>
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // Every incoming value must already be a LifecycleChanged effect, because any other value
        // makes this cast throw a ClassCastException.
        val changed = value as SubscriptionsStore.Effect.LifecycleChanged
        // Only states that are neither resumed nor destroyed pass through.
        if (!changed.lifecycleState.isResumed && changed.lifecycleState != LifecycleState.DESTROYED) {
            downstream.emit(value as T)
        }
    }
}
