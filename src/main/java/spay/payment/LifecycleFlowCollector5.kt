/*
 * Collects the state flow through ViewInfo only while the fragment is at least STARTED.
 * repeatOnLifecycle cancels that collection when the fragment drops below STARTED and starts it
 * again when it returns, so collect suspends until the lifecycle is destroyed.
 */
package spay.payment

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

class LifecycleFlowCollector5(
    private val lifecycleOwner: BnplOrderFragment,
    private val stateFlow: Flow<Any?>,
    private val viewModel: BnplOrderFragment,
) {
    suspend fun collect() {
        lifecycleOwner.repeatOnLifecycle(state = Lifecycle.State.STARTED) {
            ViewInfo(stateFlow, viewModel = viewModel).invoke(this)
        }
    }
}
