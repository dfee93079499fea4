/*
 * Collects the state flow only while the fragment is at least STARTED. Collection restarts each
 * time the fragment returns to STARTED and is cancelled on stop, and each value goes to a
 * StateCollectCoroutine.
 */
package spay.payment

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.StateFlow

class LifecycleCollectCoroutine2(
    private val lifecycleOwner: BnplOrderFragment,
    private val flow: StateFlow<*>,
    private val fragment: BnplOrderFragment
) {
    suspend fun run() = lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        flow.collect(StateCollectCoroutine(flow, fragment))
    }
}
