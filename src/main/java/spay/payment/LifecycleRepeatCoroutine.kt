/*
 * Suspends while running a fresh StateFlowObserverJob over the flow each time the fragment reaches
 * STARTED, cancelling it whenever the fragment drops below STARTED.
 */
package spay.payment

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.StateFlow

class LifecycleRepeatCoroutine(
    private val lifecycleOwner: RedirectPayInBankFragment,
    private val flow: StateFlow<Any?>,
    private val owner: RedirectPayInBankFragment,
) {
    suspend fun run() {
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            StateFlowObserverJob(flow, owner).run()
        }
    }
}
