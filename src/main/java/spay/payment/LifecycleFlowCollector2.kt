/*
 * While the fragment is started, collects the flow into a RepeatingCollector around the handler,
 * and restarts collection after each stop.
 */
package spay.payment

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

suspend fun NoMatchingCardsFragment.collectFlowWhenStarted(
    flow: Flow<Any?>,
    handler: FlowObserver
) {
    repeatOnLifecycle(state = Lifecycle.State.STARTED) {
        flow.collect(
            RepeatingCollector(
                null,
                handler
            )
        )
    }
}
