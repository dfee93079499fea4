/*
 * Collects the state flow only while the fragment is at least STARTED.
 */
package spay.payment

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.StateFlow

class LifecycleCollectLambda(
    private val viewModel: BnplOrderFragment,
    private val stateFlow: StateFlow<Any?>,
    private val owner: BnplOrderFragment
) {
    suspend fun run() {
        // repeatOnLifecycle starts collection at STARTED and cancels it below that state. It
        // restarts collection each time, so run suspends until the lifecycle is destroyed.
        viewModel.repeatOnLifecycle(Lifecycle.State.STARTED) {
            CollectFlowLambda(stateFlow, owner).run()
        }
    }
}
