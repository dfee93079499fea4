/*
 * Runs FlowCollectSuspend on the flow and collector while the owner is at least STARTED;
 * repeatOnLifecycle cancels it below STARTED and restarts it on return.
 */
package spay.payment

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

class LifecycleCollector2(
    private val lifecycleOwner: LoggerFragment,
    private val flow: Flow<Any>,
    private val collector: LoggerFragment
) {
    suspend operator fun invoke() {
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            FlowCollectSuspend(flow, collector)()
        }
    }
}
