/*
 * Collects a StateFlow into the success screen's binding through StateFlowCollector4, but only
 * while the fragment is at least STARTED. repeatOnLifecycle cancels the collection when the
 * fragment stops and restarts it on each start.
 */
package spay.payment

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.StateFlow

internal class LifecycleFlowCollector4<T>(
    private val lifecycleOwner: PaymentSuccessFragment,
    private val flow: StateFlow<T>,
    private val collector: PaymentSuccessBinding,
) {

    suspend fun collect() {
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            StateFlowCollector4(flow, collector).invoke()
        }
    }
}
