/*
 * Suspend function object that, once invoked in a coroutine, collects a flow through
 * FlowCollectSuspend while the owner's lifecycle is at least STARTED.
 */
package spay.payment

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

internal class StartedCollector(
    private val owner: ActionHost,
    private val collectFlow: Flow<Any?>,
    private val viewModel: ActionHost
) : suspend (CoroutineScope) -> Unit {
    /** Starts collecting the flow when the lifecycle is at least STARTED */
    override suspend fun invoke(scope: CoroutineScope) {
        // Suspends until the owner is destroyed, cancelling the collection on stop and starting it
        // again on each start.
        owner.repeatOnLifecycle(Lifecycle.State.STARTED, FlowCollectSuspend(collectFlow, null, viewModel))
    }
}
