/*
 * Collects the state flow through StateCollector only while the owner is at least STARTED.
 * repeatOnLifecycle cancels that collection when the owner drops below STARTED and starts it again
 * when it returns, so collect suspends until the lifecycle is destroyed.
 */
package spay.payment

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.StateFlow

class LifecycleStateCollector(
    private val lifecycleOwner: StateLifecycleOwner,
    private val stateFlow: StateFlow<Any?>,
    private val viewModel: StateLifecycleOwner,
) {
    suspend fun collect() {
        lifecycleOwner.repeatOnLifecycle(state = Lifecycle.State.STARTED) {
            StateCollector(stateFlow, viewModel = viewModel).invoke(this)
        }
    }
}
