/*
 * Collects a state flow into the fragment only while the fragment's lifecycle is at least STARTED.
 */
package spay.payment

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

internal class RepeatOnStartedLambda(
    private val lifecycleOwner: BnplOrderFragment,
    private val stateFlow: StateFlow<Any?>,
    private val handler: BnplOrderFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        // Runs the block each time the lifecycle reaches STARTED and cancels it when it drops
        // below. The call suspends until the lifecycle is destroyed.
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            CollectStateLambda(
                stateFlow,
                handler
            ).invoke()
        }
    }
}
